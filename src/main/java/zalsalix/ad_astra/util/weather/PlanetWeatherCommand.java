/*
 * Registers a server command that sets weather on the command source's level, refusing any level
 * whose dimension id namespace is not one of the two supported ones. The chosen type and tick
 * duration go to setWeather. The duration is either the default or a positive argument. setWeather
 * writes the same state to the source's level and to the server's overworld through applyWeather,
 * then resends it to players. Titan levels go through TitanWeatherSync, and every other level gets
 * per-player packets from syncVisualWeather. register() only hooks the tree into the registration
 * event, so it has effect only if called before that event fires.
 */
package zalsalix.ad_astra.util.weather;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import zalsalix.ad_astra.worldgen.titan.weather.TitanWeatherHelper;
import zalsalix.ad_astra.worldgen.titan.weather.TitanWeatherSync;

import java.util.Set;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2668;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Adds /zalsalix planetweather with clear, rain and thunder branches, each gated at permission
 * level 2.
 */
public final class PlanetWeatherCommand {
	/**
	 * Used when a branch runs without the duration argument; at the usual 20 ticks per second,
	 * 6000 ticks is five minutes.
	 */
	private static final int DEFAULT_DURATION = 6000;
	/**
	 * Only the namespace of the dimension id is compared, so any dimension under these namespaces
	 * passes, whatever its path.
	 */
	private static final Set<String> SUPPORTED_NAMESPACES = Set.of("ad_astra", "zalsalix");

	private PlanetWeatherCommand() {
	}

	public static void register() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> register(dispatcher));
	}

	/**
	 * Each branch has two executes: the bare literal uses DEFAULT_DURATION, and the child argument
	 * reads an integer with a minimum of 1, so the parser rejects zero or negative durations
	 * before setWeather runs.
	 */
	private static void register(CommandDispatcher<class_2168> dispatcher) {
		dispatcher.register(class_2170.method_9247("zalsalix")
				.requires(source -> source.method_9259(2))
				.then(class_2170.method_9247("planetweather")
						.then(class_2170.method_9247("clear")
								.executes(context -> setWeather(context, WeatherType.CLEAR, DEFAULT_DURATION))
								.then(class_2170.method_9244("duration", IntegerArgumentType.integer(1))
										.executes(context -> setWeather(context, WeatherType.CLEAR, IntegerArgumentType.getInteger(context, "duration")))))
						.then(class_2170.method_9247("rain")
								.executes(context -> setWeather(context, WeatherType.RAIN, DEFAULT_DURATION))
								.then(class_2170.method_9244("duration", IntegerArgumentType.integer(1))
										.executes(context -> setWeather(context, WeatherType.RAIN, IntegerArgumentType.getInteger(context, "duration")))))
						.then(class_2170.method_9247("thunder")
								.executes(context -> setWeather(context, WeatherType.THUNDER, DEFAULT_DURATION))
								.then(class_2170.method_9244("duration", IntegerArgumentType.integer(1))
										.executes(context -> setWeather(context, WeatherType.THUNDER, IntegerArgumentType.getInteger(context, "duration")))))));
	}

	private static int setWeather(CommandContext<class_2168> context, WeatherType weatherType, int duration) {
		class_2168 source = context.getSource();
		class_3218 level = source.method_9225();
		class_2960 dimensionId = level.method_27983().method_29177();
		// A refused level gets a failure message and a return of 0, and no weather state is
		// changed.
		if (!SUPPORTED_NAMESPACES.contains(dimensionId.method_12836())) {
			source.method_9213(class_2561.method_43470("Команда работает только на планетах Ad Astra и ZalsaLix."));
			return 0;
		}

		// Weather is applied to both the current level and the overworld
		applyWeather(level, weatherType, duration);
		applyWeather(source.method_9211().method_30002(), weatherType, duration);

		// Titan levels take their own sync path, so only non-Titan levels get packets built from
		// weatherType here.
		if (TitanWeatherHelper.isTitan(level)) {
			TitanWeatherSync.sync(level);
		} else {
			syncVisualWeather(level, weatherType);
		}

		source.method_9226(() -> class_2561.method_43470("Погода для " + dimensionId
				+ " переключена на " + weatherType.name().toLowerCase() + " на " + duration + " тиков."), true);
		// Returning 1 reports one success to the dispatcher.
		return 1;
	}

	/**
	 * Each case passes duration to one integer argument and 0 to the other, and sets the two flags
	 * per type: CLEAR (duration, 0, false, false), RAIN (0, duration, true, false), THUNDER (0,
	 * duration, true, true). The two float setters then set their values to exactly 0 or 1.
	 */
	private static void applyWeather(class_3218 level, WeatherType weatherType, int duration) {
		switch (weatherType) {
			case CLEAR -> {
				level.method_27910(duration, 0, false, false);
				level.method_8519(0.0F);
				level.method_8496(0.0F);
			}
			case RAIN -> {
				level.method_27910(0, duration, true, false);
				level.method_8519(1.0F);
				level.method_8496(0.0F);
			}
			case THUNDER -> {
				level.method_27910(0, duration, true, true);
				level.method_8519(1.0F);
				level.method_8496(1.0F);
			}
		}
	}

	/**
	 * Sends each player in the level three game-state packets: one chosen by CLEAR versus
	 * RAIN/THUNDER, then one valued 1.0F for any non-clear type, then one valued 1.0F only for
	 * THUNDER. For example, RAIN sends the rain-case packet, then 1.0F, then 0.0F.
	 */
	private static void syncVisualWeather(class_3218 level, WeatherType weatherType) {
		for (class_3222 player : level.method_18456()) {
			switch (weatherType) {
				case CLEAR -> player.field_13987.method_14364(new class_2668(class_2668.field_25647, 0.0F));
				case RAIN, THUNDER -> player.field_13987.method_14364(new class_2668(class_2668.field_25646, 0.0F));
			}
			player.field_13987.method_14364(new class_2668(class_2668.field_25652, weatherType == WeatherType.CLEAR ? 0.0F : 1.0F));
			player.field_13987.method_14364(new class_2668(class_2668.field_25653, weatherType == WeatherType.THUNDER ? 1.0F : 0.0F));
		}
	}

	private enum WeatherType {
		CLEAR,
		RAIN,
		THUNDER
	}
}
