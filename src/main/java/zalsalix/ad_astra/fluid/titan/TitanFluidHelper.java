/*
 * Answers three questions about an entity and the fluids treated here as Titan liquid: whether its
 * bounding box overlaps any, whether its eye point is below a fluid surface, and how far the
 * liquid rises above its feet. Each public method first rejects a null entity and any level that
 * TitanWeatherHelper.isTitan does not accept. It then checks the block cells the query covers with
 * isTitanWaterLikeFluid. The two box-based scans share one cell-range rule: faces are moved inward
 * by a tiny epsilon before flooring, so a box resting exactly on a block boundary never counts the
 * neighbouring cell.
 */
package zalsalix.ad_astra.fluid.titan;

import zalsalix.ad_astra.fluid.methane.MethaneFluidHelper;
import zalsalix.ad_astra.worldgen.titan.weather.TitanWeatherHelper;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3610;
import net.minecraft.class_4538;

public final class TitanFluidHelper {
    private TitanFluidHelper() {}

    /**
     * Accepts any non-empty fluid state that is neither in the class_3486.field_15518 tag nor
     * methane per MethaneFluidHelper. A null state yields false, so lookups can be passed straight
     * in.
     */
    public static boolean isTitanWaterLikeFluid(class_3610 fluidState) {
        return fluidState != null
                && !fluidState.method_15769()
                && !fluidState.method_15767(class_3486.field_15518)
                && !MethaneFluidHelper.isMethane(fluidState);
    }

    public static boolean isEntityInTitanFluid(class_1297 entity) {
        if (entity == null) {
            return false;
        }

        class_1937 level = entity.method_37908();
        if (!TitanWeatherHelper.isTitan(level)) {
            return false;
        }

        return isBoundingBoxInTitanFluid(level, entity.method_5829());
    }

    public static boolean isEntityEyeInTitanFluid(class_1297 entity) {
        if (entity == null) {
            return false;
        }

        class_1937 level = entity.method_37908();
        if (!TitanWeatherHelper.isTitan(level)) {
            return false;
        }

        class_243 eyePosition = entity.method_33571();
        return isPositionSubmergedInTitanFluid(level, eyePosition.field_1352, eyePosition.field_1351, eyePosition.field_1350);
    }

    /**
     * Returns the distance from the entity's feet up to the highest Titan fluid surface among the
     * cells its box overlaps, or 0 when none rises above the feet. Example: a box from y 64.0 to
     * 65.8 scans cells 64 and 65. A fluid cell at 64 with height 0.5 tops out at 64.5, giving 0.5.
     */
    public static double getEntityFluidHeight(class_1297 entity) {
        if (entity == null) {
            return 0.0D;
        }

        class_1937 level = entity.method_37908();
        if (!TitanWeatherHelper.isTitan(level)) {
            return 0.0D;
        }

        class_238 box = entity.method_5829();
        double entityBottom = box.field_1322;
        double maxHeight = 0.0D;
        // Shrinks the box slightly so faces touching a block boundary don't count the neighbouring block
        double epsilon = 1.0E-7D;
        int minX = class_3532.method_15357(box.field_1323 + epsilon);
        int maxX = class_3532.method_15357(box.field_1320 - epsilon);
        int minY = class_3532.method_15357(box.field_1322 + epsilon);
        int maxY = class_3532.method_15357(box.field_1325 - epsilon);
        int minZ = class_3532.method_15357(box.field_1321 + epsilon);
        int maxZ = class_3532.method_15357(box.field_1324 - epsilon);

        // A box with no extent on an axis aligned to a block edge, e.g. minX = maxX = 5.0, floors
        // to 5 and 4, so the range is empty and nothing is scanned.
        if (maxX < minX || maxY < minY || maxZ < minZ) {
            return 0.0D;
        }

        class_2338.class_2339 pos = new class_2338.class_2339();

        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    pos.method_10103(x, y, z);
                    class_3610 fluidState = level.method_8316(pos);
                    if (!isTitanWaterLikeFluid(fluidState)) {
                        continue;
                    }

                    // The fluid height is measured from the cell's base, so adding y gives the
                    // surface in world coordinates.
                    double fluidTop = y + fluidState.method_15763(level, pos);
                    // Cells whose surface is at or below the feet add nothing, which keeps the
                    // result non-negative.
                    if (fluidTop > entityBottom) {
                        maxHeight = Math.max(maxHeight, fluidTop - entityBottom);
                    }
                }
            }
        }

        return maxHeight;
    }

    /**
     * Floors the point to its cell and is true only if that cell holds Titan fluid whose surface
     * lies strictly above y. Example: an eye at 70.3 in cell 70 with height 0.4 has its surface at
     * 70.4, so it is submerged; with height 0.3 it is not.
     */
    private static boolean isPositionSubmergedInTitanFluid(class_4538 level, double x, double y, double z) {
        class_2338 pos = class_2338.method_49637(x, y, z);
        class_3610 fluidState = level.method_8316(pos);
        if (!isTitanWaterLikeFluid(fluidState)) {
            return false;
        }

        double surfaceY = pos.method_10264() + fluidState.method_15763(level, pos);
        return y < surfaceY;
    }

    /**
     * Uses the same epsilon-shrunk cell scan as getEntityFluidHeight but stops at the first Titan
     * fluid cell that vertically overlaps the box: the box bottom is below the fluid top and the
     * box top is above the cell's base.
     */
    private static boolean isBoundingBoxInTitanFluid(class_4538 level, class_238 box) {
        double epsilon = 1.0E-7D;
        int minX = class_3532.method_15357(box.field_1323 + epsilon);
        int maxX = class_3532.method_15357(box.field_1320 - epsilon);
        int minY = class_3532.method_15357(box.field_1322 + epsilon);
        int maxY = class_3532.method_15357(box.field_1325 - epsilon);
        int minZ = class_3532.method_15357(box.field_1321 + epsilon);
        int maxZ = class_3532.method_15357(box.field_1324 - epsilon);

        if (maxX < minX || maxY < minY || maxZ < minZ) {
            return false;
        }

        class_2338.class_2339 pos = new class_2338.class_2339();

        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    pos.method_10103(x, y, z);
                    class_3610 fluidState = level.method_8316(pos);
                    if (!isTitanWaterLikeFluid(fluidState)) {
                        continue;
                    }

                    double fluidTop = y + fluidState.method_15763(level, pos);
                    if (box.field_1322 < fluidTop && box.field_1325 > y) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
