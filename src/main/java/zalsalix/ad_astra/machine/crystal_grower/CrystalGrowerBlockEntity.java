/*
 * Runs a powered growth machine on the server. Each tick it first matches LIT and a charge-level
 * sound to the stored energy. Then, if the state at pos.method_10084() is air or a bud below
 * cluster size, it spends ENERGY_PER_TICK and counts progress. After GROWTH_INTERVAL powered ticks
 * it rolls GROWTH_CHANCE and, on success, places the next stage there. The insert-only energy
 * buffer is created lazily, and getSidedEnergyContainer exposes it only while growth is possible,
 * so power stops flowing once the spot is blocked or holds a cluster.
 */
package zalsalix.ad_astra.machine.crystal_grower;

import earth.terrarium.adastra.common.blockentities.base.MachineBlockEntity;
import earth.terrarium.adastra.common.config.MachineConfig;
import earth.terrarium.botarium.common.energy.base.BotariumEnergyBlock;
import earth.terrarium.botarium.common.energy.impl.InsertOnlyEnergyContainer;
import earth.terrarium.botarium.common.energy.impl.WrappedBlockEnergyContainer;

import zalsalix.ad_astra.register.AddonBlockEntity;
import zalsalix.ad_astra.register.AddonSound;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5542;

public class CrystalGrowerBlockEntity extends MachineBlockEntity implements BotariumEnergyBlock<WrappedBlockEnergyContainer> {

    /**
     * Each growth attempt costs GROWTH_INTERVAL × ENERGY_PER_TICK = 1200 × 30 = 36000 energy, and
     * a failed roll spends it without growth.
     */
    private static final long ENERGY_PER_TICK = 30L;
    private static final int GROWTH_INTERVAL = 1200;
    private static final double GROWTH_CHANCE = 0.2;
    private static final int HIGH_CHARGE_SOUND_MIN_INTERVAL = 160;
    private static final int HIGH_CHARGE_SOUND_MAX_INTERVAL = 400;
    private static final float SOUND_VOLUME = 0.05F;
    private static final int ACTIVE_TEXTURE_MIN_PERCENT = 5;

    private WrappedBlockEnergyContainer energyContainer;
    private int growthTicks;
    /**
     * Starts at -1, which getEnergyBand never returns, so the first tick of a fresh entity counts
     * as a band change.
     */
    private int lastEnergyBand = -1;
    private int highChargeSoundCooldown;

    public CrystalGrowerBlockEntity(class_2338 pos, class_2680 state) {
        super((class_2591) AddonBlockEntity.CRYSTAL_GROWER.get(), pos, state);
    }

    @Override
    public WrappedBlockEnergyContainer getEnergyStorage() {
        // The container is built on first use rather than in the constructor; its capacity and
        // transfer rate come from the iron-tier machine config.
        if (this.energyContainer != null) return this.energyContainer;
        this.energyContainer = new WrappedBlockEnergyContainer(this, new InsertOnlyEnergyContainer(
                MachineConfig.ironTierEnergyCapacity, MachineConfig.ironTierMaxEnergyInOut));
        return this.energyContainer;
    }

    public void serverTick(class_3218 level, long time, class_2680 state, class_2338 pos) {
        // LIT and sound run before any early return, so they follow stored energy even while
        // growth is stalled.
        updateLitState(level, pos, state);
        tickEnergyLevelSound(level, pos);
        CrystalGrowerBlock growerBlock = getGrowerBlock(state);
        if (growerBlock == null) {
            return;
        }

        int growthStage = getGrowthStage(level, pos, growerBlock);
        if (!canWork(growthStage)) {
            return;
        }

        // Extraction is simulated first: if less than the full 30 is available, nothing is drawn
        // and growthTicks keeps its value, so progress pauses rather than resets.
        if (getEnergyStorage().internalExtract(ENERGY_PER_TICK, true) < ENERGY_PER_TICK) {
            return;
        }

        getEnergyStorage().internalExtract(ENERGY_PER_TICK, false);
        // growthTicks counts only powered ticks, and the entity is marked changed each tick so the
        // count is saved.
        growthTicks++;
        method_5431();

        if (growthTicks < GROWTH_INTERVAL) {
            return;
        }

        growthTicks = 0;

        // A roll at or above GROWTH_CHANCE wastes the cycle; the counter is already zero, so the
        // next attempt needs another full 1200 powered ticks.
        if (level.field_9229.method_43058() >= GROWTH_CHANCE) {
            method_5431();
            return;
        }

        class_2248 nextGrowthBlock = growerBlock.getNextGrowthBlock(growthStage);
        if (nextGrowthBlock == null) {
            return;
        }

        level.method_8652(pos.method_10084(), createGrowthState(nextGrowthBlock), 3);
        method_5431();
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        // Restores the three counters that method_11007 writes; both methods must use the same
        // keys.
        this.growthTicks = tag.method_10550("GrowthTicks");
        this.lastEnergyBand = tag.method_10550("LastEnergyBand");
        this.highChargeSoundCooldown = tag.method_10550("HighChargeSoundCooldown");
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        tag.method_10569("GrowthTicks", this.growthTicks);
        tag.method_10569("LastEnergyBand", this.lastEnergyBand);
        tag.method_10569("HighChargeSoundCooldown", this.highChargeSoundCooldown);
    }

    public static WrappedBlockEnergyContainer getSidedEnergyContainer(class_2586 blockEntity, class_2350 side) {
        // Energy is offered on every side but class_2350.field_11036, and null is returned while
        // canAcceptEnergy is false, so neighbours cannot push power into a grower with nothing to
        // grow.
        if (blockEntity instanceof CrystalGrowerBlockEntity grower && side != class_2350.field_11036) {
            if (!grower.canAcceptEnergy()) return null;
            return grower.getEnergyStorage();
        }

        return null;
    }

