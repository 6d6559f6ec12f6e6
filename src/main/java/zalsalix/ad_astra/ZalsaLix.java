/*
 * Serves as the mod's Fabric entry point: when the loader calls onInitialize at startup, it logs a
 * banner, loads the config and then runs a long, fixed sequence of static setup calls grouped by
 * area (registries, machines, radiation, sound and world generation, mob spawning, commands and
 * weather sync). The class holds no state beyond the mod id and logger, which other classes read
 * through the public constants. The calls run strictly in the order written, so the config and
 * every earlier group are already set up when a later group runs.
 */
package zalsalix.ad_astra;

import zalsalix.ad_astra.machine.combustion_generator.CombustionGeneratorNetworking;
import zalsalix.ad_astra.machine.crystallizer.CrystallizerNetworking;
import zalsalix.ad_astra.machine.liquid_tank.LiquidTankManager;
import zalsalix.ad_astra.mobs.MobSpawnManager;
import zalsalix.ad_astra.mobs.MobSpawnTracker;
import zalsalix.ad_astra.mobs.ammonia_spider.AmmoniaSpiderSpawnController;
import zalsalix.ad_astra.mobs.deer.DeerGeneratedChunkSpawner;
import zalsalix.ad_astra.mobs.glacian_ram.GlacianRamTemperatureHandler;
import zalsalix.ad_astra.mobs.noxay.NoxayOxygenImmunity;
import zalsalix.ad_astra.mobs.noxay.NoxaySpawnController;
import zalsalix.ad_astra.mobs.orushchiy_yabok.OrushchiyYabokSpawnController;
import zalsalix.ad_astra.mobs.sulfur_creeper.SulfurCreeperSpawnController;
import zalsalix.ad_astra.mobs.util.spawn_generated.GeneratedChunkSpawnManager;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.register.AddonBlockEntity;
import zalsalix.ad_astra.register.AddonEffect;
import zalsalix.ad_astra.register.AddonEntity;
import zalsalix.ad_astra.register.AddonEntityAttributes;
import zalsalix.ad_astra.register.AddonFeature;
import zalsalix.ad_astra.register.AddonFluid;
import zalsalix.ad_astra.register.AddonFuel;
import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.register.AddonMenu;
import zalsalix.ad_astra.register.AddonParticle;
import zalsalix.ad_astra.register.AddonRecipe;
import zalsalix.ad_astra.register.AddonSound;
import zalsalix.ad_astra.register.AddonSpawnEgg;
import zalsalix.ad_astra.register.AddonStructure;
import zalsalix.ad_astra.register.Compostables;
import zalsalix.ad_astra.util.CreativeMenu;
import zalsalix.ad_astra.util.config.ZalsaLixConfig;
import zalsalix.ad_astra.util.loot.AddonLootTables;
import zalsalix.ad_astra.util.low_light.LowLightRegistry;
import zalsalix.ad_astra.util.planet.GalileoPlanetApi;
import zalsalix.ad_astra.util.radiation.RadiationCommand;
import zalsalix.ad_astra.util.radiation.RadiationManager;
import zalsalix.ad_astra.util.radiation.SolarFlareManager;
import zalsalix.ad_astra.util.radiation.radiometer.RadiometerManager;
import zalsalix.ad_astra.util.weather.PlanetWeatherCommand;
import zalsalix.ad_astra.worldgen.biome.DimensionBiomeSourcePatcher;
import zalsalix.ad_astra.worldgen.titan.caves.TitanCaveCarvers;
import zalsalix.ad_astra.worldgen.titan.weather.TitanWeatherSync;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements Fabric's ModInitializer, so the loader creates this class itself and calls
 * onInitialize on both the client and the dedicated server.
 */
public class ZalsaLix implements ModInitializer {
    /**
     * Mod id string, which also serves as the logger name below, so every line logged through
     * LOGGER carries this id.
     */
    public static final String MOD_ID = "zalsalix";

