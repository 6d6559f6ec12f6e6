// Stand-in for Minecraft's NoiseChunkGenerator (intermediary class_3754).
package net.minecraft;

public class class_3754 extends class_2794 {
    private final class_6880<?> field_24774;

    /**
     * Unlike Minecraft's, builds no fluid level sampler.
     */
    public class_3754(class_1966 biomeSource, class_6880<?> settings) {
        super(biomeSource);
        this.field_24774 = settings;
    }

    public class_6880<?> method_41541() { return field_24774; }
}
