// Stand-in for Minecraft's ScreenHandlerType (intermediary class_3917): only what the mod calls.
package net.minecraft;

public class class_3917<T extends class_1703> {
    public class_3917(class_3917.class_3918<T> factory) { }
    public class_3917(class_3917.class_3918<T> factory, Object featureSet) { }
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
