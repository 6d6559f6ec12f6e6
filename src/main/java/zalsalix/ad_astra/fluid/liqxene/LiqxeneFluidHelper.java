/*
 * Implements liqxene as a finite fluid of 0 to 8 units per block. Buckets add or remove one unit,
 * and tickFiniteFluid moves units first straight down, then sideways toward the nearest drop found
 * by a short breadth-first search. Every write goes through setAmount and setBlockInternal, which
 * count it on a per-thread counter so isInternalUpdate can tell these writes apart from outside
 * changes. Each move schedules ticks for nearby liqxene so the flow continues. Touching a foreign
 * fluid or certain blocks sets off a reaction that clears nearby liqxene, explodes and drops a
 * nugget, and further helpers answer particle, submersion and entity checks.
 */
package zalsalix.ad_astra.fluid.liqxene;

import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.register.AddonItem;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2404;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3922;
import net.minecraft.class_4538;

public final class LiqxeneFluidHelper {
    /**
     * Upper bound, in horizontal steps, for the drop-path search used by both spreading checks;
     * with 4, a drop five or more blocks away is ignored.
     */
    private static final int MAX_HORIZONTAL_SEARCH = 4;
    /**
     * Sentinel for no drop found; as Integer.MAX_VALUE it also loses every nearest-first
     * comparison in chooseSpreadDirection.
     */
    private static final int NO_DROP_PATH = Integer.MAX_VALUE;
    /**
     * Half-width of the cube cleared by triggerReaction: 5 gives an 11 by 11 by 11 region centred
     * on the trigger.
     */
    private static final int REACTION_RADIUS = 5;
    private static final float REACTION_EXPLOSION_POWER = 2.0F;
    /**
     * Per-thread nesting depth of writes made by setBlockInternal; a counter rather than a flag,
     * so nested writes on one thread keep isInternalUpdate true until the outermost write ends.
     */
    private static final ThreadLocal<Integer> INTERNAL_UPDATES = ThreadLocal.withInitial(() -> 0);

    private LiqxeneFluidHelper() {
    }

    public static boolean isLiqxene(class_3611 fluid) {
        return fluid == LiqxeneFluid.SOURCE || fluid == LiqxeneFluid.FLOWING;
    }

    /**
     * A state counts as liqxene if its fluid is one of the two LiqxeneFluid instances or it
     * carries the LIQXENE tag; null yields false.
     */
    public static boolean isLiqxene(class_3610 fluidState) {
        if (fluidState == null) {
            return false;
        }
        return isLiqxene(fluidState.method_15772()) || fluidState.method_15767(LiqxeneFluidTags.LIQXENE);
    }

    /**
     * Amount in units: 8 when method_15771 is true, otherwise the value of method_15761; any state
     * that is not liqxene gives 0.
     */
    public static int getStoredAmount(class_3610 fluidState) {
        if (!isLiqxene(fluidState)) {
            return 0;
        }
        return fluidState.method_15771() ? 8 : fluidState.method_15761();
    }

    public static int getStoredAmount(class_4538 level, class_2338 pos) {
        return getStoredAmount(level.method_8316(pos));
    }

    public static boolean isInternalUpdate() {
        return INTERNAL_UPDATES.get() > 0;
    }

    /**
     * Probes the block holding the point plus its six face neighbours, stopping at the first
     * liqxene hit; a null level gives false.
     */
    public static boolean isParticleNearLiqxene(class_4538 level, double x, double y, double z) {
        if (level == null) {
            return false;
        }

        class_2338 pos = class_2338.method_49637(x, y, z);
        return isLiqxene(level.method_8316(pos))
                || isLiqxene(level.method_8316(pos.method_10084()))
                || isLiqxene(level.method_8316(pos.method_10074()))
                || isLiqxene(level.method_8316(pos.method_10095()))
                || isLiqxene(level.method_8316(pos.method_10072()))
                || isLiqxene(level.method_8316(pos.method_10078()))
                || isLiqxene(level.method_8316(pos.method_10067()));
    }

