/*
 * Liquid block for methane that disappears when the local temperature is too high and reacts with
 * lava next to it. Placement, neighbor changes and shape updates first run the evaporation check
 * and then the lava reaction. They fall through to the inherited behavior only when neither check
 * changed the world. Scheduled ticks run only the evaporation check.
 */
package zalsalix.ad_astra.fluid.methane;

import earth.terrarium.adastra.api.systems.TemperatureApi;
import earth.terrarium.botarium.common.registry.fluid.BotariumLiquidBlock;
import earth.terrarium.botarium.common.registry.fluid.FluidData;

import zalsalix.ad_astra.register.AddonBlock;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class MethaneFluidBlock extends BotariumLiquidBlock {

	/**
	 * Only temperatures strictly above this remove the block: -170 evaporates it, while -180 and
	 * -190 keep it.
	 */
	private static final short MAX_STABLE_METHANE_TEMPERATURE = -180;
	/**
	 * Scan order matters, because the first source lava found is converted and ends the scan.
	 */
	private static final class_2350[] LAVA_CHECK_DIRECTIONS = new class_2350[] {
			class_2350.field_11033,
			class_2350.field_11036,
			class_2350.field_11043,
			class_2350.field_11035,
			class_2350.field_11034,
			class_2350.field_11039
	};

	public MethaneFluidBlock(FluidData data, class_4970.class_2251 properties) {
		super(data, properties);
	}

	@Override
	public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean movedByPiston) {
		// A follow-up tick is queued one tick out before the checks run, so temperature is checked
		// again after placement.
		level.method_39279(pos, this, 1);
		if (zalsalix$evaporateIfTooWarm(level, pos)) {
			return;
		}
		if (!zalsalix$reactWithLava(level, pos)) {
			super.method_9615(state, level, pos, oldState, movedByPiston);
		}
	}

	@Override
	public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 neighborPos, boolean movedByPiston) {
		level.method_39279(pos, this, 1);
		if (zalsalix$evaporateIfTooWarm(level, pos)) {
			return;
		}
		if (!zalsalix$reactWithLava(level, pos)) {
			super.method_9612(state, level, pos, neighborBlock, neighborPos, movedByPiston);
		}
	}

	@Override
	public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos, class_2338 neighborPos) {
		if (zalsalix$evaporateIfTooWarm(level, pos)) {
			// The shape update returns the same state that the evaporation helper just wrote at
			// this position.
			return class_2246.field_10124.method_9564();
		}
		if (zalsalix$reactWithLava(level, pos)) {
			return state;
		}
		return super.method_9559(state, direction, neighborState, level, pos, neighborPos);
	}

	@Override
	public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
		if (zalsalix$evaporateIfTooWarm(level, pos)) {
			return;
		}
		super.method_9588(state, level, pos, random);
	}

	/**
	 * Turns adjacent source lava into another block and stops there; if only flowing lava is
	 * adjacent, the methane itself becomes titan stone. Returns true when either happens. Example:
	 * flowing lava below and source lava to the north gives down first (remembered), then north
	 * (converted, return true), and the methane stays.
	 */
	private boolean zalsalix$reactWithLava(class_1936 level, class_2338 methanePos) {
		class_2338 flowingLavaPos = null;
		for (class_2350 direction : LAVA_CHECK_DIRECTIONS) {
			class_2338 lavaPos = methanePos.method_10093(direction);
			class_3610 lavaState = level.method_8316(lavaPos);
			if (!(lavaState.method_39360(class_3612.field_15908) || lavaState.method_39360(class_3612.field_15907))) {
				continue;
			}
			if (lavaState.method_15771()) {
				level.method_8652(lavaPos, class_2246.field_10540.method_9564(), 3);
				zalsalix$fizz(level, lavaPos);
				return true;
			}
			// Only the first flowing neighbor is kept, and it only acts as a flag, since the
			// methane position is what gets replaced.
			if (flowingLavaPos == null) {
				flowingLavaPos = lavaPos;
			}
		}

		if (flowingLavaPos != null) {
			level.method_8652(methanePos, AddonBlock.TITAN_STONE.method_9564(), 3);
			zalsalix$fizz(level, methanePos);
			return true;
		}
		return false;
	}

	// Level event 1501: lava extinguish sound and smoke
	private void zalsalix$fizz(class_1936 level, class_2338 pos) {
		level.method_20290(1501, pos, 0);
	}

	private boolean zalsalix$evaporateIfTooWarm(class_1936 level, class_2338 pos) {
		// Runs only on a server-side level; on the client, or for an accessor that is not a level,
		// it returns false and the methane stays.
		if (level instanceof class_1937 actualLevel && !actualLevel.method_8608()) {
			double temperature = TemperatureApi.API.getTemperature(actualLevel, pos);
			if (temperature > MAX_STABLE_METHANE_TEMPERATURE) {
				level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
				return true;
			}
		}
		return false;
	}

}
