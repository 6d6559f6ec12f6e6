// Stand-in for Minecraft's ParticleTypes (intermediary class_2398): only what the mod calls.
package net.minecraft;

/**
 * These types are unregistered and lack the codec Minecraft's particle types carry.
 */
public class class_2398 {
    public static final class_2400 field_11202 = new class_2400(false);
    public static final class_2400 field_11210 = new class_2400(false);
    public static final class_2400 field_11232 = new class_2400(false);
    public static final class_2400 field_11238 = new class_2400(false);
    public static final class_2400 field_11241 = new class_2400(false);
    public static final class_2400 field_11242 = new class_2400(false);
    public static final class_2400 field_11243 = new class_2400(false);
    public static final class_2400 field_11247 = new class_2400(false);
    public static final class_2400 field_18306 = new class_2400(false);

    public static final class_2396<class_2388> field_11217 = new class_2396<>(false);
}
