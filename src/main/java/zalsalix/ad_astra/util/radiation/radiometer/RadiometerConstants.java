/*
 * Holds the radiometer's tag keys and its mode range of 0 to 5, and maps a dose rate in rem per
 * hour to an alert level from 0 to 3 using each mode's thresholds.
 */
package zalsalix.ad_astra.util.radiation.radiometer;

public final class RadiometerConstants {
    public static final int MAX_MODE = 5;
    public static final double MAX_REM_PER_HOUR = 404.0;
    /**
     * 404 rem/h times 1000 over 3600 gives 112.2 mrem/s, which rounds to 112.
     */
    public static final int MAX_DISPLAY_MREM_PER_SECOND = (int) Math.round(MAX_REM_PER_HOUR * 1_000.0 / 3_600.0);
    public static final String MODE_TAG = "RadiometerMode";
    public static final String SCREEN_TAG = "RadiometerScreen";

    // Per mode, the Rem/h thresholds for levels 1, 2 and 3; mode 0 is off.
    private static final double[][] MODE_THRESHOLDS = {
            {},
            {30.0, 40.0, 60.0},
            {40.0, 60.0, 110.0},
            {60.0, 110.0, 150.0},
            {110.0, 150.0, 250.0},
            {150.0, 250.0, 400.0}
    };

    private RadiometerConstants() {
    }

    public static int clampMode(int mode) {
        return Math.max(0, Math.min(MAX_MODE, mode));
    }

    /**
     * Modes cycle 1 through 5 and then back to 0. An out-of-range input is clamped first, so 9
     * wraps to 0 and -3 steps to 1.
     */
    public static int nextMode(int mode) {
        return clampMode(mode) >= MAX_MODE ? 0 : clampMode(mode) + 1;
    }

    /**
     * Each threshold counts as inside the higher level. In mode 2, 75 rem/h passes 40 and 60 but
     * not 110, so it gives level 2. Mode 0 returns before the empty threshold row is indexed.
     */
    public static int levelForMode(int mode, double remPerHour) {
        int clampedMode = clampMode(mode);
        if (clampedMode <= 0 || remPerHour < 0.0) {
            return 0;
        }

        double[] thresholds = MODE_THRESHOLDS[clampedMode];
        if (remPerHour < thresholds[0]) {
            return 0;
        }
        if (remPerHour < thresholds[1]) {
            return 1;
        }
        if (remPerHour < thresholds[2]) {
            return 2;
        }
        return 3;
    }
}
