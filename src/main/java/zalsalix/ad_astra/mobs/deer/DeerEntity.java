package zalsalix.ad_astra.mobs.deer;

import earth.terrarium.botarium.common.menu.ExtraDataMenuProvider;
import earth.terrarium.botarium.common.menu.MenuHooks;

import zalsalix.ad_astra.mobs.deer.navigation.DeerGroundPathNavigation;
import zalsalix.ad_astra.register.AddonSound;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1408;
import net.minecraft.class_1496;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2577;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Glacio deer: a horse kind that is tamed by riding, takes a saddle in slot 0 and a carpet in
 * slot 1, and opens DeerMenu instead of the horse screen. The three animation counters are started on the server and sent to
 * clients as entity events; both sides count them down every tick.
 */
public class DeerEntity extends class_1496 implements ExtraDataMenuProvider {
    /**
     * DeerMenu puts these two slots at menu indices 0 and 1 and expects a container of exactly
     * this size.
     */
    public static final int SADDLE_SLOT = 0;
    public static final int CARPET_SLOT = 1;
    private static final int INVENTORY_SIZE = 2;

    /**
     * Must match the durations in DeerModel, which turns the remaining ticks into clip time.
     */
    private static final int ATTACK_ANIMATION_TICKS = 15;
    private static final int JUMP_ANIMATION_TICKS = 20;
    private static final int EATING_ANIMATION_TICKS = 50;

    /**
     * Entity event ids. None of them is handled by the deer's parent classes.
     */
    private static final byte JUMP_ANIMATION_EVENT = 1;
    private static final byte ATTACK_ANIMATION_EVENT = 4;
    private static final byte EATING_ANIMATION_EVENT = 10;


    /**
     * Calves from the chunk spawner start between -24000 and -12000 ticks of age, so a herd's
     * calves do not all grow up on the same tick.
     */
    private static final int GENERATED_BABY_MIN_AGE = -24000;
    private static final int GENERATED_BABY_AGE_SPREAD = 12000;

    private static final float STEP_VOLUME = 0.15F;
    private static final float JUMP_VOLUME = 0.4F;

    /**
     * "SaddleItem" is the key the horse base uses too; writing it here again keeps the same value,
     * so the saddle never depends on what the base saves.
     */
    private static final String SADDLE_TAG = "SaddleItem";
    private static final String CARPET_TAG = "CarpetItem";
    /**
     * 10 is the tag type id of compound tags.
     */
    private static final int COMPOUND_TAG_TYPE = 10;

    private int attackAnimationTicks;
    private int jumpAnimationTicks;
    private int eatingAnimationTicks;

    public DeerEntity(class_1299<? extends DeerEntity> entityType, class_1937 level) {
        super(entityType, level);
    }

    /**
     * The horse base adds jump strength and keeps its default of 0.7. Attack damage is needed for
     * the ram.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1496.method_26899()
                .method_26868(class_5134.field_23716, 22.0D)
                .method_26868(class_5134.field_23719, 0.25D)
                .method_26868(class_5134.field_23721, 4.0D);
    }

    @Override
    protected class_1408 method_5965(class_1937 level) {
        return new DeerGroundPathNavigation(this, level);
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (this.attackAnimationTicks > 0) {
            this.attackAnimationTicks--;
        }
        if (this.jumpAnimationTicks > 0) {
            this.jumpAnimationTicks--;
        }
        if (this.eatingAnimationTicks > 0) {
            this.eatingAnimationTicks--;
        }
    }

    @Override
    public void method_5711(byte status) {
        // Clients start the same counters the server started.
        switch (status) {
            case ATTACK_ANIMATION_EVENT -> this.attackAnimationTicks = ATTACK_ANIMATION_TICKS;
            case JUMP_ANIMATION_EVENT -> this.jumpAnimationTicks = JUMP_ANIMATION_TICKS;
            case EATING_ANIMATION_EVENT -> this.eatingAnimationTicks = EATING_ANIMATION_TICKS;
            default -> super.method_5711(status);
        }
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The ram plays on every swing, hit or not.
        this.startAttackAnimation();
        return super.method_6121(target);
    }

    /**
     * Jumps the AI makes. Rider jumps come through method_6155.
     */
    @Override
    public void method_6043() {
        super.method_6043();
        this.startJumpAnimation();
    }

