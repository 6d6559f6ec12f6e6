// Stand-in for Minecraft's StairsBlock (intermediary class_2510): no stair properties in the stand-in.
package net.minecraft;

public class class_2510 extends class_2248 {
    public class_2510(class_2680 baseBlockState, class_4970.class_2251 settings) {
        super(settings);
    }
}
