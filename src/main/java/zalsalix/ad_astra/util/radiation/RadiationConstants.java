/*
 * Radiation scale constants and pure conversions between planet levels, block radiation levels,
 * contamination levels and dose rates. Planet and API levels run 0..10, and block levels run 0..40
 * at four per planet level. Contamination levels index REM_PER_SECOND. Player radiation and
 * medicine amounts are clamped to fixed rem ranges here.
 */
package zalsalix.ad_astra.util.radiation;

public final class RadiationConstants {
    public static final int MREM_PER_REM = 1000;
    public static final int MAX_BLOCK_RADIATION_LEVEL = 40;
    public static final int MAX_API_RADIATION_LEVEL = 10;
    public static final double MAX_PLAYER_RADIATION_REM = 600.0;
    public static final double DEATH_RADIATION_REM = 400.0;
    public static final double MAX_MEDICINE_REM = 300.0;

    /**
     * Indexed by contamination level 0..10 with eleven entries, so every clamped level has a rate;
     * level 0 gives no dose.
     */
    private static final double[] REM_PER_SECOND = new double[]{
            0.0,
            0.009259258333333333,
            1.0 / 72.0,
            0.018518519444444444,
            1.0 / 36.0,
            0.03703703611111111,
            1.0 / 18.0,
            1.0 / 12.0,
            2.0 / 15.0,
            2.0 / 9.0,
            2.0 / 3.0
    };

    private RadiationConstants() {
    }

    public static int clampApiLevel(int level) {
        return Math.max(0, Math.min(MAX_API_RADIATION_LEVEL, level));
    }

    public static int blockRadiationLevelFromPlanetLevel(int planetRadiationLevel) {
        // Maps 0..10 onto 0..40 after clamping, e.g. planet level 5 gives block level 20.
        return clampApiLevel(planetRadiationLevel) * 4;
    }

    /**
     * Returns -1 for level 0, the level minus one for 1..4 (level 3 gives 2), 4 for 5..7 and 5 for
     * 8..10.
     */
    public static int allowedFullBlocksForSpreadLevel(int spreadLevel) {
        int clampedLevel = clampApiLevel(spreadLevel);
        if (clampedLevel <= 0) {
            return -1;
        }
        if (clampedLevel <= 4) {
            return clampedLevel - 1;
        }
        if (clampedLevel <= 7) {
            return 4;
        }
        return 5;
    }

    public static int contaminationLevelForBlockRadiation(int blockRadiationLevel) {
        if (blockRadiationLevel <= 0) {
            return 0;
        }
        // Integer ceiling of a quarter, clamped to 1..10: block levels 1 and 4 give 1, 5 gives 2,
        // and 40 or anything above gives 10.
        return Math.max(1, Math.min(MAX_API_RADIATION_LEVEL, (blockRadiationLevel + 3) / 4));
    }

    public static double remPerSecondForContaminationLevel(int contaminationLevel) {
        // Clamping keeps the index inside the eleven-entry table.
        return REM_PER_SECOND[clampApiLevel(contaminationLevel)];
    }

    public static double remPerSecondForBlockRadiation(int blockRadiationLevel) {
        return remPerSecondForContaminationLevel(contaminationLevelForBlockRadiation(blockRadiationLevel));
    }

    public static double clampPlayerRadiation(double radiationRem) {
        return clamp(radiationRem, 0.0, MAX_PLAYER_RADIATION_REM);
    }

    public static double clampMedicine(double medicineRem) {
        return clamp(medicineRem, 0.0, MAX_MEDICINE_REM);
    }

    public static int medicineTierCap(int tier) {
        // The tier is clamped to 0..3, so tier 2 caps at 200 and tier 5 at 300, the same as
        // MAX_MEDICINE_REM.
        return Math.max(0, Math.min(3, tier)) * 100;
    }

    public static int toMilliRem(double rem) {
        // Rounds to the nearest millirem, e.g. 0.5 rem gives 500 and 0.0004 rem gives 0.
        return (int) Math.round(rem * MREM_PER_REM);
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
