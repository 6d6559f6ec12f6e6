/*
 * Registers the addon's worldgen features in the game's feature registry, each field passing a new
 * feature instance through registerFeature. Most features take a codec from their own config
 * class, while the slag feature and both Titan features take a constant from a net.minecraft
 * config class. Registration follows field order.
 */
package zalsalix.ad_astra.register;

import zalsalix.ad_astra.ZalsaLix;
import zalsalix.ad_astra.worldgen.feature.SlagConfiguration;
import zalsalix.ad_astra.worldgen.feature.boulder.BoulderFeature;
import zalsalix.ad_astra.worldgen.feature.boulder.BoulderFeatureConfig;
import zalsalix.ad_astra.worldgen.feature.crater.CraterFeature;
import zalsalix.ad_astra.worldgen.feature.crater.CraterFeatureConfig;
import zalsalix.ad_astra.worldgen.feature.crater.SmallCraterFeature;
import zalsalix.ad_astra.worldgen.feature.crater.SmallCraterFeatureConfig;
import zalsalix.ad_astra.worldgen.feature.crystal.CrystalConfiguration;
import zalsalix.ad_astra.worldgen.feature.crystal.CrystalFeatureConfig;
import zalsalix.ad_astra.worldgen.feature.spike.SaltpeterSpikeFeature;
import zalsalix.ad_astra.worldgen.feature.spike.SaltpeterSpikeFeatureConfig;
import zalsalix.ad_astra.worldgen.titan.TitanDarkDesertSurfaceFeature;
import zalsalix.ad_astra.worldgen.titan.TitanSeaFloorFeature;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_3111;
import net.minecraft.class_3124;
import net.minecraft.class_7923;

/**
 * Worldgen features are registered by the static initializer under zalsalix:<name>.
 * registerModFeatures only logs, and calling it triggers that initialization.
 */
public class AddonFeature {
    /**
     * SLAG_CONFIGURATION holds a SlagConfiguration feature, not a config; its config type is
     * class_3124.
     */
    public static final class_3031<class_3124> SLAG_CONFIGURATION =
            registerFeature("slag_configuration", new SlagConfiguration(class_3124.field_24896));
    public static final class_3031<CrystalFeatureConfig> CRYSTAL_CONFIGURATION =
            registerFeature("crystal_configuration", new CrystalConfiguration(CrystalFeatureConfig.CODEC));
    public static final class_3031<BoulderFeatureConfig> BOULDER_FEATURE =
            registerFeature("boulder_feature", new BoulderFeature(BoulderFeatureConfig.CODEC));
    public static final class_3031<SaltpeterSpikeFeatureConfig> SALTPETER_SPIKE_FEATURE =
            registerFeature("saltpeter_spike_feature", new SaltpeterSpikeFeature(SaltpeterSpikeFeatureConfig.CODEC));
    public static final class_3031<CraterFeatureConfig> CRATER_FEATURE =
            registerFeature("crater_feature", new CraterFeature(CraterFeatureConfig.CODEC));

    /**
     * The field name and the id differ: this one is registered as
     * zalsalix:moon_small_crater_feature. Data refers to the id, not the field.
     */
    public static final class_3031<SmallCraterFeatureConfig> SMALL_CRATER_FEATURE =
            registerFeature("moon_small_crater_feature", new SmallCraterFeature(SmallCraterFeatureConfig.CODEC));

    /**
     * This is the same SmallCraterFeature class as SMALL_CRATER_FEATURE, but a separate instance
     * under its own id, so data can name either one.
     */
    public static final class_3031<SmallCraterFeatureConfig> MARS_SMALL_CRATER_FEATURE =
            registerFeature("mars_small_crater_feature", new SmallCraterFeature(SmallCraterFeatureConfig.CODEC));

    /**
     * Both Titan features use the same config type and constant, so they differ only in feature
     * class and id.
     */
    public static final class_3031<class_3111> TITAN_DARK_DESERT_SURFACE =
            registerFeature("titan_dark_desert_surface",
                    new TitanDarkDesertSurfaceFeature(class_3111.field_24893));

    public static final class_3031<class_3111> TITAN_SEA_FLOOR =
            registerFeature("titan_sea_floor",
                    new TitanSeaFloorFeature(class_3111.field_24893));
    /**
     * Returns the result of the registry call typed as F, so each field keeps its concrete config
     * type, while C ties the feature to its config at compile time. The id is zalsalix:<name>; for
     * example, "crater_feature" becomes zalsalix:crater_feature.
     */
    private static <C extends class_3037, F extends class_3031<C>> F registerFeature(String name, F feature) {
        return class_2378.method_10230(class_7923.field_41144, new class_2960("zalsalix", name), feature);
    }
    public static void registerModFeatures() {
        ZalsaLix.LOGGER.info("ZalsaLix: регистрация worldgen feature прошла успешно.");
    }
}
