/*
 * Computes, on the server side only, the radiation level reaching a block position from the
 * planet's radiation and spread settings. It scans every column in a diamond of horizontal radius
 * equal to the source level. For each column it counts full blockers from just above the column to
 * the world top, then along an X-then-Z path back to the position. A tagged non-conducting block
 * anywhere on that path disqualifies the column. The best result, source level minus horizontal
 * distance minus blockers, is clamped to the block maximum, and contamination is derived from it.
 */
package zalsalix.ad_astra.util.radiation;

import zalsalix.ad_astra.util.config.ZalsaLixConfig;
import zalsalix.ad_astra.util.planet.GalileoPlanetApi;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class RadiationHelper {
    /**
     * Block tag whose members stop radiation outright: meeting one makes the counters return a
     * value just over the budget, whatever the count so far.
     */
    private static final class_6862<class_2248> NON_RADIATION_CONDUCTING_BLOCKS = class_6862.method_40092(class_7924.field_41254, new class_2960("zalsalix", "non_radiation_conducting_blocks"));

    private RadiationHelper() {}

    public static int getBlockRadiationLevel(class_1937 level, class_2338 pos) {
        // Returns 0 on a null level, when method_8608 is true, or when spreading is disabled in
        // config.
        if (level == null || level.method_8608() || !ZalsaLixConfig.isRadiationSpreadEnabled())
            return 0;

        int planetRadiationLevel = GalileoPlanetApi.getRadiationLevel(level);
        int spreadLevel = GalileoPlanetApi.getRadiationSpreadLevel(level);

        if (planetRadiationLevel <= 0 || spreadLevel <= 0)
            return 0;

        int sourceLevel = RadiationConstants.blockRadiationLevelFromPlanetLevel(planetRadiationLevel);
        int allowedFullBlocks = RadiationConstants.allowedFullBlocksForSpreadLevel(spreadLevel);

        // Scan every sky-exposed column within the source's Manhattan range and keep the strongest path to pos
        int bestLevel = 0;
        // Worked example: with sourceLevel 5, the column at dx 2, dz 1 starts at 5 - 3 = 2. With
        // one full blocker on its path it yields 1.
        for (int dx = -sourceLevel; dx <= sourceLevel; dx++) {
            int maxDz = sourceLevel - Math.abs(dx);
            for (int dz = -maxDz; dz <= maxDz; dz++) {
                int horizontalDistance = Math.abs(dx) + Math.abs(dz);
                int remainingSource = sourceLevel - horizontalDistance;
                // Prunes columns that cannot beat the current best. This also skips the diamond's
                // edge, where remainingSource is 0.
                if (remainingSource <= bestLevel)
                    continue;

                class_2338 sourceColumnPos = pos.method_10069(dx, 0, dz);
                // The budget is passed in so counting stops as soon as it is exceeded; a tagged
                // block returns budget + 1.
                int verticalFullBlocks = countFullBlocksToSky(level, sourceColumnPos, allowedFullBlocks);
                if (verticalFullBlocks > allowedFullBlocks)
                    continue;

                // Only the budget left after the vertical count is passed, so the combined total
                // can be compared against allowedFullBlocks alone.
                int horizontalFullBlocks = countFullBlocksHorizontally(level, sourceColumnPos, pos, allowedFullBlocks - verticalFullBlocks);
                int fullBlocks = verticalFullBlocks + horizontalFullBlocks;
                if (fullBlocks <= allowedFullBlocks)
                    bestLevel = Math.max(bestLevel, remainingSource - fullBlocks);
            }
        }

        // Clamped to MAX_BLOCK_RADIATION_LEVEL; bestLevel is already at least 0.
        return Math.max(0, Math.min(RadiationConstants.MAX_BLOCK_RADIATION_LEVEL, bestLevel));
    }

    public static int getContaminationLevel(class_1937 level, class_2338 pos) {
        return RadiationConstants.contaminationLevelForBlockRadiation(getBlockRadiationLevel(level, pos));
    }

    /**
     * Starts one block above the column, or at the world bottom if that is higher, and stops below
     * method_31600. The column's own block is not counted.
     */
    private static int countFullBlocksToSky(class_1937 level, class_2338 pos, int allowedFullBlocks) {
        class_2338.class_2339 cursor = pos.method_25503();
        int fullBlocks = 0;
        int minY = Math.max(pos.method_10264() + 1, level.method_31607());

        for (int y = minY; y < level.method_31600(); y++) {
            cursor.method_10103(pos.method_10263(), y, pos.method_10260());
            class_2680 state = level.method_8320(cursor);
            // A tagged block ends the scan with allowedFullBlocks + 1, which every caller treats
            // as over budget.
            if (isNonRadiationConductingBlock(state))
                return allowedFullBlocks + 1;
            if (isFullRadiationBlocker(level, cursor, state) && ++fullBlocks > allowedFullBlocks)
                return fullBlocks;
        }

        return fullBlocks;
    }

    /**
     * The cursor is shared by both axis walks, so the Z walk starts at the target X. The start
     * cell is not checked, while the destination cell itself is.
     */
    private static int countFullBlocksHorizontally(class_1937 level, class_2338 from, class_2338 to, int allowedFullBlocks) {
        class_2338.class_2339 cursor = from.method_25503();
        int fullBlocks = 0;

        // Walk along X first, then along Z
        fullBlocks = countHorizontalAxis(level, cursor, to.method_10263(), true, fullBlocks, allowedFullBlocks);
        // Skips the Z walk once the budget is already exceeded on X.
        if (fullBlocks > allowedFullBlocks)
            return fullBlocks;
        return countHorizontalAxis(level, cursor, to.method_10260(), false, fullBlocks, allowedFullBlocks);
    }

    private static int countHorizontalAxis(class_1937 level, class_2338.class_2339 cursor, int target, boolean xAxis, int fullBlocks, int allowedFullBlocks) {
        while ((xAxis ? cursor.method_10263() : cursor.method_10260()) != target) {
            // Moves one block toward the target on the chosen axis using signum, so the walk works
            // in either direction.
            int next = (xAxis ? cursor.method_10263() : cursor.method_10260()) + Integer.signum(target - (xAxis ? cursor.method_10263() : cursor.method_10260()));
            if (xAxis)
                cursor.method_10103(next, cursor.method_10264(), cursor.method_10260());
            else
                cursor.method_10103(cursor.method_10263(), cursor.method_10264(), next);

            class_2680 state = level.method_8320(cursor);
            if (isNonRadiationConductingBlock(state))
                return allowedFullBlocks + 1;
            if (isFullRadiationBlocker(level, cursor, state) && ++fullBlocks > allowedFullBlocks)
                return fullBlocks;
        }

        return fullBlocks;
    }

    private static boolean isFullRadiationBlocker(class_1937 level, class_2338 pos, class_2680 state) {
        // A block counts as a full blocker only when its method_26193 value is at least 15.
        return state.method_26193(level, pos) >= 15;
    }

    private static boolean isNonRadiationConductingBlock(class_2680 state) {
        return state.method_26164(NON_RADIATION_CONDUCTING_BLOCKS);
    }
}
