// Stand-in for Minecraft's StatusEffects (intermediary class_1294): only what the mod calls.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5901 = vanilla("field_5901");
    public static final class_1291 field_5909 = vanilla("field_5909");
    public static final class_1291 field_5911 = vanilla("field_5911");
    public static final class_1291 field_5915 = vanilla("field_5915");
    public static final class_1291 field_5916 = vanilla("field_5916");
    public static final class_1291 field_5919 = vanilla("field_5919");
    public static final class_1291 field_5920 = vanilla("field_5920");

    private static class_1291 vanilla(String field) {
        String name = switch (field) {
            case "field_5909" -> "slowness";
            case "field_5911" -> "weakness";
            case "field_5919" -> "blindness";
            case "field_5916" -> "nausea";
            case "field_5920" -> "wither";
            case "field_5901" -> "poison";
            default -> field;
        };
        // Unlike Minecraft, every effect gets category field_18272, color 0 and the base class,
        // which does nothing per tick.
        return class_2378.method_10230(class_7923.field_41174, new class_2960("minecraft", name), new class_1291(class_4081.field_18272, 0));
    }
}
