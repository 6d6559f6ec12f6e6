/*
 * Abstract spider base that adds crawling on walls and ceilings, a targeted dash and a timed drop
 * from the ceiling. The attached face is kept in a tracked data entry, and several tick counters,
 * all saved and loaded with the entity, gate the dash and reattachment. Each movement tick runs
 * updateSurfaceState, then the ceiling logic, then the inherited movement, then
 * applySurfaceMovement. While crawling on any face but field_11033, the spider counts as climbing,
 * skips jumps except mid-dash and bypasses method_5844.
 */
package zalsalix.ad_astra.mobs.surface_spider;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1359;
import net.minecraft.class_1408;
import net.minecraft.class_1628;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5132;

/**
 * Common spider behavior for mobs that should crawl on normal surfaces and ceilings.
 */
public abstract class SurfaceSpiderEntity extends class_1628 implements SurfaceCrawlingSpider {
    /**
     * Holds the attached face; it starts as field_11033 in method_5693.
     */
    private static final class_2940<class_2350> DATA_SURFACE_DIRECTION = class_2945.method_12791(
            SurfaceSpiderEntity.class,
            class_2943.field_13321
    );
    /**
     * All counts are in ticks: 600 between dashes, and a ceiling drop waits 200 plus 0..80 random
     * ticks of attachment.
     */
    private static final int SURFACE_DASH_COOLDOWN_TICKS = 600;
    private static final int CEILING_DASH_DELAY_TICKS = 200;
    private static final int CEILING_DASH_JITTER_TICKS = 80;
    private static final int CEILING_DASH_SEARCH_RADIUS = 32;
    private static final int CEILING_DASH_GRACE_TICKS = 10;
    private static final int SURFACE_REATTACH_BLOCK_TICKS = 100;
    private static final float EYE_HEIGHT_SCALE = 0.85F;

    private int surfaceDashCooldownTicks;
    private int surfaceDashBurstTicks;
    private int ceilingAttachedTicks;
    private int ceilingDashGraceTicks;
    private int ceilingDashDelayTicks;
    private int surfaceReattachBlockedTicks;

    protected SurfaceSpiderEntity(class_1299<? extends class_1628> entityType, class_1937 level) {
        super(entityType, level);
        // Every move order from navigation now passes through SurfaceSpiderMoveControl, which
        // projects motion onto the attached face.
        this.field_6207 = new SurfaceSpiderMoveControl(this);
    }

    public static class_5132.class_5133 createSurfaceSpiderAttributes() {
        return class_1628.method_26923();
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(DATA_SURFACE_DIRECTION, class_2350.field_11033);
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        // Subclasses that return false keep their class_1359 goals and gain only the chase goal.
        if (this.shouldReplaceVanillaLeapWithSurfaceDash()) {
            // Every class_1359 goal is removed before the dash is added at priority 2, so only the
            // dash remains.
            this.method_47825(goal -> goal instanceof class_1359);
            this.field_6201.method_6277(2, new SurfaceSpiderDashGoal<>(this));
        }
        this.field_6201.method_6277(3, new SurfaceSpiderChaseGoal<>(this, 1.0D));
    }

    protected boolean shouldReplaceVanillaLeapWithSurfaceDash() {
        return true;
    }

    protected class_1408 method_5965(class_1937 level) {
        return new SurfaceSpiderNavigation(this, level);
    }

    @Override
    public void method_5773() {
        // These three countdowns stop at zero; the ceiling counters are handled in tickCeilingDash
        // instead.
        super.method_5773();
        if (this.surfaceDashCooldownTicks > 0) {
            this.surfaceDashCooldownTicks--;
        }
        if (this.surfaceDashBurstTicks > 0) {
            this.surfaceDashBurstTicks--;
        }
        if (this.surfaceReattachBlockedTicks > 0) {
            this.surfaceReattachBlockedTicks--;
        }
    }

