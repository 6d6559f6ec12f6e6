package zalsalix.ad_astra.register;

import zalsalix.ad_astra.ZalsaLix;
import zalsalix.ad_astra.util.radiation.RadiationMobEffect;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class AddonEffect {
    public static final class_1291 RADIATION = class_2378.method_10230(
            class_7923.field_41174,
            new class_2960("zalsalix", "radiation"),
            new RadiationMobEffect()
    );

    /**
     * Only logs, but calling it loads this class, and its static initializer registers RADIATION
     * as zalsalix:radiation.
     */
    public static void registerModEffects() {
        ZalsaLix.LOGGER.info("ZalsaLix: регистрация эффектов прошла успешно.");
    }
}
