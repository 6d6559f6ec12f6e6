/*
 * Answers methane questions about the game world. It reports whether a fluid, point, entity or eye
 * is in methane, how deep an entity sits in it, which sideways current pushes it, and which
 * particle replaces a water particle near it. Several entity queries scan the block cells under
 * the entity's bounding box and compare each methane cell's top (cell Y plus fluid height) against
 * the box. The source fluid class calls getHorizontalFlow, spawnUnderwaterParticle and
 * dripParticle. World reads go through the getFluidStateSafely and getBlockStateSafely helpers,
 * which return empty fluid or air for unloaded positions.
 */
package zalsalix.ad_astra.fluid.methane;

import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.register.AddonParticle;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_4538;
import net.minecraft.class_5819;

public final class MethaneFluidHelper {
    private MethaneFluidHelper() {
    }

    /**
     * Identity check against the two registered methane fluids only; the fluid-state overload also
     * accepts tagged fluids.
     */
    public static boolean isMethane(class_3611 fluid) {
        return fluid == MethaneFluid.SOURCE || fluid == MethaneFluid.FLOWING;
    }

    /**
     * A null state is not methane. Otherwise the result is true for either methane fluid or for
     * any fluid in the MethaneFluidTags.METHANE tag, so other fluids can join by tag.
     */
    public static boolean isMethane(class_3610 fluidState) {
        if (fluidState == null) {
            return false;
        }

        return isMethane(fluidState.method_15772()) || fluidState.method_15767(MethaneFluidTags.METHANE);
    }

    /**
     * Checks the block cell containing the point and its six face neighbours. A particle just
     * outside a methane block, such as one above its surface, still counts. A null level gives
     * false.
     */
    public static boolean isParticleNearMethane(class_4538 level, double x, double y, double z) {
        if (level == null) {
            return false;
        }

        class_2338 pos = class_2338.method_49637(x, y, z);
        return isMethane(getFluidStateSafely(level, pos))
                || isMethane(getFluidStateSafely(level, pos.method_10084()))
                || isMethane(getFluidStateSafely(level, pos.method_10074()))
                || isMethane(getFluidStateSafely(level, pos.method_10095()))
                || isMethane(getFluidStateSafely(level, pos.method_10072()))
                || isMethane(getFluidStateSafely(level, pos.method_10078()))
                || isMethane(getFluidStateSafely(level, pos.method_10067()));
    }

    /**
     * True only when the cell holding the point contains methane and the point lies below that
     * cell's fluid surface. Example: y 64.5 in cell 64 with fluid height 0.875 gives surfaceY
     * 64.875, so the point is submerged; at y 64.9 it is not. Fluid in the cell above is not
     * considered.
     */
    public static boolean isPositionSubmergedInMethane(class_4538 level, double x, double y, double z) {
        if (level == null) {
            return false;
        }

        class_2338 pos = class_2338.method_49637(x, y, z);
        class_3610 fluidState = getFluidStateSafely(level, pos);

        if (!isMethane(fluidState)) {
            return false;
        }

        double surfaceY = (double) pos.method_10264() + fluidState.method_15763(level, pos);
        return y < surfaceY;
    }

    /**
     * Uses the entity's exact bounding box; a null entity or level gives false.
     */
    public static boolean isEntityInMethane(class_1297 entity) {
        if (entity == null) {
            return false;
        }

        class_1937 level = entity.method_37908();
        if (level == null) {
            return false;
        }

        return isBoundingBoxInMethane(level, entity.method_5829());
    }

    /**
     * A looser test used for particle remapping. The box is changed by 0.45 on the Y axis only
     * (method_1009), and an entity whose feet touch methane also counts.
     */
    public static boolean isEntityInMethaneForFluidInteraction(class_1297 entity) {
        if (entity == null) {
            return false;
        }

        class_1937 level = entity.method_37908();
        if (level == null) {
            return false;
        }

        return isBoundingBoxInMethane(level, entity.method_5829().method_1009(0.0, 0.45D, 0.0))
                || isEntityTouchingMethane(entity);
    }