    private CrystalGrowerBlock getGrowerBlock(class_2680 state) {
        return state.method_26204() instanceof CrystalGrowerBlock growerBlock ? growerBlock : null;
    }

    private boolean canAcceptEnergy() {
        // Without a level the neighbouring state cannot be read, so energy is refused.
        if (this.level() == null) return false;

        CrystalGrowerBlock growerBlock = getGrowerBlock(this.method_11010());
        if (growerBlock == null) return false;

        return canWork(getGrowthStage(this.level(), this.method_11016(), growerBlock));
    }

    private int getGrowthStage(class_1937 level, class_2338 pos, CrystalGrowerBlock growerBlock) {
        return growerBlock.getGrowthStage(level.method_8320(pos.method_10084()));
    }

    private boolean canWork(int growthStage) {
        // Stages 0 to 3 can still advance; 4 (cluster) and -1 (blocked) stop all work and energy
        // intake.
        return growthStage >= 0 && growthStage < 4;
    }

    private void updateLitState(class_3218 level, class_2338 pos, class_2680 state) {
        if (!(state.method_26204() instanceof CrystalGrowerBlock) || !state.method_28498(CrystalGrowerBlock.LIT)) {
            return;
        }

        // Lit at 5 percent or more; because the percent rounds up, 401 of 10000 (4.01) becomes 5
        // and lights the block.
        boolean shouldBeLit = getStoredEnergyPercent() >= ACTIVE_TEXTURE_MIN_PERCENT;
        // The block is written only when LIT actually changes, not on every tick.
        if (state.method_11654(CrystalGrowerBlock.LIT) == shouldBeLit) {
            return;
        }

        level.method_8652(pos, state.method_11657(CrystalGrowerBlock.LIT, shouldBeLit), 2);
    }

    private void tickEnergyLevelSound(class_3218 level, class_2338 pos) {
        int currentBand = getEnergyBand();
        // On a band change, bands 1 to 3 play their sound once, band 4 only starts a random
        // cooldown, and band 0 stays silent and clears the cooldown.
        if (currentBand != this.lastEnergyBand) {
            this.lastEnergyBand = currentBand;

            if (currentBand >= 1 && currentBand <= 3) {
                level.method_8396(null, pos, getBandSound(currentBand), class_3419.field_15245, SOUND_VOLUME, 1.0F);
            }

            if (currentBand == 4) {
                this.highChargeSoundCooldown = nextHighChargeSoundCooldown(level);
            } else {
                this.highChargeSoundCooldown = 0;
            }

            return;
        }

        // While charge stays in band 4, the cooldown drops one per tick and the fourth sound
        // repeats each time it reaches zero.
        if (currentBand != 4) {
            return;
        }

        if (this.highChargeSoundCooldown > 0) {
            this.highChargeSoundCooldown--;
        }

        if (this.highChargeSoundCooldown > 0) {
            return;
        }

        level.method_8396(null, pos, AddonSound.GROWER_MALACHITE_4, class_3419.field_15245, SOUND_VOLUME, 1.0F);
        this.highChargeSoundCooldown = nextHighChargeSoundCooldown(level);
    }

    private int getStoredEnergyPercent() {
        long capacity = getEnergyStorage().getMaxCapacity();
        // A capacity or stored amount of zero or less gives 0, which avoids dividing by zero.
        if (capacity <= 0) {
            return 0;
        }

        long stored = getEnergyStorage().getStoredEnergy();
        if (stored <= 0) {
            return 0;
        }

        // Rounded up so that any nonzero charge reaches band 1 or above; 2501 of 10000 is 25.01,
        // which becomes 26 percent and band 2.
        return (int) Math.ceil((stored * 100.0) / capacity);
    }

    private int getEnergyBand() {
        int percent = getStoredEnergyPercent();
        if (percent <= 0) {
            return 0;
        }
        if (percent <= 25) {
            return 1;
        }
        if (percent <= 50) {
            return 2;
        }
        if (percent <= 75) {
            return 3;
        }
        return 4;
    }

    private class_3414 getBandSound(int band) {
        return switch (band) {
            case 1 -> AddonSound.GROWER_MALACHITE_1;
            case 2 -> AddonSound.GROWER_MALACHITE_2;
            case 3 -> AddonSound.GROWER_MALACHITE_3;
            default -> AddonSound.GROWER_MALACHITE_4;
        };
    }

    private int nextHighChargeSoundCooldown(class_3218 level) {
        // The +1 lets the draw reach the top value, giving 160 to 400 ticks when method_43048
        // returns values below its argument.
        return HIGH_CHARGE_SOUND_MIN_INTERVAL +
                level.field_9229.method_43048(HIGH_CHARGE_SOUND_MAX_INTERVAL - HIGH_CHARGE_SOUND_MIN_INTERVAL + 1);
    }

    private class_2680 createGrowthState(class_2248 block) {
        class_2680 state = block.method_9564();

        // Each property is set only if the grown block defines it, so plain blocks keep their
        // default state; facing is turned toward class_2350.field_11036, and the second property
        // is forced false.
        if (state.method_28498(class_5542.field_27087)) {
            state = state.method_11657(class_5542.field_27087, class_2350.field_11036);
        }

        if (state.method_28498(class_5542.field_27086)) {
            state = state.method_11657(class_5542.field_27086, false);
        }

        return state;
    }
}