    /**
     * Suppression applies only next to liqxene. A block particle is suppressed when its block's
     * fluid is in the class_3486.field_15517 tag or is liqxene; any other particle only when it is
     * one of the eight listed types.
     */
    public static boolean shouldSuppressParticle(class_4538 level, class_2394 original, double x, double y, double z) {
        if (!isParticleNearLiqxene(level, x, y, z) || original == null) {
            return false;
        }

        if (original instanceof class_2388 blockParticleOption) {
            class_3610 fluidState = blockParticleOption.method_10278().method_26227();
            return fluidState.method_15767(class_3486.field_15517) || isLiqxene(fluidState);
        }

        return original == class_2398.field_11247
                || original == class_2398.field_11241
                || original == class_2398.field_11238
                || original == class_2398.field_11243
                || original == class_2398.field_11202
                || original == class_2398.field_11210
                || original == class_2398.field_18306
                || original == class_2398.field_11232;
    }

    public static boolean isPositionSubmergedInLiqxene(class_4538 level, double x, double y, double z) {
        if (level == null) {
            return false;
        }

        class_2338 pos = class_2338.method_49637(x, y, z);
        class_3610 fluidState = level.method_8316(pos);
        if (!isLiqxene(fluidState)) {
            return false;
        }

        // The surface is the block's base Y plus the method_15763 height: base 64 and height 0.5
        // give 64.5, so y 64.3 counts as submerged and y 64.7 does not.
        double surfaceY = pos.method_10264() + fluidState.method_15763(level, pos);
        return y < surfaceY;
    }

    /**
     * Tests the entity's whole bounding box, unlike isEntityEyeInLiqxene, which tests only the eye
     * point.
     */
    public static boolean isEntityInLiqxene(class_1297 entity) {
        if (entity == null) {
            return false;
        }

        class_4538 level = entity.method_37908();
        if (level == null) {
            return false;
        }

        return isBoundingBoxInLiqxene(level, entity.method_5829());
    }

    public static boolean isEntityEyeInLiqxene(class_1297 entity) {
        if (entity == null) {
            return false;
        }

        class_4538 level = entity.method_37908();
        if (level == null) {
            return false;
        }

        class_243 eyePosition = entity.method_33571();
        return isPositionSubmergedInLiqxene(level, eyePosition.field_1352, eyePosition.field_1351, eyePosition.field_1350);
    }

    /**
     * True while the block holds fewer than 8 units, or is empty and able to accept liqxene.
     */
    public static boolean canPlaceBucketUnit(class_4538 level, class_2338 pos) {
        return getFreeCapacity(level, pos) > 0;
    }

    /**
     * Adds exactly one unit and returns false when the block is full or cannot take liqxene; on
     * success, nearby liqxene is ticked so it can react to the new unit.
     */
    public static boolean placeBucketUnit(class_3218 level, class_2338 pos) {
        if (addAmount(level, pos, 1) <= 0) {
            return false;
        }

        scheduleAffectedTicks(level, pos);
        return true;
    }

    /**
     * One drained unit becomes one filled bucket; when nothing could be drained,
     * class_1799.field_8037 is returned.
     */
    public static class_1799 pickupBucketUnit(class_1936 level, class_2338 pos) {
        if (!drainUnit(level, pos)) {
            return class_1799.field_8037;
        }

        return new class_1799(AddonItem.LIQXENE_BUCKET);
    }

    /**
     * Removes one unit; a block holding exactly 1 unit is cleared entirely through setAmount.
     */
    public static boolean drainUnit(class_1936 level, class_2338 pos) {
        int storedAmount = getStoredAmount(level, pos);
        if (storedAmount <= 0) {
            return false;
        }

        if (!setAmount(level, pos, storedAmount - 1)) {
            return false;
        }

        // Ticks can only be scheduled on a class_3218, so on other level types the change stands
        // without any follow-up flow.
        if (level instanceof class_3218 serverLevel) {
            scheduleAffectedTicks(serverLevel, pos);
        }

        return true;
    }