    @Override
    public void method_6007() {
        // Surface state is refreshed first so the ceiling logic and the inherited movement see the
        // current face, and surface movement is applied last, on top of the inherited result.
        SurfaceCrawlHelper.updateSurfaceState(this);
        this.tickCeilingDash();
        super.method_6007();
        SurfaceCrawlHelper.applySurfaceMovement(this);
    }

    @Override
    public boolean method_6101() {
        // Adds clinging to any face other than field_11033 to the inherited climbing rule.
        return super.method_6101() || this.canUseSurfaceCrawl() && this.getSurfaceDirection() != class_2350.field_11033;
    }

    @Override
    protected void method_6043() {
        // Jumps are suppressed while clinging, but allowed during a dash burst.
        if (this.canUseSurfaceCrawl() && this.getSurfaceDirection() != class_2350.field_11033 && !this.isSurfaceDashing()) {
            return;
        }
        super.method_6043();
    }

    public float method_49476() {
        return 0.0F;
    }

    public boolean method_5747(float fallDistance, float multiplier, class_1282 damageSource) {
        return false;
    }

    protected float method_18394(class_4050 pose, class_4048 dimensions) {
        // Example: a field_18068 of 0.9 gives an eye height of 0.765.
        return dimensions.field_18068 * EYE_HEIGHT_SCALE;
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // The face is stored by name, and every counter is saved, so a reload resumes cooldowns
        // and ceiling timing mid-way.
        tag.method_10582("SurfaceDirection", this.getSurfaceDirection().method_10151());
        tag.method_10569("SurfaceDashCooldownTicks", this.surfaceDashCooldownTicks);
        tag.method_10569("SurfaceDashBurstTicks", this.surfaceDashBurstTicks);
        tag.method_10569("CeilingAttachedTicks", this.ceilingAttachedTicks);
        tag.method_10569("CeilingDashGraceTicks", this.ceilingDashGraceTicks);
        tag.method_10569("CeilingDashDelayTicks", this.ceilingDashDelayTicks);
        tag.method_10569("SurfaceReattachBlockedTicks", this.surfaceReattachBlockedTicks);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // A null lookup falls back to field_11033, and missing int keys read as 0, which clears
        // that timer.
        class_2350 savedDirection = class_2350.method_10168(tag.method_10558("SurfaceDirection"));
        this.setSurfaceDirection(savedDirection == null ? class_2350.field_11033 : savedDirection);
        this.surfaceDashCooldownTicks = tag.method_10550("SurfaceDashCooldownTicks");
        this.surfaceDashBurstTicks = tag.method_10550("SurfaceDashBurstTicks");
        this.ceilingAttachedTicks = tag.method_10550("CeilingAttachedTicks");
        this.ceilingDashGraceTicks = tag.method_10550("CeilingDashGraceTicks");
        this.ceilingDashDelayTicks = tag.method_10550("CeilingDashDelayTicks");
        this.surfaceReattachBlockedTicks = tag.method_10550("SurfaceReattachBlockedTicks");
    }

    @Override
    public class_2350 getSurfaceDirection() {
        return this.field_6011.method_12789(DATA_SURFACE_DIRECTION);
    }

    @Override
    public void setSurfaceDirection(class_2350 direction) {
        // Null is stored as field_11033, so the entry never holds null.
        this.field_6011.method_12778(DATA_SURFACE_DIRECTION, direction == null ? class_2350.field_11033 : direction);
    }

    @Override
    public class_1308 asSurfaceMob() {
        return this;
    }

    @Override
    public boolean isSurfaceDashing() {
        return this.surfaceDashBurstTicks > 0;
    }

    @Override
    public boolean canStartSurfaceDash() {
        return this.surfaceDashCooldownTicks <= 0 && !this.isSurfaceDashing();
    }

    @Override
    public void startSurfaceDashCooldown() {
        this.surfaceDashCooldownTicks = SURFACE_DASH_COOLDOWN_TICKS;
    }

    @Override
    public void startSurfaceDashBurst(int ticks) {
        this.surfaceDashBurstTicks = ticks;
    }

    @Override
    public boolean isSurfaceReattachBlocked() {
        return this.surfaceReattachBlockedTicks > 0;
    }

