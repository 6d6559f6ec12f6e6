// Stand-in for Minecraft's DimensionType (intermediary class_2874): only the parts the mod reads.
package net.minecraft;

public class class_2874 {
    private final boolean comp_642;
    private final boolean comp_644;
    private final int comp_651;
    private final int comp_652;

    public class_2874(boolean hasSkyLight, boolean ultrawarm, int minY, int height) {
        this.comp_642 = hasSkyLight;
        this.comp_644 = ultrawarm;
        this.comp_651 = minY;
        this.comp_652 = height;
    }

    public boolean comp_642() { return comp_642; }
    public boolean comp_644() { return comp_644; }
    public int comp_651() { return comp_651; }
    public int comp_652() { return comp_652; }
}
