/*
 * Drives the Orushchiy Yabok mob on the server: two synced flags tell clients when it is screaming
 * or giving, and private tick counters decide when each flag is cleared. startScream and startGive
 * begin an action; they share one 1200-tick cooldown and refuse while either action runs, while
 * damage and long stays in powder snow trigger a scream without touching the cooldown. An ice
 * potato in the main hand, granted at spawn by chance, decides whether giving or ground screaming
 * is possible, and giving throws one potato toward a player.
 */
package zalsalix.ad_astra.mobs.orushchiy_yabok;

import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.register.AddonSound;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

public class OrushchiyYabokEntity extends class_1314 {

    /**
     * Synced data entries whose values reach the client; the counters below are changed only on
     * the server and are saved with the entity.
     */
    private static final class_2940<Boolean> DATA_SCREAMING = class_2945.method_12791(OrushchiyYabokEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> DATA_GIVING = class_2945.method_12791(OrushchiyYabokEntity.class, class_2943.field_13323);

    private static final float ICE_POTATO_SPAWN_CHANCE = 0.20F;
    private static final int SCREAM_DURATION_TICKS = 10;
    private static final int GIVE_DURATION_TICKS = 10;
    /**
     * 1200 ticks, one minute at 20 ticks per second.
     */
    private static final int SPECIAL_ACTION_COOLDOWN_TICKS = 1200;
    /**
     * 4800 ticks of continuous powder snow between automatic screams.
     */
    private static final int POWDER_SNOW_SCREAM_INTERVAL_TICKS = 80 * 60;

    private int screamTicksRemaining;
    private int giveTicksRemaining;
    private int specialActionCooldownTicks;
    private int powderSnowScreamTicks;

    public OrushchiyYabokEntity(class_1299<? extends class_1314> entityType, class_1937 level) {
        super(entityType, level);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 16.0D)
                .method_26868(class_5134.field_23719, 0.22D)
                .method_26868(class_5134.field_23717, 16.0D);
    }

