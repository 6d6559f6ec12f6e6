/*
 * Tests the etrium alloy block's charge and discharge against a mob standing on it. An
 * AMMONIA_SPIDER is spawned on top of the block, and a copy of the block entity is built from its
 * saved data to check that 25,000 energy survives. At half capacity, 21 ticks must hurt the mob
 * and lower the charge. At full capacity one tick must remove the block and cost the mob at least
 * 4 health or its life. The finally block removes the mob and the block.
 */
package zalsalix.ad_astra.machine.etrium_alloy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;
import zalsalix.ad_astra.machine.MachineLevel;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.register.AddonEntity;

/** A charged alloy keeps its charge through save and load, shocks what stands on it (zalsalix:etrium_shock) and a full one bursts (zalsalix:etrium_burst). */
class EtriumAlloyTest {
    @Test
    void shocksThenBurstsWhenFull() {
        class_3218 level = MachineLevel.level();
        class_2338 pos = new class_2338(0, 64, 24);
        EtriumAlloyBlockEntity alloy = MachineLevel.place(level, pos, AddonBlock.ETRIUM_ALLOY);
        class_1309 mob = AddonEntity.AMMONIA_SPIDER.method_5883(level);
        mob.method_5875(true);
        // Centred on the block's top face, one block above pos, so it stands on the alloy.
        mob.method_5814(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5);
        level.method_8649(mob);
        try {
            alloy.getEnergyStorage().setEnergy(25_000);
            // A new block entity is loaded from the old one's saved data; only the copy is
            // checked, and the test goes on with the original.
            EtriumAlloyBlockEntity reloaded = new EtriumAlloyBlockEntity(pos, level.method_8320(pos));
            reloaded.method_11014(alloy.method_38244());
            assertEquals(25_000, reloaded.getEnergyStorage().getStoredEnergy());

            float health = mob.method_6032();
            // Half capacity shocks without bursting; the charge must drop below that level after
            // 21 ticks.
            alloy.getEnergyStorage().setEnergy(alloy.getEnergyStorage().getMaxCapacity() / 2);
            MachineLevel.tick(level, 21);
            assertTrue(mob.method_6032() < health, "shocked");
            assertTrue(alloy.getEnergyStorage().getStoredEnergy() < alloy.getEnergyStorage().getMaxCapacity() / 2);

            float shocked = mob.method_6032();
            // Filling to capacity makes the block burst on the next tick, leaving air at pos.
            alloy.getEnergyStorage().setEnergy(alloy.getEnergyStorage().getMaxCapacity());
            MachineLevel.tick(level, 1);
            assertTrue(level.method_8320(pos).method_26215(), "burst");
            // A burst costs at least 4 health, or the mob may die of it.
            assertTrue(mob.method_6032() <= shocked - 4.0F || !mob.method_5805());
        } finally {
            mob.method_31472();
            level.method_8650(pos, false);
        }
    }
}
