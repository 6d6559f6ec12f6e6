// Stand-in for Minecraft's Chunk (intermediary class_2791): a 16-wide column of the level.
package net.minecraft;

public abstract class class_2791 implements class_1922 {
    protected final class_1923 field_34538;
    protected final class_5539 heightLimit;

    protected class_2791(class_1923 pos, class_5539 heightLimit) {
        this.field_34538 = pos;
        this.heightLimit = heightLimit;
    }

    public class_1923 method_12004() { return field_34538; }
    /**
     * Fixed zero; Minecraft returns the chunk's accumulated inhabited time.
     */
    public long method_12033() { return 0L; }
    public void method_12039(class_2338 pos) { }
    public abstract class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved);
    public abstract int method_12005(class_2902.class_2903 type, int x, int z);

    @Override
    public int method_31605() { return heightLimit.method_31605(); }
    @Override
    public int method_31607() { return heightLimit.method_31607(); }
}