    /**
     * Runs on the server when the rider releases the jump key.
     */
    @Override
    public void method_6155(int jumpPower) {
        super.method_6155(jumpPower);
        this.startJumpAnimation();
    }

    @Override
    public boolean method_6742(class_1657 player, class_1799 stack) {
        boolean ate = super.method_6742(player, stack);
        if (ate) {
            this.startEatingAnimation();
        }
        return ate;
    }

    /**
     * Sneaking at a tamed adult opens the menu. Otherwise food is eaten, a saddle or a carpet is
     * put on, other items get their own use, and an empty hand (or anything left over) mounts.
     */
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        boolean client = this.method_37908().method_8608();
        if (this.method_5782()) {
            return super.method_5992(player, hand);
        }

        if (!this.method_6109() && this.method_6727() && player.method_21823()) {
            this.method_6722(player);
            return class_1269.method_29236(client);
        }

        class_1799 stack = player.method_5998(hand);
        if (!stack.method_7960()) {
            if (this.method_6481(stack)) {
                return this.method_30009(player, stack);
            }

            if (stack.method_31574(class_1802.field_8175) && this.method_6765() && !this.method_6725()) {
                this.equipFromHand(player, stack, SADDLE_SLOT);
                return class_1269.method_29236(client);
            }

            if (this.method_6735() && this.method_6773(stack) && this.method_6765() && !this.hasCarpet()) {
                this.equipFromHand(player, stack, CARPET_SLOT);
                return class_1269.method_29236(client);
            }

            class_1269 itemResult = stack.method_7920(player, this, hand);
            if (itemResult.method_23665()) {
                return itemResult;
            }
        }

        // Calves cannot be ridden.
        if (this.method_6109()) {
            return super.method_5992(player, hand);
        }