    /**
     * Each tick runs these steps in order: delete at the bottom, check hazards, fall, then spread
     * sideways into at most one neighbour.
     */
    public static void tickFiniteFluid(class_3218 level, class_2338 pos, class_3610 fluidState) {
        if (!isLiqxene(fluidState)) {
            return;
        }

        // Liqxene at or below the level's minimum Y (method_31607) is deleted rather than moved.
        if (pos.method_10264() <= level.method_31607()) {
            setAmount(level, pos, 0);
            return;
        }

        // Hazards are checked before any movement, so a block touching one reacts instead of
        // flowing away first.
        if (tryTriggerDestabilization(level, pos)) {
            return;
        }

        int amount = getStoredAmount(level, pos);
        if (amount <= 0) {
            setAmount(level, pos, 0);
            return;
        }

        class_2338 belowPos = pos.method_10074();
        int freeBelow = getFreeCapacity(level, belowPos);
        // Falling takes priority: 6 units over an empty block all move down and the tick ends,
        // while over a block holding 6 only 2 move and the remaining 4 go on to spread.
        if (freeBelow > 0) {
            int transferred = addAmount(level, belowPos, Math.min(amount, freeBelow));
            if (transferred > 0) {
                amount -= transferred;
                setAmount(level, pos, amount);
                scheduleAffectedTicks(level, pos, belowPos);
                if (amount <= 0) {
                    return;
                }
            }
        }

        class_2350 spreadDirection = chooseSpreadDirection(level, pos, amount);
        if (spreadDirection == null) {
            return;
        }

        // The chosen neighbour is measured again here, because chooseSpreadDirection only returns
        // a direction.
        class_2338 targetPos = pos.method_10093(spreadDirection);
        int targetAmount = getStoredAmount(level, targetPos);
        int freeCapacity = getFreeCapacity(level, targetPos);
        int difference = amount - targetAmount;
        int dropDistance = findNearestDropDistance(level, targetPos, MAX_HORIZONTAL_SEARCH);
        boolean hasDropPath = dropDistance != NO_DROP_PATH;

        // Without a nearby drop, only spread when the level difference is more than one unit.
        if (difference <= 0 || !hasDropPath && difference <= 1 || freeCapacity <= 0) {
            return;
        }

        // Halving the difference levels the two blocks: 6 units beside 2 gives a difference of 4
        // and moves 2, leaving 4 and 4, while 5 beside 0 moves 2. The max keeps at least one unit
        // moving when a drop path allows a difference of 1.
        int transferAmount = hasDropPath && amount == 1
                ? 1
                : Math.max(1, difference / 2);
        // Caps the transfer at what this block holds and what the target can take.
        transferAmount = Math.min(transferAmount, amount);
        transferAmount = Math.min(transferAmount, freeCapacity);

        if (transferAmount <= 0) {
            return;
        }

        int accepted = addAmount(level, targetPos, transferAmount);
        if (accepted <= 0) {
            return;
        }

        // The source loses only what addAmount actually accepted, so no units are created or lost
        // when the target takes less than offered.
        setAmount(level, pos, amount - accepted);
        scheduleAffectedTicks(level, pos, targetPos);
    }

    /**
     * Prefers any lower neighbour with a drop path, nearest first, then the lowest amount. Without one
     * it takes the lowest neighbour that is more than one unit lower. Returns null when nothing
     * qualifies.
     */
    private static class_2350 chooseSpreadDirection(class_3218 level, class_2338 pos, int amount) {
        List<class_2350> directions = new ArrayList<>(class_2350.class_2353.field_11062.method_29716().toList());
        // Because only a strictly better candidate replaces the current best, this shuffle, seeded
        // from the level's random, makes ties go to a random neighbour instead of a fixed
        // direction order.
        Collections.shuffle(directions, new Random(level.field_9229.method_43055()));

        class_2350 bestDirection = null;
        int bestDropDistance = NO_DROP_PATH;
        int bestNeighborAmount = Integer.MAX_VALUE;
        boolean bestHasDropPath = false;

        for (class_2350 direction : directions) {
            class_2338 targetPos = pos.method_10093(direction);
            int freeCapacity = getFreeCapacity(level, targetPos);
            // Full or blocked neighbours are skipped before any distance work.
            if (freeCapacity <= 0) {
                continue;
            }

            int targetAmount = getStoredAmount(level, targetPos);
            int difference = amount - targetAmount;
            int dropDistance = findNearestDropDistance(level, targetPos, MAX_HORIZONTAL_SEARCH);
            boolean hasDropPath = dropDistance != NO_DROP_PATH;
            if (difference <= 0) {
                continue;
            }

            if (hasDropPath) {
                if (!bestHasDropPath
                        || dropDistance < bestDropDistance
                        || dropDistance == bestDropDistance && targetAmount < bestNeighborAmount) {
                    bestDirection = direction;
                    bestDropDistance = dropDistance;
                    bestNeighborAmount = targetAmount;
                    bestHasDropPath = true;
                }
                continue;
            }

            // Any drop-path candidate outranks these. For example, 5 units beside neighbours
            // holding 3 and 4 with no drop give differences 2 and 1, so only the neighbour holding
            // 3 qualifies.
            if (!bestHasDropPath && difference > 1 && targetAmount < bestNeighborAmount) {
                bestDirection = direction;
                bestNeighborAmount = targetAmount;
            }
        }

        return bestDirection;
    }

