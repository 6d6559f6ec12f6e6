/*
 * Moves a Noxay towards methane while its search level is above 0 and its methane air is not full,
 * claiming the two control flags passed to method_6265. Each tick it re-runs the target search
 * when a countdown expires, when there is no target, or once the mob is within 2 blocks of it,
 * then points the move and look controls at that target. The critical level 2 widens the search
 * and raises the speed.
 */
package zalsalix.ad_astra.mobs.noxay;

import java.util.EnumSet;
import java.util.Optional;

import net.minecraft.class_1352;
import net.minecraft.class_2338;

public class NoxayMethaneSearchGoal extends class_1352 {
    /**
     * Speed multipliers passed to the move control: 2.25 at level 1 and 5.0 at level 2.
     */
    private static final double LEVEL_ONE_SPEED = 2.25D;
    private static final double LEVEL_TWO_SPEED = 5.0D;
    private static final int LEVEL_ONE_RADIUS = 32;
    private static final int LEVEL_TWO_RADIUS = 64;
    private static final int LEVEL_ONE_VERTICAL_RANGE = 48;
    private static final int LEVEL_TWO_VERTICAL_RANGE = 96;
    private static final int RECALCULATE_INTERVAL_TICKS = 10;
    private static final int SEA_CACHE_BUCKET_SIZE = 32;
    private static final int SEA_CACHE_TTL_TICKS = 20 * 5;

    private final NoxayEntity noxay;
    private class_2338 targetPos;
    private int recalculateTicks;

    public NoxayMethaneSearchGoal(NoxayEntity noxay) {
        this.noxay = noxay;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    public boolean method_6264() {
        return noxay.getMethaneSearchLevel() > 0 && !noxay.isMethaneAirFull();
    }

    /**
     * Uses the same condition as method_6264, so the goal ends once the mob is full, which is also
     * the only point where the level returns to 0.
     */
    public boolean method_6266() {
        return method_6264();
    }

    public void method_6269() {
        recalculateTicks = 0;
        targetPos = null;
        if (noxay.isCriticalMethaneSearch()) {
            noxay.method_5980(null);
        }
    }

    public void method_6270() {
        targetPos = null;
    }

    public boolean method_38846() {
        return true;
    }

    public void method_6268() {
        // The post-decrement runs first on every call, so after a reset to 10 the next search
        // happens on the 11th tick; a missing target forces a search every tick.
        if (recalculateTicks-- <= 0 || targetPos == null || noxay.method_24515().method_19771(targetPos, 2.0D)) {
            recalculateTicks = RECALCULATE_INTERVAL_TICKS;
            targetPos = findTargetPos().orElse(null);
        }

        if (targetPos == null) {
            return;
        }

        double speed = noxay.isCriticalMethaneSearch() ? LEVEL_TWO_SPEED : LEVEL_ONE_SPEED;
        // Aims at the block's horizontal centre, 0.2 above its bottom, and looks at the block's
        // centre.
        noxay.method_5962().method_6239(targetPos.method_10263() + 0.5D, targetPos.method_10264() + 0.2D, targetPos.method_10260() + 0.5D, speed);
        noxay.method_5988().method_20248(targetPos.method_10263() + 0.5D, targetPos.method_10264() + 0.5D, targetPos.method_10260() + 0.5D);
    }

    // Prefers methane fluid, then a nearby methane sea, then any random air block.
    private Optional<class_2338> findTargetPos() {
        // Level 1 searches 32 blocks around and 48 down (step 2); level 2 searches 64 around and
        // 96 down (step 4).
        int radius = noxay.isCriticalMethaneSearch() ? LEVEL_TWO_RADIUS : LEVEL_ONE_RADIUS;
        int verticalRange = noxay.isCriticalMethaneSearch() ? LEVEL_TWO_VERTICAL_RANGE : LEVEL_ONE_VERTICAL_RANGE;
        Optional<class_2338> methane = NoxayEnvironment.findNearestMethane(noxay.method_37908(), noxay.method_24515(), radius, verticalRange);
        if (methane.isPresent()) {
            return methane;
        }

        // The sea lookup doubles the radius, samples every 8 blocks and caches results per
        // 32-block bucket for 100 ticks.
        Optional<class_2338> nearbySea = NoxayEnvironment.findNearestBiomeCached(
            noxay.method_37908(),
            noxay.method_24515(),
            NoxayBiomeSearchGoal.METHANE_SEA,
            radius * 2,
            8,
            SEA_CACHE_BUCKET_SIZE,
            SEA_CACHE_TTL_TICKS
        );
        if (nearbySea.isPresent()) {
            return nearbySea;
        }

        // The last resort is a random empty block within radius horizontally and 12 blocks
        // vertically.
        return NoxayEnvironment.randomNearbyAir(noxay.method_37908(), noxay.method_24515(), radius, 12);
    }
}