        this.method_6726(player);
        return class_1269.method_29236(client);
    }

    /**
     * Also reached from the inventory key of a rider. Only the rider, or anyone while nobody
     * rides, opens a tamed deer.
     */
    @Override
    public void method_6722(class_1657 player) {
        if (this.method_37908().method_8608() || !(player instanceof class_3222 serverPlayer)) {
            return;
        }

        if (this.method_6727() && (!this.method_5782() || this.method_5626(player))) {
            MenuHooks.openMenu(serverPlayer, this);
        }
    }

    @Override
    public class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
        return new DeerMenu(containerId, inventory, this);
    }

    /**
     * DeerMenu's client constructor reads this id back with method_10816 and looks the deer up.
     */
    @Override
    public void writeExtraData(class_3222 player, class_2540 buffer) {
        buffer.method_10804(this.method_5628());
    }

    public class_1263 deerInventory() {
        return this.field_6962;
    }

    @Override
    public int method_6750() {
        return INVENTORY_SIZE;
    }

    /**
     * The carpet slot is always there; DeerMenu shows it whenever this is true.
     */
    @Override
    public boolean method_6735() {
        return true;
    }

    /**
     * Carpets count as the deer's "armor".
     */
    @Override
    public boolean method_6773(class_1799 stack) {
        return stack.method_7909() instanceof class_1747 blockItem && blockItem.method_7711() instanceof class_2577;
    }

    public boolean hasCarpet() {
        return !this.field_6962.method_5438(CARPET_SLOT).method_7960();
    }

    public void makeGeneratedSpawnBaby() {
        this.method_5614(GENERATED_BABY_MIN_AGE + this.field_5974.method_43048(GENERATED_BABY_AGE_SPREAD + 1));
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        this.writeSlot(tag, SADDLE_TAG, SADDLE_SLOT);
        this.writeSlot(tag, CARPET_TAG, CARPET_SLOT);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        this.readSlot(tag, SADDLE_TAG, SADDLE_SLOT);
        this.readSlot(tag, CARPET_TAG, CARPET_SLOT);
        // Refreshes the saddled flag from slot 0.
        this.method_6731();
    }

    /**
     * No ambient deer sound is registered, so an idle deer stays quiet.
     */
    @Override
    protected class_3414 method_5994() {
        return null;
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        return this.field_5974.method_43056() ? AddonSound.DEER_DAMAGE_1 : AddonSound.DEER_DAMAGE_2;
    }

    @Override
    protected class_3414 method_6002() {
        return AddonSound.DEER_DEAD;
    }

    @Override
    public void method_6723() {
        this.method_5783(AddonSound.DEER_JUMP, JUMP_VOLUME, 1.0F);
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        this.method_5783(this.getRandomStepSound(), STEP_VOLUME, 1.0F);
    }

    public int getAttackAnimationTicks() {
        return attackAnimationTicks;
    }

    public int getJumpAnimationTicks() {
        return jumpAnimationTicks;
    }

    public int getEatingAnimationTicks() {
        return eatingAnimationTicks;
    }

    private void startAttackAnimation() {
        this.attackAnimationTicks = ATTACK_ANIMATION_TICKS;
        this.sendAnimationEvent(ATTACK_ANIMATION_EVENT);
    }

    private void startJumpAnimation() {
        this.jumpAnimationTicks = JUMP_ANIMATION_TICKS;
        this.sendAnimationEvent(JUMP_ANIMATION_EVENT);
    }

    private void startEatingAnimation() {
        this.eatingAnimationTicks = EATING_ANIMATION_TICKS;
        this.sendAnimationEvent(EATING_ANIMATION_EVENT);
    }

    /**
     * Only the server sends; a client that started a counter itself just plays it locally.
     */
    private void sendAnimationEvent(byte event) {
        if (!this.method_37908().method_8608()) {
            this.method_37908().method_8421(this, event);
        }
    }

    /**
     * Moves one item from the player's hand into the slot. Only the server changes the slot; the
     * client learns it through the usual sync.
     */
    private void equipFromHand(class_1657 player, class_1799 stack, int slot) {
        if (this.method_37908().method_8608()) {
            return;
        }

        this.field_6962.method_5447(slot, stack.method_46651(1));
        if (!player.method_31549().field_7477) {
            stack.method_7934(1);
        }
    }

    private boolean canHold(int slot, class_1799 stack) {
        return slot == SADDLE_SLOT ? stack.method_31574(class_1802.field_8175) : this.method_6773(stack);
    }

    private void writeSlot(class_2487 tag, String key, int slot) {
        class_1799 stack = this.field_6962.method_5438(slot);
        if (!stack.method_7960()) {
            tag.method_10566(key, stack.method_7953(new class_2487()));
        }
    }

    /**
     * A missing key leaves the slot as it is; an item that does not belong in the slot is
     * dropped from the data.
     */
    private void readSlot(class_2487 tag, String key, int slot) {
        if (!tag.method_10573(key, COMPOUND_TAG_TYPE)) {
            return;
        }

        class_1799 stack = class_1799.method_7915(tag.method_10562(key));
        if (this.canHold(slot, stack)) {
            this.field_6962.method_5447(slot, stack);
        }
    }

    private class_3414 getRandomStepSound() {
        return switch (this.field_5974.method_43048(4)) {
            case 0 -> AddonSound.DEER_STEP_1;
            case 1 -> AddonSound.DEER_STEP_2;
            case 2 -> AddonSound.DEER_STEP_3;
            default -> AddonSound.DEER_STEP_4;
        };
    }
}