    /**
     * Breadth-first search over horizontal neighbours from startPos. It returns the step count to
     * the nearest passable block whose block below has free capacity, 0 when startPos itself can
     * drop, and NO_DROP_PATH otherwise; a hole under the block two steps east gives 2.
     */
    private static int findNearestDropDistance(class_4538 level, class_2338 startPos, int maxDistance) {
        if (canFlowDownFrom(level, startPos)) {
            return 0;
        }

        record SearchNode(class_2338 pos, int distance) {
        }

        ArrayDeque<SearchNode> queue = new ArrayDeque<>();
        Set<class_2338> visited = new HashSet<>();
        queue.add(new SearchNode(startPos, 0));
        visited.add(startPos);

        while (!queue.isEmpty()) {
            SearchNode node = queue.removeFirst();
            // Nodes at maxDistance are not expanded, so the largest distance ever returned is
            // maxDistance.
            if (node.distance() >= maxDistance) {
                continue;
            }

            for (class_2350 direction : class_2350.class_2353.field_11062) {
                class_2338 nextPos = node.pos().method_10093(direction);
                // visited.add doubles as the membership test, so each position is examined at most
                // once even when several routes reach it.
                if (!visited.add(nextPos) || !canTraverseHorizontally(level, nextPos)) {
                    continue;
                }

                int nextDistance = node.distance() + 1;
                // Testing each node as it is enqueued still yields the shortest distance, since
                // breadth-first order reaches every node at distance d before any at d plus 1.
                if (canFlowDownFrom(level, nextPos)) {
                    return nextDistance;
                }

                queue.addLast(new SearchNode(nextPos, nextDistance));
            }
        }

        return NO_DROP_PATH;
    }

    /**
     * True when the block below is an accepting empty block or liqxene holding fewer than 8 units.
     */
    private static boolean canFlowDownFrom(class_4538 level, class_2338 pos) {
        return getFreeCapacity(level, pos.method_10074()) > 0;
    }

    /**
     * Liqxene blocks are passable at any amount; any other block must hold no fluid and satisfy
     * method_26215 or method_45474.
     */
    private static boolean canTraverseHorizontally(class_4538 level, class_2338 pos) {
        if (getStoredAmount(level, pos) > 0) {
            return true;
        }

        class_2680 blockState = level.method_8320(pos);
        class_3610 fluidState = level.method_8316(pos);
        if (!fluidState.method_15769()) {
            return false;
        }

        return blockState.method_26215() || blockState.method_45474();
    }

    /**
     * Accepts at most 8 minus the current amount: adding 5 to a block holding 6 stores 8 and
     * returns 2. It returns 0 when the block is full or setAmount refuses the write.
     */
    private static int addAmount(class_1936 level, class_2338 pos, int amountToAdd) {
        int currentAmount = getStoredAmount(level, pos);
        int acceptedAmount = Math.min(amountToAdd, 8 - currentAmount);
        if (acceptedAmount <= 0) {
            return 0;
        }

        if (!setAmount(level, pos, currentAmount + acceptedAmount)) {
            return 0;
        }

        return acceptedAmount;
    }

    /**
     * Zero or less clears liqxene to the class_2246.field_10124 default state, and returns false
     * if there was no liqxene to clear. Positive amounts are written only into liqxene or into a
     * fluid-free block that satisfies method_26215 or method_45474, so other fluids and solid
     * blocks are refused.
     */
    private static boolean setAmount(class_1936 level, class_2338 pos, int amount) {
        class_2680 currentState = level.method_8320(pos);
        class_3610 currentFluid = currentState.method_26227();

        if (amount <= 0) {
            if (isLiqxene(currentFluid)) {
                return setBlockInternal(level, pos, class_2246.field_10124.method_9564(), 3);
            }
            return false;
        }

        if (!isLiqxene(currentFluid) && !currentFluid.method_15769()) {
            return false;
        }

        if (!currentState.method_26215() && !isLiqxene(currentFluid) && !currentState.method_45474()) {
            return false;
        }

        // Positive values are clamped into 1 to 8 before the block state is chosen, so an
        // oversized amount still yields a valid state.
        int clampedAmount = class_3532.method_15340(amount, 1, 8);
        return setBlockInternal(level, pos, blockStateForAmount(clampedAmount), 3);
    }

