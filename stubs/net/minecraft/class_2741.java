// Stand-in for Minecraft's Properties (intermediary class_2741): the shared block-state properties the stand-in uses.
package net.minecraft;

/**
 * Holds twelve properties, a small share of Minecraft's; code using any other one will not compile
 * against it.
 */
public class class_2741 {
    public static final class_2746 field_12548 = class_2746.method_11825("lit");
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged");
    public static final class_2746 field_12515 = class_2746.method_11825("triggered");
    public static final class_2746 field_12528 = class_2746.method_11825("occupied");
    public static final class_2754<class_2756> field_12533 = class_2754.method_11850("half", class_2756.class);
    public static final class_2754<class_2742> field_12483 = class_2754.method_11850("part", class_2742.class);
    public static final class_2754<class_2350.class_2351> field_12496 = class_2754.method_11850("axis", class_2350.class_2351.class);
    public static final class_2753 field_12525 = class_2753.method_35305("facing");
    public static final class_2753 field_12481 = class_2753.method_11844("facing", d -> d.method_10166().method_10179());
    public static final class_2758 field_12538 = class_2758.method_11867("level", 0, 15);
    public static final class_2758 field_12536 = class_2758.method_11867("layers", 1, 8);
    public static final class_2758 field_12549 = class_2758.method_11867("stage", 0, 1);
}
