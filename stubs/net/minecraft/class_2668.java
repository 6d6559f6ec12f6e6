// Stand-in for Minecraft's GameStateChangeS2CPacket (intermediary class_2668): only what the mod calls.
package net.minecraft;

public class class_2668 implements class_2596<Object> {
    public static final class_2668.class_5402 field_25646 = new class_2668.class_5402(1);
    public static final class_2668.class_5402 field_25647 = new class_2668.class_5402(2);
    public static final class_2668.class_5402 field_25652 = new class_2668.class_5402(7);
    public static final class_2668.class_5402 field_25653 = new class_2668.class_5402(8);
    /**
     * Keeps neither argument; the game's packet stores the reason and the value to send them.
     */
    public class_2668(class_2668.class_5402 reason, float value) { }

    public static class class_5402 {
        public final int id;
        public class_5402(int id) { this.id = id; }
    }
}
