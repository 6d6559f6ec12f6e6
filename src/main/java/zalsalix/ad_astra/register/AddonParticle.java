/*
 * Registers six particle types in class_7923.field_41180 through class_2378.method_10230, each
 * created by FabricParticleTypes.simple(). The work happens in static field initializers, which
 * run in declaration order the first time the class is touched. register() exists to trigger that
 * initialization and log the result.
 */
package zalsalix.ad_astra.register;

import zalsalix.ad_astra.ZalsaLix;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class AddonParticle {
    /**
     * Private constructor; the class is only a holder for static registrations.
     */
    private AddonParticle() {
    }

    /**
     * Each field registers a parameterless particle type under zalsalix:<name> when the class
     * loads.
     */
    public static final class_2400 ETRIUM_CHARGE = class_2378.method_10230(class_7923.field_41180, new class_2960("zalsalix", "etrium_charge"), FabricParticleTypes.simple());
    public static final class_2400 METHANE_BUBBLE = class_2378.method_10230(class_7923.field_41180, new class_2960("zalsalix", "methane_bubble"), FabricParticleTypes.simple());
    public static final class_2400 METHANE_UNDERWATER = class_2378.method_10230(class_7923.field_41180, new class_2960("zalsalix", "methane_underwater"), FabricParticleTypes.simple());
    public static final class_2400 METHANE_DRIPPING_WATER = class_2378.method_10230(class_7923.field_41180, new class_2960("zalsalix", "methane_dripping_water"), FabricParticleTypes.simple());
    public static final class_2400 METHANE_SPLASH = class_2378.method_10230(class_7923.field_41180, new class_2960("zalsalix", "methane_splash"), FabricParticleTypes.simple());
    public static final class_2400 METHANE_RAIN = class_2378.method_10230(class_7923.field_41180, new class_2960("zalsalix", "methane_rain"), FabricParticleTypes.simple());

    /**
     * A second call only logs again, since the registrations run once, at class initialization.
     */
    public static void register() {
        ZalsaLix.LOGGER.info("ZalsaLix: регистрация частиц прошла успешно.");
    }
}
