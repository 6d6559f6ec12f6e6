// Stand-in for Minecraft's EntityModelLayers / ModelLayers (intermediary class_5602): the layers the mod names.
package net.minecraft;

public class class_5602 {
    public static final class_5601 field_27658 = main("cave_spider");
    public static final class_5601 field_27674 = main("endermite");
    public static final class_5601 field_27680 = main("bed_foot");
    public static final class_5601 field_27681 = main("bed_head");
    public static final class_5601 field_27688 = main("spider");

    private static class_5601 main(String name) {
        return new class_5601(new class_2960("minecraft", name), "main");
    }
}
