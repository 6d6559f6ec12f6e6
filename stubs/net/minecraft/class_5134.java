// Stand-in for Minecraft's EntityAttributes (intermediary class_5134): only what the mod calls.
package net.minecraft;

public class class_5134 {
    public static final class_1320 field_23716 = attr("max_health", 20.0D);
    public static final class_1320 field_23717 = attr("follow_range", 32.0D);
    public static final class_1320 field_23718 = attr("knockback_resistance", 0.0D);
    public static final class_1320 field_23719 = attr("movement_speed", 0.7D);
    public static final class_1320 field_23720 = attr("flying_speed", 0.4D);
    public static final class_1320 field_23721 = attr("attack_damage", 2.0D);
    public static final class_1320 field_23724 = attr("armor", 0.0D);

    /**
     * The game also gives each of these attributes min and max bounds; this stub passes only the
     * default value.
     */
    private static class_1320 attr(String name, double fallback) {
        return new class_1320("attribute.name.generic." + name, fallback);
    }
}
