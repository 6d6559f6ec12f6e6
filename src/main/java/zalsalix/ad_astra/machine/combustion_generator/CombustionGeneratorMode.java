/*
 * Enumerates the generator's run levels and the numbers each one stands for: energy per tick,
 * liqxene and cryo fuel amounts with their intervals, a title colour and a turbine spin rate. The
 * serialized name serves as the block-state value and as the suffix of every translation key built
 * here. fromOrdinal turns an index back into a mode and falls back to OFF.
 */
package zalsalix.ad_astra.machine.combustion_generator;

import net.minecraft.class_124;
import net.minecraft.class_3542;

public enum CombustionGeneratorMode implements class_3542 {
	/**
	 * Order matters: fromOrdinal indexes values(), so inserting or reordering constants changes
	 * which mode an ordinal means.
	 */
	OFF("off", 0L, 0L, 1, 0L, 1, class_124.field_1063),
	LOW("low", 20L, 1L, 4, 0L, 1, class_124.field_1080),
	/**
	 * ECO takes 1 of liqxene per interval of 2 and 1 of cryo fuel per interval of 10, against
	 * NORMAL's 3 per 4 and 3 per 20.
	 */
	ECO("eco", 40L, 1L, 2, 1L, 10, class_124.field_1075),
	NORMAL("normal", 60L, 3L, 4, 3L, 20, class_124.field_1075),
	TURBO("turbo", 80L, 1L, 1, 1L, 5, class_124.field_1061);

	private final String serializedName;
	private final long energyPerTick;
	private final long liqxeneMillibuckets;
	private final int liqxeneInterval;
	private final long cryoFuelMillibuckets;
	private final int cryoFuelInterval;
	private final class_124 titleColor;

	CombustionGeneratorMode(
			String serializedName,
			long energyPerTick,
			long liqxeneMillibuckets,
			int liqxeneInterval,
			long cryoFuelMillibuckets,
			int cryoFuelInterval,
			class_124 titleColor
	) {
		this.serializedName = serializedName;
		this.energyPerTick = energyPerTick;
		this.liqxeneMillibuckets = liqxeneMillibuckets;
		this.liqxeneInterval = liqxeneInterval;
		this.cryoFuelMillibuckets = cryoFuelMillibuckets;
		this.cryoFuelInterval = cryoFuelInterval;
		this.titleColor = titleColor;
	}

	public String method_15434() {
		return serializedName;
	}

	public long energyPerTick() {
		return energyPerTick;
	}

	public long liqxeneMillibuckets() {
		return liqxeneMillibuckets;
	}

	public int liqxeneInterval() {
		return liqxeneInterval;
	}

	public long cryoFuelMillibuckets() {
		return cryoFuelMillibuckets;
	}

	public int cryoFuelInterval() {
		return cryoFuelInterval;
	}

	public boolean isWorking() {
		return this != OFF;
	}

	/**
	 * True only for ECO, NORMAL and TURBO, the modes with a non-zero cryo fuel amount.
	 */
	public boolean needsCryoFuel() {
		return cryoFuelMillibuckets > 0L;
	}

	public class_124 titleColor() {
		return titleColor;
	}

	public float turbineDegreesPerTick() {
		// Each step up doubles the spin from LOW's 9: TURBO's 72 degrees a tick turn the turbine
		// once in 5 ticks, and NORMAL's 36 in 10.
		return switch (this) {
			case OFF -> 0.0F;
			case LOW -> 9.0F;
			case ECO -> 18.0F;
			case NORMAL -> 36.0F;
			case TURBO -> 72.0F;
		};
	}

	public String titleKey() {
		// Keys append the serialized name, so NORMAL gives the key ending in status.normal.
		return "tooltip.zalsalix.combustion_generator.status." + serializedName;
	}

	public String energyRateKey() {
		return "tooltip.zalsalix.combustion_generator.rate." + serializedName + ".energy";
	}

	public String liqxeneRateKey() {
		return "tooltip.zalsalix.combustion_generator.rate." + serializedName + ".liqxene";
	}

	public String cryoFuelRateKey() {
		return "tooltip.zalsalix.combustion_generator.rate." + serializedName + ".cryo_fuel";
	}

	public static CombustionGeneratorMode fromOrdinal(int ordinal) {
		CombustionGeneratorMode[] values = values();
		// Out-of-range input, such as -1 or 5, falls back to OFF rather than throwing.
		return ordinal >= 0 && ordinal < values.length ? values[ordinal] : OFF;
	}
}
