// Stand-in for Minecraft's MudBlock (intermediary class_7117).
package net.minecraft;

public class class_7117 extends class_2248 {
    public class_7117(class_4970.class_2251 settings) { super(settings); }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return method_9541(0, 0, 0, 16, 14, 16); }
}
