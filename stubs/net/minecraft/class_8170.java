// Stand-in for Minecraft's BrushableBlock (intermediary class_8170): a falling block with a block entity.
package net.minecraft;

public class class_8170 extends class_2248 implements class_2343 {
    public class_8170(class_2248 baseBlock, class_4970.class_2251 settings, class_3414 brushingSound, class_3414 brushingCompleteSound) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return class_2591.field_42780.method_11032(pos, state); }
}
