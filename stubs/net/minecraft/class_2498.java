// Stand-in for Minecraft's BlockSoundGroup (intermediary class_2498): only what the mod calls.
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_22150 = new class_2498(1.0F, 1.0F, null, null, null, null, null);
    public final float field_11542;
    public final float field_11540;
    private final class_3414[] sounds;
    public class_2498(float volume, float pitch, class_3414 breakSound, class_3414 stepSound, class_3414 placeSound, class_3414 hitSound, class_3414 fallSound) {
        this.field_11542 = volume;
        this.field_11540 = pitch;
        this.sounds = new class_3414[] {breakSound, stepSound, placeSound, hitSound, fallSound};
    }
    public class_3414 method_10595() { return sounds[0]; }
    public class_3414 method_10594() { return sounds[1]; }
    public class_3414 method_10598() { return sounds[2]; }
}
