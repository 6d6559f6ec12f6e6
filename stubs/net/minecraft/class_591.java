// Stand-in for Minecraft's PlayerEntityModel (intermediary class_591).
package net.minecraft;

public class class_591<T extends class_1309> extends class_572<T> {
    public class_591(class_630 root, boolean thinArms) {
        super(root, class_1921::method_23580);
    }
}