    /**
     * Both flags start false and must be registered before isScreaming or isGiving can read them.
     */
    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(DATA_SCREAMING, false);
        this.field_6011.method_12784(DATA_GIVING, false);
    }

    @Override
    protected void method_5959() {
        OrushchiyYabokAi.registerGoals(this.field_6201, this);
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Counters and flags change only on the server; clients just read the synced flags.
        if (this.method_37908().method_8608()) {
            return;
        }

        if (this.specialActionCooldownTicks > 0) {
            this.specialActionCooldownTicks--;
        }

        // Leaving powder snow, or giving, resets the count, so the 4800 ticks must be consecutive.
        if (this.field_27857 && !this.isGiving()) {
            this.powderSnowScreamTicks++;
            if (this.powderSnowScreamTicks >= POWDER_SNOW_SCREAM_INTERVAL_TICKS) {
                this.powderSnowScreamTicks = 0;
                this.triggerScreamAnimationOnly();
                this.method_5783(this.getRandomScreamSound(), 1.0F, 0.95F + this.field_5974.method_43057() * 0.10F);
            }
        } else {
            this.powderSnowScreamTicks = 0;
        }

        // Navigation is stopped on every tick an action runs, so the mob stands still; a flag
        // drops once its counter reaches zero, so a give set to 10 ends after about ten ticks.
        if (this.isGiving()) {
            this.method_5942().method_6340();
            if (this.giveTicksRemaining > 0) {
                this.giveTicksRemaining--;
            }
            if (this.giveTicksRemaining <= 0) {
                this.setGiving(false);
            }
        }

        if (this.isScreaming()) {
            this.method_5942().method_6340();
            if (this.screamTicksRemaining > 0) {
                this.screamTicksRemaining--;
            }
            if (this.screamTicksRemaining <= 0) {
                this.setScreaming(false);
            }
        }
    }

    @Override
    public boolean method_5643(class_1282 damageSource, float amount) {
        boolean damaged = super.method_5643(damageSource, amount);

        // Any damage accepted on the server makes it scream unless it is giving, and this path
        // ignores the cooldown.
        if (damaged && !this.method_37908().method_8608() && !this.isGiving()) {
            this.triggerReactiveScreamAnimation();
        }

        return damaged;
    }

    @Override
    public boolean method_5747(float fallDistance, float multiplier, class_1282 damageSource) {
        // It never takes fall damage.
        return false;
    }

    @Override
    public boolean method_32316() {
        return false;
    }

    @Override
    public class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 spawnType, class_1315 spawnGroupData, class_2487 dataTag) {
        class_1315 groupData = super.method_5943(level, difficulty, spawnType, spawnGroupData, dataTag);

        // Only fills an empty main hand: 20% of such spawns get an ice potato, with an equipment
        // drop chance of 0.
        if (this.method_6047().method_7960() && this.field_5974.method_43057() < ICE_POTATO_SPAWN_CHANCE) {
            this.method_5673(class_1304.field_6173, new class_1799(AddonItem.ICE_POTATO));
            this.method_5946(class_1304.field_6173, 0.0F);
        }

        return groupData;
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        // Being hurt plays no sound.
        return null;
    }

    @Override
    protected class_3414 method_6002() {
        // The death sound is one of two at even odds.
        return this.field_5974.method_43056() ? AddonSound.ORUSHCHIY_YABOK_SCREEM_DEAD_1 : AddonSound.ORUSHCHIY_YABOK_SCREEM_DEAD_2;
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10569("SpecialActionCooldownTicks", this.specialActionCooldownTicks);
        tag.method_10569("ScreamTicksRemaining", this.screamTicksRemaining);
        tag.method_10569("GiveTicksRemaining", this.giveTicksRemaining);
        tag.method_10569("PowderSnowScreamTicks", this.powderSnowScreamTicks);
        tag.method_10556("Screaming", this.isScreaming());
        tag.method_10556("Giving", this.isGiving());
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        this.specialActionCooldownTicks = tag.method_10550("SpecialActionCooldownTicks");
        this.screamTicksRemaining = tag.method_10550("ScreamTicksRemaining");
        this.giveTicksRemaining = tag.method_10550("GiveTicksRemaining");
        this.powderSnowScreamTicks = tag.method_10550("PowderSnowScreamTicks");

        // A flag is restored only while its counter is still positive, and giving wins: a tag with
        // both flags true and positive counters loads as giving only.
        boolean giving = tag.method_10577("Giving") && this.giveTicksRemaining > 0;
        boolean screaming = tag.method_10577("Screaming") && this.screamTicksRemaining > 0 && !giving;
        this.setGiving(giving);
        this.setScreaming(screaming);
    }

    public boolean isScreaming() {
        return (Boolean) this.field_6011.method_12789(DATA_SCREAMING);
    }

    public boolean isGiving() {
        return (Boolean) this.field_6011.method_12789(DATA_GIVING);
    }

    public boolean hasIcePotatoInHand() {
        return this.method_6047().method_31574(AddonItem.ICE_POTATO);
    }

    public boolean canStartGiveMechanic() {
        // Give needs an ice potato in hand and ground scream needs none; both need an expired
        // cooldown and no running action.
        return !this.isPerformingSpecialAction() && this.specialActionCooldownTicks <= 0 && this.hasIcePotatoInHand();
    }

    public boolean canStartScreamMechanic() {
        return !this.isPerformingSpecialAction() && this.specialActionCooldownTicks <= 0 && !this.hasIcePotatoInHand();
    }

    public boolean canStartAirScreamMechanic() {
        // The same test without the potato condition; it is the one startScream checks.
        return !this.isPerformingSpecialAction() && this.specialActionCooldownTicks <= 0;
    }

    public void startScream() {
        if (this.method_37908().method_8608() || !this.canStartAirScreamMechanic()) {
            return;
        }

        this.screamTicksRemaining = SCREAM_DURATION_TICKS;
        // Starting the cooldown here makes the next give or scream wait 1200 ticks.
        this.startSpecialActionCooldown();
        this.setGiving(false);
        this.setScreaming(true);
        // Pitch is random between 0.95 and 1.05.
        this.method_5783(this.getRandomScreamSound(), 1.0F, 0.95F + this.field_5974.method_43057() * 0.10F);
    }

    public void startGive(class_1657 player) {
        if (this.method_37908().method_8608() || !this.canStartGiveMechanic()) {
            return;
        }

        this.giveTicksRemaining = GIVE_DURATION_TICKS;
        this.startSpecialActionCooldown();
        this.throwIcePotatoTo(player);
        this.setScreaming(false);
        this.setGiving(true);
        this.method_5783(this.getRandomGiveSound(), 1.0F, 0.95F + this.field_5974.method_43057() * 0.10F);
    }

    public void triggerReactiveScreamAnimation() {
        if (this.method_37908().method_8608() || this.isGiving()) {
            return;
        }

        this.triggerScreamAnimationOnly();
        this.method_5783(this.getRandomScreamSound(), 1.0F, 0.95F + this.field_5974.method_43057() * 0.10F);
    }

    public void triggerScreamAnimationOnly() {
        if (this.method_37908().method_8608() || this.isGiving()) {
            return;
        }

        // Max keeps a longer scream already running from being shortened, and no cooldown is set.
        this.screamTicksRemaining = Math.max(this.screamTicksRemaining, SCREAM_DURATION_TICKS);
        this.setScreaming(true);
    }

    private void setScreaming(boolean screaming) {
        this.field_6011.method_12778(DATA_SCREAMING, screaming);
    }

    private void setGiving(boolean giving) {
        this.field_6011.method_12778(DATA_GIVING, giving);
    }

    private boolean isPerformingSpecialAction() {
        return this.isScreaming() || this.isGiving();
    }

    private void startSpecialActionCooldown() {
        this.specialActionCooldownTicks = SPECIAL_ACTION_COOLDOWN_TICKS;
    }

    private void throwIcePotatoTo(class_1657 player) {
        class_1799 heldStack = this.method_6047();
        if (heldStack.method_7960()) {
            return;
        }

        // Copies the held stack twice: the copy trimmed to one item is thrown, the other loses one
        // item and goes back in the hand, replaced by the empty stack when nothing remains.
        class_1799 thrownStack = heldStack.method_7972();
        thrownStack.method_7939(1);

        class_1799 remaining = heldStack.method_7972();
        remaining.method_7934(1);
        this.method_5673(class_1304.field_6173, remaining.method_7960() ? class_1799.field_8037 : remaining);

        // The hand sits 0.22 to the side and 0.9 up, rotated by the body yaw in radians so it
        // follows the body's facing.
        class_243 handOffset = new class_243(0.22D, 0.90D, 0.0D).method_1024(-this.field_6283 * 0.017453292F);
        class_243 source = this.method_19538().method_1019(handOffset);
        class_1542 itemEntity = new class_1542(this.method_37908(), source.field_1352, source.field_1351, source.field_1350, thrownStack);

        // Aims at the player's eye position at 0.45 blocks per tick plus 0.08 upward for an arc,
        // and the item can't be picked up for 20 ticks.
        class_243 velocity = player.method_33571().method_1020(source).method_1029().method_1021(0.45D);
        itemEntity.method_18800(velocity.field_1352, velocity.field_1351 + 0.08D, velocity.field_1350);
        itemEntity.method_6982(20);
        this.method_37908().method_8649(itemEntity);
    }

    private class_3414 getRandomScreamSound() {
        // Each of the four screams is equally likely.
        return switch (this.field_5974.method_43048(4)) {
            case 0 -> AddonSound.ORUSHCHIY_YABOK_SCREEM_1;
            case 1 -> AddonSound.ORUSHCHIY_YABOK_SCREEM_2;
            case 2 -> AddonSound.ORUSHCHIY_YABOK_SCREEM_3;
            default -> AddonSound.ORUSHCHIY_YABOK_SCREEM_4;
        };
    }

    private class_3414 getRandomGiveSound() {
        return switch (this.field_5974.method_43048(3)) {
            case 0 -> AddonSound.ORUSHCHIY_YABOK_SCREEM_1_GIVE;
            case 1 -> AddonSound.ORUSHCHIY_YABOK_SCREEM_2_GIVE;
            default -> AddonSound.ORUSHCHIY_YABOK_SCREEM_3_GIVE;
        };
    }
}