    /**
     * The field_11278 property counts down from full: 8 units map to 0, and 3 units map to 5.
     */
    private static class_2680 blockStateForAmount(int amount) {
        if (amount >= 8) {
            return (class_2680) AddonBlock.LIQXENE.method_9564().method_11657(class_2404.field_11278, 0);
        }

        return (class_2680) AddonBlock.LIQXENE.method_9564().method_11657(class_2404.field_11278, 8 - amount);
    }

    /**
     * Follows the same placement rule as setAmount. It gives 8 minus stored for liqxene, 0 for
     * other fluids and for blocks that satisfy neither method_26215 nor method_45474, and 8 for an
     * accepting empty block.
     */
    private static int getFreeCapacity(class_4538 level, class_2338 pos) {
        class_3610 fluidState = level.method_8316(pos);
        if (isLiqxene(fluidState)) {
            return 8 - getStoredAmount(fluidState);
        }

        class_2680 blockState = level.method_8320(pos);
        if (!fluidState.method_15769()) {
            return 0;
        }

        if (!blockState.method_26215() && !blockState.method_45474()) {
            return 0;
        }

        return 8;
    }

    /**
     * The block is cleared first and its units are then pushed into its six neighbours. It returns
     * true when at least one unit found room, and units that fit nowhere are discarded.
     */
    public static boolean redistributeFromReplacedLiqxene(class_3218 level, class_2338 replacedPos) {
        int amount = getStoredAmount(level, replacedPos);
        if (amount <= 0) {
            return false;
        }

        setAmount(level, replacedPos, 0);
        int remaining = distributeAmount(level, replacedPos, amount);
        scheduleAffectedTicks(level, replacedPos);
        return remaining < amount;
    }

    /**
     * Scans all six neighbours: any fluid other than liqxene, or a block matched by
     * isDestabilizingBlock, sets off a reaction centred on pos and ends the scan with true.
     */
    public static boolean tryTriggerDestabilization(class_3218 level, class_2338 pos) {
        if (getStoredAmount(level, pos) <= 0) {
            return false;
        }

        for (class_2350 direction : class_2350.values()) {
            class_2338 neighborPos = pos.method_10093(direction);
            class_3610 neighborFluid = level.method_8316(neighborPos);
            if (!neighborFluid.method_15769() && !isLiqxene(neighborFluid)) {
                triggerReaction(level, pos);
                return true;
            }

            if (isDestabilizingBlock(level.method_8320(neighborPos))) {
                triggerReaction(level, pos);
                return true;
            }
        }

        return false;
    }

