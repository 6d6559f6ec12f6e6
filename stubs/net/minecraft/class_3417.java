// Stand-in for Minecraft's SoundEvents (intermediary class_3417): only what the mod calls.
package net.minecraft;

public class class_3417 {
    /**
     * Each id path is the field's own name, not Minecraft's sound id, so none of these ids matches
     * a real sound.
     */
    public static final class_3414 field_14675 = class_3414.method_47908(new class_2960("minecraft", "field_14675"));
    public static final class_3414 field_14737 = class_3414.method_47908(new class_2960("minecraft", "field_14737"));
    public static final class_3414 field_14779 = class_3414.method_47908(new class_2960("minecraft", "field_14779"));
    public static final class_3414 field_14826 = class_3414.method_47908(new class_2960("minecraft", "field_14826"));
    public static final class_3414 field_14834 = class_3414.method_47908(new class_2960("minecraft", "field_14834"));
    public static final class_3414 field_14898 = class_3414.method_47908(new class_2960("minecraft", "field_14898"));
    public static final class_3414 field_15010 = class_3414.method_47908(new class_2960("minecraft", "field_15010"));
    public static final class_3414 field_15126 = class_3414.method_47908(new class_2960("minecraft", "field_15126"));
    public static final class_3414 field_15202 = class_3414.method_47908(new class_2960("minecraft", "field_15202"));
    public static final class_3414 field_38366 = class_3414.method_47908(new class_2960("minecraft", "field_38366"));
    public static final class_3414 field_38367 = class_3414.method_47908(new class_2960("minecraft", "field_38367"));
    public static final class_3414 field_38369 = class_3414.method_47908(new class_2960("minecraft", "field_38369"));
    public static final class_3414 field_43156 = class_3414.method_47908(new class_2960("minecraft", "field_43156"));
    public static final class_3414 field_43158 = class_3414.method_47908(new class_2960("minecraft", "field_43158"));
}