    @Override
    public void blockSurfaceReattach(int ticks) {
        // Math.max keeps a longer block already running: 30 remaining and a request of 100 yield
        // 100, while 150 remaining stays 150.
        this.surfaceReattachBlockedTicks = Math.max(this.surfaceReattachBlockedTicks, ticks);
        // Clearing the ceiling counters and resetting to field_11033 detaches the spider, so no
        // grace or delay carries over into another ceiling drop.
        this.ceilingAttachedTicks = 0;
        this.ceilingDashGraceTicks = 0;
        this.ceilingDashDelayTicks = 0;
        if (this.getSurfaceDirection() != class_2350.field_11033) {
            this.setSurfaceDirection(class_2350.field_11033);
        }
    }

    @Override
    public void method_5844(class_2680 state, class_243 motionMultiplier) {
        // While attached off field_11033, the inherited method_5844 is skipped entirely.
        if (this.canUseSurfaceCrawl() && this.getSurfaceDirection() != class_2350.field_11033) {
            return;
        }
        super.method_5844(state, motionMultiplier);
    }

    private void tickCeilingDash() {
        // Ceiling timing runs only where method_8608 is false; a dash, a reattach block or loss of
        // crawling resets all three ceiling counters.
        if (!this.canUseSurfaceCrawl() || this.method_37908().method_8608() || this.isSurfaceDashing() || this.isSurfaceReattachBlocked()) {
            this.ceilingAttachedTicks = 0;
            this.ceilingDashGraceTicks = 0;
            this.ceilingDashDelayTicks = 0;
            return;
        }

        boolean nearCeiling = this.getSurfaceDirection() == class_2350.field_11036 || SurfaceCrawlHelper.isNearCeilingForDash(this);
        if (!nearCeiling) {
            // For up to 10 ticks after the ceiling check last passed, the spider stays at
            // field_11036 with method_5875(true), which bridges short gaps in that check.
            if (this.ceilingDashGraceTicks > 0) {
                this.ceilingDashGraceTicks--;
                this.setSurfaceDirection(class_2350.field_11036);
                this.method_5875(true);
                return;
            }

            // Once grace runs out, the count and the chosen delay reset, so the next ceiling stay
            // draws a fresh random delay.
            this.ceilingAttachedTicks = 0;
            this.ceilingDashDelayTicks = 0;
            return;
        }
        this.ceilingDashGraceTicks = CEILING_DASH_GRACE_TICKS;
        this.setSurfaceDirection(class_2350.field_11036);
        this.method_5875(true);

        // The delay is drawn once per stay and kept until a drop or a reset.
        if (this.ceilingDashDelayTicks <= 0) {
            this.ceilingDashDelayTicks = this.nextCeilingDashDelayTicks();
        }

        this.ceilingAttachedTicks++;
        // Example: with a delay of 230, attached ticks 1 to 229 return here and the drop is tried
        // on tick 230.
        if (this.ceilingAttachedTicks < this.ceilingDashDelayTicks) {
            return;
        }

        if (SurfaceCrawlHelper.tryLaunchCeilingDashToLowestPoint(this, CEILING_DASH_SEARCH_RADIUS)) {
            // The 100-tick block also forces field_11033 and clears grace, so the grace branch
            // cannot pull the spider back to field_11036.
            this.blockSurfaceReattach(SURFACE_REATTACH_BLOCK_TICKS);
            this.ceilingAttachedTicks = 0;
            this.ceilingDashDelayTicks = 0;
        } else {
            // On failure the count is set just below the delay, so the next increment reaches it
            // again and the drop is retried every tick; a delay of 230 sets 229.
            this.ceilingAttachedTicks = Math.max(0, this.ceilingDashDelayTicks - 1);
        }
    }

    private int nextCeilingDashDelayTicks() {
        // method_43048(81) yields 0..80, so the delay spans 200..280 ticks inclusive.
        return CEILING_DASH_DELAY_TICKS + this.field_5974.method_43048(CEILING_DASH_JITTER_TICKS + 1);
    }
}
