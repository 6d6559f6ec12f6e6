/*
 * Binds the five methane particle types to their client factories through the Fabric particle
 * registry. Each constructor reference receives the sprite set that the registry supplies for that
 * type.
 */
package zalsalix.ad_astra.client.particle;

import zalsalix.ad_astra.client.particle.methane.MethaneBubbleParticle;
import zalsalix.ad_astra.client.particle.methane.MethaneDrippingWaterParticle;
import zalsalix.ad_astra.client.particle.methane.MethaneSplashParticle;
import zalsalix.ad_astra.client.particle.methane.MethaneUnderwaterParticle;
import zalsalix.ad_astra.register.AddonParticle;
import zalsalix.ad_astra.worldgen.titan.weather.client.particle.MethaneRainParticle;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public final class MethaneParticleRegistry {
    private MethaneParticleRegistry() {
    }

    public static void register() {
        // Must run after AddonParticle has registered these types, so that the keys exist when the
        // factories are bound.
        ParticleFactoryRegistry.getInstance().register(AddonParticle.METHANE_BUBBLE, MethaneBubbleParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(AddonParticle.METHANE_UNDERWATER, MethaneUnderwaterParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(AddonParticle.METHANE_DRIPPING_WATER, MethaneDrippingWaterParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(AddonParticle.METHANE_SPLASH, MethaneSplashParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(AddonParticle.METHANE_RAIN, MethaneRainParticle.Provider::new);
    }
}
