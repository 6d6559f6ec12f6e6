/*
 * Brigadier handlers for the "zalsalix" command tree. register adds a Fabric
 * CommandRegistrationCallback listener that rebuilds the tree each time that event fires. Each
 * handler reads its arguments and resolves the calling player through method_9207. It then reads
 * or writes radiation state through GalileoPlanetApi, RadiationHelper, RadiationManager,
 * SolarFlareManager and the RadiationHolder interface on the player. Every handler returns 1 and
 * replies with translatable messages keyed under command.zalsalix.
 */
package zalsalix.ad_astra.util.radiation;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import zalsalix.ad_astra.util.planet.GalileoPlanetApi;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Command tree under "zalsalix". It shows radiation stats, sets the caller's radiation and antirad
 * amounts directly, and starts or stops a solar flare in the caller's solar system.
 */
public final class RadiationCommand {
    private RadiationCommand() {
    }

    public static void register() {
        // Only the dispatcher is used; the registry access and environment arguments are ignored.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> register(dispatcher));
    }

    private static void register(CommandDispatcher<class_2168> dispatcher) {
        // The method_9259(2) check sits on the root literal, so it gates every subcommand below
        // it.
        dispatcher.register(class_2170.method_9247("zalsalix")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("radiation")
                        .executes(RadiationCommand::showStats)
                        .then(class_2170.method_9247("info")
                                .executes(RadiationCommand::showStats))
                        .then(class_2170.method_9247("set")
                                .then(class_2170.method_9244("amount", IntegerArgumentType.integer(0, 400))
                                        .executes(RadiationCommand::setRadiation)))
                        .then(class_2170.method_9247("antirad_set")
                                .then(class_2170.method_9244("amount", IntegerArgumentType.integer(0, 300))
                                        .executes(RadiationCommand::setAntirad))))
                .then(class_2170.method_9247("solar_flare")
                        .then(class_2170.method_9244("strength", IntegerArgumentType.integer(0, 3))
                                .then(class_2170.method_9244("minutes", IntegerArgumentType.integer(1))
                                        .executes(RadiationCommand::startSolarFlare)))));
    }

    /**
     * Gathers every value first and then sends one line per stat. For example, block level 8 gives
     * contamination level (8 + 3) / 4 = 2, a rate of 1/72 rem per second, and 3600 / 72 = 50 rem
     * per hour.
     */
    private static int showStats(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();
        class_3218 level = player.method_51469();
        class_2960 dimensionId = level.method_27983().method_29177();
        // Builds the translation key "dimension.<namespace>.<path>", for instance
        // dimension.ad_astra.moon.
        class_2561 planetName = class_2561.method_43471("dimension." + dimensionId.method_12836() + "." + dimensionId.method_12832());
        int planetRadiationLevel = GalileoPlanetApi.getRadiationLevel(level);
        int solarFlareLevel = GalileoPlanetApi.getSolarFlareLevel(level);
        // Block radiation is sampled at the player's method_24515 position and feeds both the
        // contamination speed and the radiation output figure.
        int blockRadiationLevel = RadiationHelper.getBlockRadiationLevel(level, player.method_24515());
        double remPerSecond = RadiationConstants.remPerSecondForBlockRadiation(blockRadiationLevel);
        double remPerHour = remPerSecond * 3600.0;
        double radiationOutputPerSecond = RadiationManager.getCurrentRadiationOutputRemPerSecond(player, blockRadiationLevel);
        double antiradOutputPerSecond = RadiationManager.getCurrentAntiradOutputRemPerSecond(player);
        // Players that are not RadiationHolder show 0.0 for both stored amounts.
        double playerRadiation = 0.0;
        double playerMedicine = 0.0;
        if (player instanceof RadiationHolder stats) {
            playerRadiation = stats.zalsalix$getRadiationRem();
            playerMedicine = stats.zalsalix$getMedicineRem();
        }
        // The lambdas passed to method_9226 need effectively final variables, and playerRadiation
        // and playerMedicine are reassigned above, so they are copied here.
        final double finalPlayerRadiation = playerRadiation;
        final double finalPlayerMedicine = playerMedicine;

        source.method_9226(() -> class_2561.method_43471("command.zalsalix.radiation.header"), false);
        source.method_9226(() -> class_2561.method_43469("command.zalsalix.radiation.planet", planetName), false);
        source.method_9226(() -> class_2561.method_43469("command.zalsalix.radiation.planet_level", planetRadiationLevel), false);
        source.method_9226(() -> class_2561.method_43469("command.zalsalix.radiation.solar_flare_level", solarFlareLevel), false);
        source.method_9226(() -> class_2561.method_43469("command.zalsalix.radiation.block_level", blockRadiationLevel), false);
        source.method_9226(() -> class_2561.method_43469("command.zalsalix.radiation.contamination_speed", RadiationUnits.formatPerSecond(remPerSecond), RadiationUnits.formatPerHour(remPerHour)), false);
        source.method_9226(() -> class_2561.method_43469("command.zalsalix.radiation.player_radiation", RadiationUnits.format(finalPlayerRadiation)), false);
        source.method_9226(() -> class_2561.method_43469("command.zalsalix.radiation.player_medicine", RadiationUnits.format(finalPlayerMedicine)), false);
        // Per-hour figures are the per-second rate times 3600.
        source.method_9226(() -> class_2561.method_43469("command.zalsalix.radiation.player_radiation_output", RadiationUnits.formatPerSecond(radiationOutputPerSecond), RadiationUnits.formatPerHour(radiationOutputPerSecond * 3600.0)), false);
        source.method_9226(() -> class_2561.method_43469("command.zalsalix.radiation.player_antirad_output", RadiationUnits.formatPerSecond(antiradOutputPerSecond), RadiationUnits.formatPerHour(antiradOutputPerSecond * 3600.0)), false);
        return 1;
    }

    private static int startSolarFlare(CommandContext<class_2168> context) throws CommandSyntaxException {
        int strength = IntegerArgumentType.getInteger(context, "strength");
        int minutes = IntegerArgumentType.getInteger(context, "minutes");
        class_3222 player = context.getSource().method_9207();
        // The flare targets the solar system of the player's current level, or
        // DEFAULT_SOLAR_SYSTEM if that level is unregistered.
        class_2960 solarSystem = GalileoPlanetApi.getSolarSystem(player.method_51469());

        // startFlare is called for every strength, including 0; only the reply differs afterwards.
        SolarFlareManager.startFlare(context.getSource().method_9211(), solarSystem, strength, minutes);

        if (strength <= 0) {
            context.getSource().method_9226(() -> class_2561.method_43469("command.zalsalix.solar_flare.stopped", solarSystem.toString()), true);
            return 1;
        }

        context.getSource().method_9226(() -> class_2561.method_43469("command.zalsalix.solar_flare.started", strength, minutes, solarSystem.toString()), true);
        return 1;
    }

    private static int setRadiation(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 player = context.getSource().method_9207();
        int amount = IntegerArgumentType.getInteger(context, "amount");

        // Players that are not RadiationHolder are left unchanged, but the confirmation is still
        // sent.
        if (player instanceof RadiationHolder stats) {
            stats.zalsalix$setRadiationRem(amount);
        }

        context.getSource().method_9226(() -> class_2561.method_43469("command.zalsalix.radiation.set_radiation", RadiationUnits.format(amount)), false);
        return 1;
    }

    private static int setAntirad(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 player = context.getSource().method_9207();
        int amount = IntegerArgumentType.getInteger(context, "amount");

        // Same pattern as setRadiation, writing the medicine amount instead.
        if (player instanceof RadiationHolder stats) {
            stats.zalsalix$setMedicineRem(amount);
        }

        context.getSource().method_9226(() -> class_2561.method_43469("command.zalsalix.radiation.set_antirad", RadiationUnits.format(amount)), false);
        return 1;
    }
}
