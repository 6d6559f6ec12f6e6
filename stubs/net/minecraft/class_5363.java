// Stand-in for Minecraft's DimensionOptions / LevelStem (intermediary class_5363).
package net.minecraft;

public class class_5363 {
    private final class_6880<class_2874> comp_1012;
    private final class_2794 comp_1013;

    public class_5363(class_6880<class_2874> dimensionType, class_2794 chunkGenerator) {
        this.comp_1012 = dimensionType;
        this.comp_1013 = chunkGenerator;
    }

    public class_6880<class_2874> comp_1012() { return comp_1012; }
    public class_2794 comp_1013() { return comp_1013; }
}