    /**
     * For a hazard at hazardPos, the hazard block is checked first and then its six neighbours;
     * the first one holding liqxene sets off a single reaction.
     */
    public static boolean tryTriggerDestabilizationFromHazard(class_3218 level, class_2338 hazardPos) {
        if (tryTriggerDestabilizationAt(level, hazardPos)) {
            return true;
        }

        for (class_2350 direction : class_2350.values()) {
            if (tryTriggerDestabilizationAt(level, hazardPos.method_10093(direction))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Each origin wakes itself and its six neighbours, since a change in its amount can let any of
     * them fall or spread; null entries are skipped.
     */
    private static void scheduleAffectedTicks(class_3218 level, class_2338... positions) {
        for (class_2338 origin : positions) {
            if (origin == null) {
                continue;
            }

            scheduleLiqxeneTick(level, origin);
            scheduleLiqxeneTick(level, origin.method_10084());
            scheduleLiqxeneTick(level, origin.method_10074());
            for (class_2350 direction : class_2350.class_2353.field_11062) {
                scheduleLiqxeneTick(level, origin.method_10093(direction));
            }
        }
    }

    /**
     * Only positions passing method_22340 that still hold liqxene get a tick on
     * AddonBlock.LIQXENE, 4 ticks later.
     */
    private static void scheduleLiqxeneTick(class_3218 level, class_2338 pos) {
        if (!level.method_22340(pos)) {
            return;
        }

        if (isLiqxene(level.method_8316(pos))) {
            level.method_39279(pos, AddonBlock.LIQXENE, 4);
        }
    }

    private static boolean isBoundingBoxInLiqxene(class_4538 level, class_238 box) {
        // The small inset keeps a box edge lying exactly on a block boundary from reaching into
        // the next block: a maxY of 65.0 floors to 64, not 65.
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
                    int storedAmount = getStoredAmount(level, pos);
                    if (storedAmount <= 0) {
                        continue;
                    }

                    class_3610 fluidState = level.method_8316(pos);
                    double fluidTop = y + fluidState.method_15763(level, pos);
                    // A cell counts only when the box overlaps its filled part, from y up to y
                    // plus the fluid height.
                    if (box.field_1322 < fluidTop && box.field_1325 > y) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Raises INTERNAL_UPDATES around the write; the finally lowers it again even if the write
     * throws, so the counter cannot stay raised.
     */
    private static boolean setBlockInternal(class_1936 level, class_2338 pos, class_2680 state, int flags) {
        INTERNAL_UPDATES.set(INTERNAL_UPDATES.get() + 1);
        try {
            return level.method_8652(pos, state, flags);
        } finally {
            INTERNAL_UPDATES.set(INTERNAL_UPDATES.get() - 1);
        }
    }

    /**
     * Returns the units left over. Loaded neighbours already holding liqxene are filled first,
     * least full first, then empty accepting neighbours. For example, 5 units beside blocks
     * holding 6 and 7 put 2 into the 6, 1 into the 7 and the last 2 into an empty neighbour.
     */
    private static int distributeAmount(class_3218 level, class_2338 origin, int amount) {
        int remaining = amount;
        List<class_2338> existingTargets = new ArrayList<>();
        List<class_2338> airTargets = new ArrayList<>();

        for (class_2350 direction : class_2350.values()) {
            class_2338 targetPos = origin.method_10093(direction);
            if (!level.method_22340(targetPos)) {
                continue;
            }

            int storedAmount = getStoredAmount(level, targetPos);
            if (storedAmount > 0) {
                existingTargets.add(targetPos);
            } else if (getFreeCapacity(level, targetPos) > 0) {
                airTargets.add(targetPos);
            }
        }

        existingTargets.sort(Comparator.comparingInt(pos -> getStoredAmount(level, pos)));
        for (class_2338 targetPos : existingTargets) {
            if (remaining <= 0) {
                return 0;
            }

            remaining -= addAmount(level, targetPos, remaining);
        }

        for (class_2338 targetPos : airTargets) {
            if (remaining <= 0) {
                return 0;
            }

            remaining -= addAmount(level, targetPos, remaining);
        }

        return remaining;
    }

    /**
     * Clears every liqxene block in the cube, then explodes with REACTION_EXPLOSION_POWER at the
     * block centre using class_7867.field_40888. It then spawns one LIQXENE_NUGGET item there with
     * velocity class_243.field_1353.
     */
    private static void triggerReaction(class_3218 level, class_2338 pos) {
        for (int x = pos.method_10263() - REACTION_RADIUS; x <= pos.method_10263() + REACTION_RADIUS; x++) {
            for (int y = pos.method_10264() - REACTION_RADIUS; y <= pos.method_10264() + REACTION_RADIUS; y++) {
                for (int z = pos.method_10260() - REACTION_RADIUS; z <= pos.method_10260() + REACTION_RADIUS; z++) {
                    class_2338 targetPos = new class_2338(x, y, z);
                    if (getStoredAmount(level, targetPos) > 0) {
                        clearLiqxene(level, targetPos);
                    }
                }
            }
        }

        level.method_8437(null, pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D,
                REACTION_EXPLOSION_POWER, class_1937.class_7867.field_40888);

        class_1542 itemEntity = new class_1542(level, pos.method_10263() + 0.5D, pos.method_10264() + 0.5D,
                pos.method_10260() + 0.5D, new class_1799(AddonItem.LIQXENE_NUGGET));
        itemEntity.method_18799(class_243.field_1353);
        level.method_8649(itemEntity);
    }

    private static void clearLiqxene(class_3218 level, class_2338 pos) {
        setAmount(level, pos, 0);
    }

    private static boolean tryTriggerDestabilizationAt(class_3218 level, class_2338 pos) {
        if (getStoredAmount(level, pos) <= 0) {
            return false;
        }

        triggerReaction(level, pos);
        return true;
    }

    /**
     * Matches the blocks class_2246.field_10036 and class_2246.field_22089, or any block that is a
     * class_3922.
     */
    private static boolean isDestabilizingBlock(class_2680 blockState) {
        return blockState.method_27852(class_2246.field_10036)
                || blockState.method_27852(class_2246.field_22089)
                || blockState.method_26204() instanceof class_3922;
    }
}