    /**
     * Samples five points 0.02 above the box bottom: the centre, plus the four horizontal corners
     * pulled in by 0.001 so they stay inside the box's own cells.
     */
    public static boolean isEntityTouchingMethane(class_1297 entity) {
        if (entity == null) {
            return false;
        }

        class_1937 level = entity.method_37908();
        if (level == null) {
            return false;
        }

        class_238 box = entity.method_5829();
        double footY = box.field_1322 + 0.02D;
        double inset = 0.001D;
        double minX = box.field_1323 + inset;
        double maxX = box.field_1320 - inset;
        double minZ = box.field_1321 + inset;
        double maxZ = box.field_1324 - inset;
        double midX = (box.field_1323 + box.field_1320) * 0.5D;
        double midZ = (box.field_1321 + box.field_1324) * 0.5D;

        // A box narrower than twice the inset would produce inverted corners, so only the centre
        // is tested.
        if (maxX < minX || maxZ < minZ) {
            return isPositionSubmergedInMethane(level, midX, footY, midZ);
        }

        return isPositionSubmergedInMethane(level, minX, footY, minZ)
                || isPositionSubmergedInMethane(level, minX, footY, maxZ)
                || isPositionSubmergedInMethane(level, maxX, footY, minZ)
                || isPositionSubmergedInMethane(level, maxX, footY, maxZ)
                || isPositionSubmergedInMethane(level, midX, footY, midZ);
    }

    /**
     * Returns true as soon as any methane cell overlapping the box has a fluid top above the box
     * bottom while the box top is above that cell's floor.
     */
    private static boolean isBoundingBoxInMethane(class_4538 level, class_238 box) {
        // Moving each bound inward by epsilon before flooring stops an edge that lies exactly on a
        // block boundary from pulling in the next cell. For example, maxX 1.0 floors from
        // 0.9999999 to 0, not 1.
        double epsilon = 1.0E-7D;
        int minX = class_3532.method_15357(box.field_1323 + epsilon);
        int maxX = class_3532.method_15357(box.field_1320 - epsilon);
        int minY = class_3532.method_15357(box.field_1322 + epsilon);
        int maxY = class_3532.method_15357(box.field_1325 - epsilon);
        int minZ = class_3532.method_15357(box.field_1321 + epsilon);
        int maxZ = class_3532.method_15357(box.field_1324 - epsilon);

        // Only a box thinner than 2e-7 on some axis reaches this; such a box overlaps no cell.
        if (maxX < minX || maxY < minY || maxZ < minZ) {
            return false;
        }

        // One mutable position is reused for every cell of the scan.
        class_2338.class_2339 pos = new class_2338.class_2339();

        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    pos.method_10103(x, y, z);
                    class_3610 fluidState = getFluidStateSafely(level, pos);

                    if (isMethane(fluidState)) {
                        double fluidTop = (double) y + fluidState.method_15763(level, pos);

                        // Example: a box from 64.2 to 66.0 against fluidTop 64.875 overlaps,
                        // giving true; a box starting at 64.9 would not.
                        if (box.field_1322 < fluidTop && box.field_1325 > y) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Depth measured with the unchanged box.
     */
    public static double getEntityMovementFluidHeightInMethane(class_1297 entity) {
        if (entity == null) {
            return 0.0D;
        }

        return getEntityFluidHeightInMethane(entity, entity.method_5829());
    }

    /**
     * Depth measured with the box changed by 0.45 on Y, so cells just outside the plain box can
     * contribute; depth is still counted from the real box bottom.
     */
    public static double getEntityFluidHeightInMethane(class_1297 entity) {
        if (entity == null) {
            return 0.0D;
        }

        return getEntityFluidHeightInMethane(entity, entity.method_5829().method_1009(0.0, 0.45D, 0.0));
    }

    /**
     * Returns the largest amount by which any scanned methane cell's top rises above the entity's
     * bottom, or 0 when none does. Example: with the bottom at 64.2, a cell at y 64 with height
     * 0.875 gives 0.675. A second cell at y 65 with height 1.0 would give 1.8 and win.
     */
    private static double getEntityFluidHeightInMethane(class_1297 entity, class_238 sampleBox) {
        if (entity == null) {
            return 0.0D;
        }

        class_1937 level = entity.method_37908();
        if (level == null) {
            return 0.0D;
        }

        // The bottom comes from the entity's real box even when sampleBox differs, so both public
        // variants measure from the same height.
        double entityBottom = entity.method_5829().field_1322;
        double maxHeight = 0.0D;
        double epsilon = 1.0E-7D;

        int minX = class_3532.method_15357(sampleBox.field_1323 + epsilon);
        int maxX = class_3532.method_15357(sampleBox.field_1320 - epsilon);
        int minY = class_3532.method_15357(sampleBox.field_1322 + epsilon);
        int maxY = class_3532.method_15357(sampleBox.field_1325 - epsilon);
        int minZ = class_3532.method_15357(sampleBox.field_1321 + epsilon);
        int maxZ = class_3532.method_15357(sampleBox.field_1324 - epsilon);

        if (maxX < minX || maxY < minY || maxZ < minZ) {
            return 0.0D;
        }

        class_2338.class_2339 pos = new class_2338.class_2339();

        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    pos.method_10103(x, y, z);
                    class_3610 fluidState = getFluidStateSafely(level, pos);

                    if (isMethane(fluidState)) {
                        double fluidTop = (double) y + fluidState.method_15763(level, pos);

                        if (fluidTop > entityBottom) {
                            maxHeight = Math.max(maxHeight, fluidTop - entityBottom);
                        }
                    }
                }
            }
        }

