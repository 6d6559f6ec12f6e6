// Stand-in for Minecraft's VerticalBlockSample (intermediary class_4966).
package net.minecraft;

public class class_4966 implements class_6557 {
    private final int field_28103;
    private final class_2680[] field_23146;

    public class_4966(int minY, class_2680[] states) {
        this.field_28103 = minY;
        this.field_23146 = states;
    }

    @Override
    public class_2680 method_32892(int y) {
        int i = y - field_28103;
        return i < 0 || i >= field_23146.length ? class_2246.field_10124.method_9564() : field_23146[i];
    }
}
