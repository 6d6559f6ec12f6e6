/*
 * Runs a charged block that loses one energy unit per server tick and, while its charge is at
 * least 5%, crackles and shocks living things standing on top of it. serverTick is the only entry
 * point. It checks for a full charge first and then for lightning nearby, and either case destroys
 * the block with area damage, sound, particles and a spray of nugget drops. The energy container
 * is created lazily by getEnergyStorage, and every other method reads it through that getter. One
 * crackle cooldown is shared by the ambient and top-shock paths and is stored in the block's saved
 * tag.
 */
package zalsalix.ad_astra.machine.etrium_alloy;

import earth.terrarium.adastra.common.blockentities.base.MachineBlockEntity;
import earth.terrarium.adastra.common.config.MachineConfig;
import earth.terrarium.botarium.common.energy.base.BotariumEnergyBlock;
import earth.terrarium.botarium.common.energy.impl.InsertOnlyEnergyContainer;
import earth.terrarium.botarium.common.energy.impl.WrappedBlockEnergyContainer;

import zalsalix.ad_astra.register.AddonBlockEntity;
import zalsalix.ad_astra.register.AddonParticle;
import zalsalix.ad_astra.register.AddonSound;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public class EtriumAlloyBlockEntity extends MachineBlockEntity implements BotariumEnergyBlock<WrappedBlockEnergyContainer> {
    private static final class_2960 ETRIUM_NUGGET_ID = new class_2960("ad_astra", "etrium_nugget");
    private static final class_5321<class_8110> ETRIUM_SHOCK_DAMAGE = class_5321.method_29179(class_7924.field_42534, new class_2960("zalsalix", "etrium_shock"));
    private static final class_5321<class_8110> ETRIUM_BURST_DAMAGE = class_5321.method_29179(class_7924.field_42534, new class_2960("zalsalix", "etrium_burst"));
    private static final long ENERGY_DRAIN_PER_TICK = 1L;
    private static final float OVERLOAD_OR_LIGHTNING_DAMAGE = 4.0F;
    private static final float TOP_CONTACT_DAMAGE = 1.0F;
    /**
     * Percent threshold for both ambient crackling and the top shock; it is compared with the
     * rounded-up charge from getStoredEnergyPercent.
     */
    private static final int SHOCK_MIN_PERCENT = 5;
    /**
     * The shock check compares this with the world time passed to serverTick, so every such block
     * checks on the same ticks rather than on its own timer.
     */
    private static final int TOP_DAMAGE_INTERVAL = 20;
    /**
     * This and the next constant bound the random pause between ambient crackles, both inclusive,
     * in ticks.
     */
    private static final int AMBIENT_CRACKLE_MIN_INTERVAL = 80;
    private static final int AMBIENT_CRACKLE_MAX_INTERVAL = 200;
    private static final float CRACKLE_VOLUME = 0.5F;
    private static final float CRUSH_VOLUME = 0.8F;
    /**
     * Null until the first getEnergyStorage call, so code must read it through that getter and
     * never directly.
     */
    private WrappedBlockEnergyContainer energyContainer;
    /**
     * Ticks left before the next ambient crackle; 0 means a crackle is due as soon as the charge
     * allows it.
     */
    private int ambientCrackleCooldown;

    public EtriumAlloyBlockEntity(class_2338 pos, class_2680 state) {
        super(AddonBlockEntity.ETRIUM_ALLOY.get(), pos, state);
    }

    @Override
    public WrappedBlockEnergyContainer getEnergyStorage() {
        if (this.energyContainer != null) {
            return this.energyContainer;
        }
        // Capacity and transfer rate are read from the desh-tier machine config when the container
        // is first built. The drain in serverTick goes through internalExtract.
        this.energyContainer = new WrappedBlockEnergyContainer(this, new InsertOnlyEnergyContainer(MachineConfig.deshTierEnergyCapacity, MachineConfig.deshTierMaxEnergyInOut));
        return this.energyContainer;
    }

    /**
     * Both destroy branches return at once because removing the block takes this entity out of the
     * world, so draining or shocking afterwards would act on a removed entity.
     */
    public void serverTick(class_3218 level, long time, class_2680 state, class_2338 pos) {
        // A fully charged block bursts
        if (this.isOverloaded()) {
            this.destroyForOverload(level, pos);
            return;
        }

        if (this.hasLightningNearby(level, pos)) {
            this.destroyFromLightning(level, pos);
            return;
        }

        // A simulated extract first confirms that one whole unit is available, so the real extract
        // and the change flag run only when energy actually drops.
        if (this.getEnergyStorage().internalExtract(ENERGY_DRAIN_PER_TICK, true) >= ENERGY_DRAIN_PER_TICK) {
            this.getEnergyStorage().internalExtract(ENERGY_DRAIN_PER_TICK, false);
            this.method_5431();
        }

        // Ambient crackle runs before the shock, so a shock on the same tick replaces the cooldown
        // the crackle may just have set.
        this.tickAmbientCrackle(level, pos);
        this.tickTopShock(level, pos, time);
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        // A tag without this key reads as 0, which makes a crackle due on the first charged tick.
        this.ambientCrackleCooldown = tag.method_10550("AmbientCrackleCooldown");
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        tag.method_10569("AmbientCrackleCooldown", this.ambientCrackleCooldown);
    }

    /**
     * Returns the container for this class and null for any other block entity, so callers must
     * check for null.
     */
    public static WrappedBlockEnergyContainer getEnergyContainer(class_2586 blockEntity) {
        if (blockEntity instanceof EtriumAlloyBlockEntity etriumAlloy) {
            return etriumAlloy.getEnergyStorage();
        }
        return null;
    }

    private boolean isOverloaded() {
        // Reaching capacity exactly counts as overloaded. Because input is capped at capacity, the
        // block bursts on the tick it fills.
        return this.getEnergyStorage().getStoredEnergy() >= this.getEnergyStorage().getMaxCapacity();
    }

    private boolean hasLightningNearby(class_3218 level, class_2338 pos) {
        // Inflating the unit block box by 2 on every side gives a 5×5×5 search volume centred on
        // the block.
        return !level.method_18467(class_1538.class, new class_238(pos).method_1014(2.0D)).isEmpty();
    }

    private void destroyForOverload(class_3218 level, class_2338 pos) {
        // The random draw gives 0 to 6, so an overload drops 3 to 9 nuggets.
        this.destroy(level, pos, 3 + level.field_9229.method_43048(7));
    }

    private void destroyFromLightning(class_3218 level, class_2338 pos) {
        // Lightning drops fewer nuggets, 1 to 3.
        this.destroy(level, pos, 1 + level.field_9229.method_43048(3));
    }

    /**
     * Damage, sound and particles all happen while the block is still in place. The nuggets are
     * spawned only after removal, because they appear 0.75 above the base, inside the block's own
     * space.
     */
    private void destroy(class_3218 level, class_2338 pos, int nuggetCount) {
        this.damageNearbyLivingEntities(level, pos);
        this.playCrushSound(level, pos);
        this.spawnChargeParticles(level, pos, 4, 8);
        level.method_8650(pos, false);
        this.spawnNuggets(level, pos, nuggetCount);
    }

    private void damageNearbyLivingEntities(class_3218 level, class_2338 pos) {
        // Uses the same 5×5×5 box as the lightning check and keeps only living entities that are
        // alive.
        for (class_1309 entity : level.method_8390(class_1309.class, new class_238(pos).method_1014(2.0D), class_1309::method_5805)) {
            // Armor stands are not affected
            if (entity.method_5864() == class_1299.field_6131) {
                continue;
            }

            // Each entity is hurt separately with its own new burst damage source.
            entity.method_5643(this.createDamageSource(level.method_30349(), ETRIUM_BURST_DAMAGE), OVERLOAD_OR_LIGHTNING_DAMAGE);
        }
    }

    private void spawnNuggets(class_3218 level, class_2338 pos, int nuggetCount) {
        // If the nugget item is not registered, the lookup gives the empty item, and the check
        // below then spawns nothing.
        class_1792 nugget = class_7923.field_41178.method_10223(ETRIUM_NUGGET_ID);
        if (nugget == null || nugget == class_1802.field_8162) {
            return;
        }

        // All nuggets come as one stack, centred horizontally on the block.
        class_1542 itemEntity = new class_1542(
            level,
            pos.method_10263() + 0.5D,
            pos.method_10264() + 0.75D,
            pos.method_10260() + 0.5D,
            new class_1799(nugget, nuggetCount)
        );
        itemEntity.method_6988();
        itemEntity.method_5684(true);
        // Each horizontal speed falls within ±0.06 and the upward speed is a fixed 0.18, so
        // nuggets pop up and scatter slightly.
        itemEntity.method_18800(
            (level.field_9229.method_43058() - 0.5D) * 0.12D,
            0.18D,
            (level.field_9229.method_43058() - 0.5D) * 0.12D
        );
        level.method_8649(itemEntity);
    }

    private void playCrushSound(class_3218 level, class_2338 pos) {
        level.method_8396(null, pos, AddonSound.ETRIUM_CRUSH, class_3419.field_15245, CRUSH_VOLUME, 1.0F);
    }

    private void tickAmbientCrackle(class_3218 level, class_2338 pos) {
        // Resetting to 0 below the threshold means the first crackle plays immediately once the
        // charge climbs back to 5%.
        if (this.getStoredEnergyPercent() < SHOCK_MIN_PERCENT) {
            this.ambientCrackleCooldown = 0;
            return;
        }

        // The countdown advances only on ticks when the charge is at or above the threshold.
        if (this.ambientCrackleCooldown > 0) {
            this.ambientCrackleCooldown--;
            return;
        }

        this.playCrackleSound(level, pos);
        this.ambientCrackleCooldown = this.nextAmbientCrackleCooldown(level);
    }

    private void tickTopShock(class_3218 level, class_2338 pos, long time) {
        // The modulo test lets the shock run only once every 20 ticks, when the time is 0, 20, 40
        // and so on.
        if (this.getStoredEnergyPercent() < SHOCK_MIN_PERCENT || time % TOP_DAMAGE_INTERVAL != 0L) {
            return;
        }

        // The space directly above the block
        class_238 hitbox = new class_238(
            pos.method_10263() + 0.01D,
            pos.method_10264() + 1.0D,
            pos.method_10260() + 0.01D,
            pos.method_10263() + 0.99D,
            pos.method_10264() + 2.10D,
            pos.method_10260() + 0.99D
        );

        // Only entities that actually took damage count, so the sound and particles play only for
        // a shock that landed.
        boolean hurtAny = false;
        for (class_1309 entity : level.method_8390(class_1309.class, hitbox, class_1309::method_5805)) {
            if (entity.method_5864() == class_1299.field_6131) {
                continue;
            }

            if (entity.method_5643(this.createDamageSource(level.method_30349(), ETRIUM_SHOCK_DAMAGE), TOP_CONTACT_DAMAGE)) {
                hurtAny = true;
            }
        }

        // A landed shock crackles and restarts the ambient cooldown, which keeps an ambient
        // crackle from following right after it.
        if (hurtAny) {
            this.playCrackleSound(level, pos);
            this.ambientCrackleCooldown = this.nextAmbientCrackleCooldown(level);
        }
    }

    private void playCrackleSound(class_3218 level, class_2338 pos) {
        level.method_8396(null, pos, AddonSound.ETRIUM_CRACKLE, class_3419.field_15245, CRACKLE_VOLUME, 1.0F);
        // Every crackle, ambient or shock, also emits 1 or 2 particles.
        this.spawnChargeParticles(level, pos, 1, 2);
    }

    private int getStoredEnergyPercent() {
        long capacity = this.getEnergyStorage().getMaxCapacity();
        // Guards against a division by zero when the config gives no capacity.
        if (capacity <= 0L) {
            return 0;
        }

        long stored = this.getEnergyStorage().getStoredEnergy();
        if (stored <= 0L) {
            return 0;
        }

        // The division is done in double, so stored times 100 cannot overflow a long, and the
        // result rounds up. For example, 4,001 stored out of 100,000 gives 4.001, which rounds to
        // 5 and passes the 5% threshold.
        return (int) Math.ceil(stored * 100.0D / capacity);
    }

    private int nextAmbientCrackleCooldown(class_3218 level) {
        // Draws 0 to 120, so the pause is 80 to 200 ticks inclusive.
        return AMBIENT_CRACKLE_MIN_INTERVAL + level.field_9229.method_43048(AMBIENT_CRACKLE_MAX_INTERVAL - AMBIENT_CRACKLE_MIN_INTERVAL + 1);
    }

    private void spawnChargeParticles(class_3218 level, class_2338 pos, int minCount, int maxCount) {
        // Both bounds are inclusive: arguments 4 and 8 give 4 to 8 particles.
        int count = minCount + level.field_9229.method_43048(maxCount - minCount + 1);
        for (int i = 0; i < count; i++) {
            // Particles start within 0.2–0.8 of the block horizontally and 0.15–1.0 vertically, so
            // they appear inside the block's space.
            double x = pos.method_10263() + 0.2D + (level.field_9229.method_43058() * 0.6D);
            double y = pos.method_10264() + 0.15D + (level.field_9229.method_43058() * 0.85D);
            double z = pos.method_10260() + 0.2D + (level.field_9229.method_43058() * 0.6D);
            double xSpeed = (level.field_9229.method_43058() - 0.5D) * 0.04D;
            double ySpeed = 0.02D + (level.field_9229.method_43058() * 0.04D);
            double zSpeed = (level.field_9229.method_43058() - 0.5D) * 0.04D;
            // Each particle is sent separately with count 0, so the three speed values act as its
            // motion.
            level.method_14199(AddonParticle.ETRIUM_CHARGE, x, y, z, 0, xSpeed, ySpeed, zSpeed, 1.0D);
        }
    }

    private class_1282 createDamageSource(class_5455 registryAccess, class_5321<class_8110> damageTypeKey) {
        // Resolves the damage type key through the world's registry and wraps the result in a
        // fresh damage source.
        return new class_1282(registryAccess.method_30530(class_7924.field_42534).method_40290(damageTypeKey));
    }
}
