// Stand-in for Minecraft's Items (intermediary class_1802): only what the mod calls.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = vanilla("field_8162");
    public static final class_1792 field_17520 = vanilla("field_17520");
    public static final class_1792 field_17532 = vanilla("field_17532");
    public static final class_1792 field_8740 = vanilla("field_8740");
    public static final class_1792 field_20414 = vanilla("field_20414");
    public static final class_1792 field_20417 = vanilla("field_20417");
    public static final class_1792 field_27022 = vanilla("field_27022");
    public static final class_1792 field_8175 = vanilla("field_8175");
    public static final class_1792 field_8187 = vanilla("field_8187");
    public static final class_1792 field_8209 = vanilla("field_8209");
    public static final class_1792 field_8324 = vanilla("field_8324");
    public static final class_1792 field_8373 = vanilla("field_8373");
    public static final class_1792 field_8397 = vanilla("field_8397");
    public static final class_1792 field_8429 = vanilla("field_8429");
    public static final class_1792 field_8469 = vanilla("field_8469");
    public static final class_1792 field_8509 = vanilla("field_8509");
    public static final class_1792 field_8550 = vanilla("field_8550");
    public static final class_1792 field_8551 = vanilla("field_8551");
    public static final class_1792 field_8620 = vanilla("field_8620");
    public static final class_1792 field_8665 = vanilla("field_8665");
    public static final class_1792 field_8705 = vanilla("field_8705");
    public static final class_1792 field_8713 = vanilla("field_8713");
    public static final class_1792 field_8777 = vanilla("field_8777");
    public static final class_1792 field_8183 = vanilla("field_8183");
    public static final class_1792 field_8574 = vanilla("field_8574");
    public static final class_1792 field_8861 = vanilla("field_8861");
    public static final class_1792 field_8833 = vanilla("field_8833");

    // Vanilla items the mod names; registered under a readable id where known, else under the intermediary name.
    private static class_1792 vanilla(String field) {
        String name = switch (field) {
            case "field_8162" -> "air";
            case "field_17520" -> "cactus";
            case "field_17532" -> "kelp";
            case "field_8740" -> "brewing_stand";
            case "field_8550" -> "bucket";
            case "field_8705" -> "water_bucket";
            case "field_8187" -> "lava_bucket";
            case "field_8469" -> "glass_bottle";
            case "field_8175" -> "saddle";
            case "field_8713" -> "coal";
            case "field_8665" -> "charcoal";
            case "field_8620" -> "iron_ingot";
            case "field_8183" -> "blaze_powder";
            case "field_8574" -> "potion";
            case "field_8861" -> "wheat";
            case "field_8833" -> "elytra";
            default -> field;
        };
        // Only the glass bottle and the empty bucket get their own item classes here; every other
        // item is a plain class_1792 with default settings, while in Minecraft items such as the
        // water bucket, potion, saddle and elytra have their own classes and stack to one.
        class_1792 item = name.equals("glass_bottle") ? new class_1754(new class_1792.class_1793())
                : name.equals("bucket") ? new class_1755(class_3612.field_15906, new class_1792.class_1793().method_7889(16))
                : new class_1792(new class_1792.class_1793());
        class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", name), item);
        return item;
    }
}
