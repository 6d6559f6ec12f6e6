// Stand-in for Minecraft's MushroomPlantBlock (intermediary class_2420).
package net.minecraft;

public class class_2420 extends class_2261 {
    public class_2420(class_4970.class_2251 settings, class_5321<?> featureKey) {
        super(settings);
    }

    // Grows the huge mushroom (the stand-in has no configured features: nothing grows unless a mixin does it).
    public boolean method_10349(class_3218 world, class_2338 pos, class_2680 state, class_5819 random) { return false; }
}