        return maxHeight;
    }

    /**
     * Scans cells under the box footprint in a thin Y band around 0.1 above the feet and picks the
     * single methane cell with the largest flow vector by squared length. It keeps only that
     * flow's X and Z, normalises it and scales it to 0.014 times speedMultiplier. Flows are not
     * summed, so opposing currents do not cancel. Returns the zero vector when nothing flows.
     */
    public static class_243 getMethaneCurrentPush(class_1297 entity, double speedMultiplier) {
        if (entity == null) {
            return class_243.field_1353;
        }

        class_1937 level = entity.method_37908();
        if (level == null) {
            return class_243.field_1353;
        }

        class_238 box = entity.method_5829();
        double sampleY = box.field_1322 + 0.1D;
        double epsilon = 1.0E-7D;

        int minX = class_3532.method_15357(box.field_1323 + epsilon);
        int maxX = class_3532.method_15357(box.field_1320 - epsilon);
        // The band of ±0.49 around sampleY covers one or two cell layers. For example, a bottom of
        // 64.0 gives sampleY 64.1, minY floor(63.61)=63 and maxY floor(64.59)=64.
        int minY = class_3532.method_15357(sampleY - 0.49D);
        int maxY = class_3532.method_15357(sampleY + 0.49D);
        int minZ = class_3532.method_15357(box.field_1321 + epsilon);
        int maxZ = class_3532.method_15357(box.field_1324 - epsilon);

        if (maxX < minX || maxY < minY || maxZ < minZ) {
            return class_243.field_1353;
        }

        class_243 flow = new class_243(0.0D, 0.0D, 0.0D);
        double strongestFlow = 0.0D;
        class_2338.class_2339 pos = new class_2338.class_2339();

        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    pos.method_10103(x, y, z);
                    class_3610 fluidState = getFluidStateSafely(level, pos);

                    if (!isMethane(fluidState)) {
                        continue;
                    }

                    class_243 fluidFlow = fluidState.method_15758(level, pos);
                    double flowStrength = fluidFlow.method_1027();

                    // Strict greater-than keeps the first of equally strong cells in x, y, z scan
                    // order.
                    if (flowStrength > 1.0E-7D && flowStrength > strongestFlow) {
                        strongestFlow = flowStrength;
                        flow = fluidFlow;
                    }
                }
            }
        }

        if (strongestFlow <= 1.0E-7D || flow.method_1027() <= 1.0E-7D) {
            return class_243.field_1353;
        }

        // A purely vertical flow has no sideways part and yields no push.
        flow = new class_243(flow.field_1352, 0.0D, flow.field_1350);
        if (flow.method_1027() <= 1.0E-7D) {
            return class_243.field_1353;
        }

        flow = flow.method_1029();
        // Example: flow (0.6, -0.5, 0.8) becomes (0.6, 0, 0.8), already unit length. With
        // speedMultiplier 2 the push is (0.0168, 0, 0.0224).
        return flow.method_1021(0.014D * speedMultiplier);
    }

    /**
     * Adds the push to the entity's velocity once per call. A null entity gets a zero push and
     * returns before any velocity is touched.
     */
    public static void applyMethaneCurrent(class_1297 entity, double speedMultiplier) {
        class_243 push = getMethaneCurrentPush(entity, speedMultiplier);

        if (push.method_1027() <= 1.0E-7D) {
            return;
        }

        entity.method_18799(entity.method_18798().method_1019(push));
    }

    /**
     * Returns the direction the fluid flows across its four horizontal neighbours, as a unit X/Z
     * vector or zero. Each empty or methane neighbour adds its direction times (own height minus
     * neighbour height), so the result points toward lower neighbours and away from higher ones.
     * Other fluids and neighbours with no height difference add nothing.
     */
    public static class_243 getHorizontalFlow(class_1922 level, class_2338 pos, class_3610 state) {
        double flowX = 0.0D;
        double flowZ = 0.0D;
        class_2338.class_2339 mutablePos = new class_2338.class_2339();

        for (class_2350 direction : class_2350.class_2353.field_11062) {
            mutablePos.method_25505(pos, direction);
            class_3610 adjacentFluid = getFluidStateSafely(level, mutablePos);

            if (!affectsMethaneFlow(adjacentFluid)) {
                continue;
            }

            float adjacentHeight = adjacentFluid.method_20785();
            float heightDifference = 0.0F;

            // Only a neighbour with zero fluid height can be open space, so only then is the cell
            // below it inspected.
            if (adjacentHeight == 0.0F) {
                class_2680 adjacentState = getBlockStateSafely(level, mutablePos);

                // An open neighbour over fluid counts as a drop one level down
                if (!adjacentState.method_51366()) {
                    class_2338 belowPos = mutablePos.method_10074();
                    class_3610 belowFluid = getFluidStateSafely(level, belowPos);

                    if (affectsMethaneFlow(belowFluid)) {
                        adjacentHeight = belowFluid.method_20785();

                        if (adjacentHeight > 0.0F) {
                            // Example: own 0.5 and below 0.8888889 gives 0.5; below 0.5 gives
                            // about 0.889, a stronger pull toward the drop.
                            heightDifference = state.method_20785() - (adjacentHeight - 0.8888889F);
                        }
                    }
                }
            } else if (adjacentHeight > 0.0F) {
                // Example: own 0.7 against a neighbour at 0.4 adds 0.3 toward it; a neighbour at
                // 0.9 adds -0.2, pointing away.
                heightDifference = state.method_20785() - adjacentHeight;
            }

            if (heightDifference == 0.0F) {
                continue;
            }

            // Each horizontal direction has a single nonzero offset of 1 or -1, so every neighbour
            // feeds only one axis.
            flowX += direction.method_10148() * heightDifference;
            flowZ += direction.method_10165() * heightDifference;
        }

        class_243 horizontalFlow = new class_243(flowX, 0.0D, flowZ);
        if (horizontalFlow.method_1027() <= 1.0E-7D) {
            return class_243.field_1353;
        }

        // Normalised so only direction matters; contributions of (0.3, 0, 0.3) become about
        // (0.707, 0, 0.707).
        return horizontalFlow.method_1029();
    }

    /**
     * Tests submersion at the entity's eye position, so an entity in shallow methane with its head
     * above the surface gets false.
     */
    public static boolean isEntityEyeInMethane(class_1297 entity) {
        if (entity == null) {
            return false;
        }

        class_1937 level = entity.method_37908();
        if (level == null) {
            return false;
        }

        class_243 eyePosition = entity.method_33571();
        return isPositionSubmergedInMethane(level, eyePosition.field_1352, eyePosition.field_1351, eyePosition.field_1350);
    }

    /**
     * Spawns at most one ambient particle per call, at a random spot inside the cell.
     */
    public static void spawnUnderwaterParticle(class_1937 level, class_2338 pos, class_3610 state, class_5819 random) {
        // The roll succeeds 1 in 10 times when method_15771 holds for the state, else 1 in 20.
        int chance = state.method_15771() ? 10 : 20;
        if (random.method_43048(chance) != 0) {
            return;
        }

        double x = pos.method_10263() + random.method_43058();
        // Y stays between 0.1 and 0.9 above the cell floor; the particle drifts upward at 0.015.
        double y = pos.method_10264() + 0.1D + random.method_43058() * 0.8D;
        double z = pos.method_10260() + random.method_43058();

        level.method_8406(underwaterParticle(), x, y, z, 0.0D, 0.015D, 0.0D);
    }

    /**
     * Emits 0 to 2 bubble particles and 3 to 6 splash particles around the entity. Each lands
     * within 0.35 of the entity's width from its position on X and Z, and anywhere in the lower
     * 90% of its height. Splashes rise faster (0.04 to 0.07) than bubbles (0.02 to 0.04). A null
     * level or entity does nothing.
     */
    public static void spawnMethaneBubbleBurst(class_1937 level, class_1297 entity, class_5819 random) {
        if (level == null || entity == null) {
            return;
        }

        int bubbleCount = random.method_43048(3);
        for (int i = 0; i < bubbleCount; i++) {
            double x = entity.method_23317() + (random.method_43058() * 2.0D - 1.0D) * entity.method_17681() * 0.35D;
            double y = entity.method_23318() + random.method_43058() * entity.method_17682() * 0.9D;
            double z = entity.method_23321() + (random.method_43058() * 2.0D - 1.0D) * entity.method_17681() * 0.35D;
            double xSpeed = (random.method_43058() * 2.0D - 1.0D) * 0.025D;
            double ySpeed = 0.02D + random.method_43058() * 0.02D;
            double zSpeed = (random.method_43058() * 2.0D - 1.0D) * 0.025D;

            level.method_8406(AddonParticle.METHANE_BUBBLE, x, y, z, xSpeed, ySpeed, zSpeed);
        }

        int splashCount = 3 + random.method_43048(4);
        for (int i = 0; i < splashCount; i++) {
            double x = entity.method_23317() + (random.method_43058() * 2.0D - 1.0D) * entity.method_17681() * 0.35D;
            double y = entity.method_23318() + random.method_43058() * entity.method_17682() * 0.9D;
            double z = entity.method_23321() + (random.method_43058() * 2.0D - 1.0D) * entity.method_17681() * 0.35D;
            double xSpeed = (random.method_43058() * 2.0D - 1.0D) * 0.03D;
            double ySpeed = 0.04D + random.method_43058() * 0.03D;
            double zSpeed = (random.method_43058() * 2.0D - 1.0D) * 0.03D;

            level.method_8406(AddonParticle.METHANE_SPLASH, x, y, z, xSpeed, ySpeed, zSpeed);
        }
    }

    /**
     * The single place choosing the ambient particle, shared by spawning and by both remap
     * methods.
     */
    public static class_2394 underwaterParticle() {
        return AddonParticle.METHANE_UNDERWATER;
    }

    public static class_2394 dripParticle() {
        return AddonParticle.METHANE_DRIPPING_WATER;
    }

    /**
     * True for a block particle whose block's fluid state is water-tagged or methane. Other block
     * particles are left for the remap to pass through unchanged.
     */
    private static boolean isWaterLikeBlockParticle(class_2388 particleOption) {
        if (particleOption == null) {
            return false;
        }

        class_3610 fluidState = particleOption.method_10278().method_26227();
        return fluidState.method_15767(class_3486.field_15517) || isMethane(fluidState);
    }

    /**
     * Builds a new block particle from the methane block's default state on each call.
     */
    private static class_2394 methaneBlockParticle() {
        return new class_2388(class_2398.field_11217, AddonBlock.METHANE.method_9564());
    }

    /**
     * Swaps water-style particles for methane ones when the entity passes the loose
     * fluid-interaction test. A null input or any unmatched particle is returned unchanged. The
     * mapping matches remapWaterParticle's.
     */
    public static class_2394 remapEntityInteractionParticle(class_1297 entity, class_2394 original) {
        if (entity == null || original == null || !isEntityInMethaneForFluidInteraction(entity)) {
            return original;
        }

        if (original instanceof class_2388 blockParticleOption && isWaterLikeBlockParticle(blockParticleOption)) {
            return methaneBlockParticle();
        }

        if (original == class_2398.field_11247 || original == class_2398.field_11241 || original == class_2398.field_11238) {
            return AddonParticle.METHANE_BUBBLE;
        }

        if (original == class_2398.field_11202) {
            return AddonParticle.METHANE_SPLASH;
        }

        if (original == class_2398.field_11210) {
            return underwaterParticle();
        }

        if (original == class_2398.field_18306 || original == class_2398.field_11232) {
            return dripParticle();
        }

        return original;
    }

    /**
     * Position-based counterpart of the entity remap. The gate is methane in the particle's cell
     * or one of its six neighbours.
     */
    public static class_2394 remapWaterParticle(class_4538 level, class_2394 original, double x, double y, double z) {
        if (!isParticleNearMethane(level, x, y, z)) {
            return original;
        }

        if (original instanceof class_2388 blockParticleOption && isWaterLikeBlockParticle(blockParticleOption)) {
            return methaneBlockParticle();
        }

        if (original == class_2398.field_11247) {
            return AddonParticle.METHANE_BUBBLE;
        }

        if (original == class_2398.field_11241) {
            return AddonParticle.METHANE_BUBBLE;
        }

        if (original == class_2398.field_11238) {
            return AddonParticle.METHANE_BUBBLE;
        }

        if (original == class_2398.field_11202) {
            return AddonParticle.METHANE_SPLASH;
        }

        if (original == class_2398.field_18306) {
            return dripParticle();
        }

        if (original == class_2398.field_11210) {
            return underwaterParticle();
        }

        if (original == class_2398.field_11232) {
            return dripParticle();
        }

        return original;
    }

    /**
     * Only empty cells and methane take part in flow comparison; any other fluid is skipped.
     */
    private static boolean affectsMethaneFlow(class_3610 fluidState) {
        return fluidState.method_15769() || isMethane(fluidState);
    }

    /**
     * A position whose chunk is not loaded reads as the empty fluid's default state, so scans see
     * no fluid there.
     */
    private static class_3610 getFluidStateSafely(class_4538 level, class_2338 pos) {
        if (!level.method_22340(pos)) {
            return class_3612.field_15906.method_15785();
        }

        return level.method_8316(pos);
    }

    /**
     * The loaded check needs a class_4538; any other view is read directly.
     */
    private static class_3610 getFluidStateSafely(class_1922 level, class_2338 pos) {
        if (level instanceof class_4538 levelReader) {
            return getFluidStateSafely(levelReader, pos);
        }

        return level.method_8316(pos);
    }

    /**
     * An unloaded position reads as air's default state, which getHorizontalFlow treats as open
     * space.
     */
    private static class_2680 getBlockStateSafely(class_1922 level, class_2338 pos) {
        if (level instanceof class_4538 levelReader && !levelReader.method_22340(pos)) {
            return class_2246.field_10124.method_9564();
        }

        return level.method_8320(pos);
    }
}
