// Stand-in for Minecraft's BlockSoundGroup (intermediary class_2498): only what the mod calls.
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_22150 = new class_2498(1.0F, 1.0F, null, null, null, null, null);
    public final float field_11542;
    public final float field_11540;
    public class_2498(float volume, float pitch, class_3414 breakSound, class_3414 stepSound, class_3414 placeSound, class_3414 hitSound, class_3414 fallSound) {
        this.field_11542 = volume;
        this.field_11540 = pitch;
    }
}