    /**
     * One shared logger, created when the class loads; it is public and static so any class can
     * log under the mod's name without making its own.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * The steps have no error handling, so an exception thrown by any one of them stops all the
     * steps after it. The config is loaded first, so it is already in place when every later step
     * runs.
     */
    @Override
    public void onInitialize() {

        // ──────────────────────────────────────────────
        // LOGO
        // ──────────────────────────────────────────────
        LOGGER.info("""
                \n========================
                ========================
                ====== ZalsaLix ======
                ========================
                ========================""");

        // ──────────────────────────────────────────────
        //  FULL CONFIG
        // ──────────────────────────────────────────────
        ZalsaLixConfig.load();

        // ──────────────────────────────────────────────
        // INIT REGISTRY
        // ──────────────────────────────────────────────

        LowLightRegistry.registerDefaults();
        // Runs after the low-light defaults and before any fluid, block or item is registered.
        GalileoPlanetApi.reload();

        // Fluids come before blocks, and blocks before items, entities and spawn eggs.
        // MoonDeepstateStairs reads AddonBlock.MOON_COOBBLED_DEEPSTATE in its constructor, so a
        // block built from another block's state depends on that other block having been created
        // first.
        AddonFluid.registerModFluids();
        AddonBlock.registerModBlocks();

        AddonItem.registerModItems();
        AddonEntity.registerModEntities();
        AddonSpawnEgg.registerModSpawnEggs();

        AddonBlockEntity.registerModBlockEntities();
        AddonMenu.registerModMenus();

        AddonParticle.register();

        // ──────────────────────────────────────────────
        // EFFECT
        // ──────────────────────────────────────────────
        AddonEffect.registerModEffects();

        AddonRecipe.registerModRecipes();

        // ──────────────────────────────────────────────
        // MACHINE
        // ──────────────────────────────────────────────
        CrystallizerNetworking.registerServer();
        CombustionGeneratorNetworking.registerServer();
        LiquidTankManager.registerServer();

        // ──────────────────────────────────────────────
        // RADIATION
        // ──────────────────────────────────────────────
        RadiationManager.registerServer();
        RadiometerManager.registerServer();
        SolarFlareManager.registerServer();

        // ──────────────────────────────────────────────
        // SOUND & WORLD GEN
        // ──────────────────────────────────────────────
        AddonSound.registerModSounds();
        AddonFeature.registerModFeatures();
        AddonStructure.registerModStructures();
        TitanCaveCarvers.register();

        // ──────────────────────────────────────────────
        // OTHER REGISTER
        // ──────────────────────────────────────────────
        AddonFuel.register();            // FUEL SLOT
        AddonEntityAttributes.register();// ENTITY ATTRIBUTE
        Compostables.register();         // KOMPOS
        AddonLootTables.register();      // LOOT TABLE
        CreativeMenu.register();         // CREATIVE MENU

        // ──────────────────────────────────────────────
        // DEMENTION INJECTION
        // ──────────────────────────────────────────────
        DimensionBiomeSourcePatcher.register();

        // ──────────────────────────────────────────────
        // MOB SPAWN MANAGER
        // ──────────────────────────────────────────────
        MobSpawnManager.register();
        // The spawn managers and the tracker are registered here, ahead of the per-mob controllers
        // in the next group.
        GeneratedChunkSpawnManager.register();
        MobSpawnTracker.register();
        GlacianRamTemperatureHandler.register();

        // ──────────────────────────────────────────────
        // MOB SPAWN CONTROLLER
        // ──────────────────────────────────────────────
        DeerGeneratedChunkSpawner.register();
        // Each mob gets its own controller call. NoxayOxygenImmunity is set up just before
        // NoxaySpawnController.
        SulfurCreeperSpawnController.register();
        OrushchiyYabokSpawnController.register();
        AmmoniaSpiderSpawnController.register();
        NoxayOxygenImmunity.register();
        NoxaySpawnController.register();

        // ──────────────────────────────────────────────
        // COMMAND
        // ──────────────────────────────────────────────
        PlanetWeatherCommand.register();
        // Commands are registered near the end, after all the content and managers set up above.
        RadiationCommand.register();

        // ──────────────────────────────────────────────
        // TITAN WEATHER SYNC
        // ──────────────────────────────────────────────
        TitanWeatherSync.registerServer();

    }
}
