// Stand-in for Minecraft's PowderSnowBlock (intermediary class_5635).
package net.minecraft;

public class class_5635 extends class_2248 {
    public class_5635(class_4970.class_2251 settings) { super(settings); }

    /**
     * Always empty here, unlike Minecraft, where the shape depends on the entity and how it is
     * falling.
     */
    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1073(); }
}
