package zalsalix.ad_astra.machine.crystal_grower;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;
import zalsalix.ad_astra.machine.MachineLevel;
import zalsalix.ad_astra.register.AddonBlock;

/** A powered malachite grower grows a small malachite bud in the space above it. */
class CrystalGrowerTest {
    @Test
    void growsFirstBudAbove() {
        class_3218 level = MachineLevel.level();
        class_2338 pos = new class_2338(0, 64, 16);
        try {
            CrystalGrowerBlockEntity grower = MachineLevel.place(level, pos, AddonBlock.CRYSTAL_GROWER_MALACHITE);
            // One cycle in five grows; forty cycles leave a chance of about 1 in 10000 to see none.
            for (int i = 0; i < 80 && level.method_8320(pos.method_10084()).method_26215(); i++) {
                grower.getEnergyStorage().setEnergy(20_000);
                MachineLevel.tick(level, 600);
            }
            assertTrue(level.method_8320(pos.method_10084()).method_27852(AddonBlock.SMALL_MALACHITE_BUD));
        } finally {
            level.method_8652(pos.method_10084(), class_2246.field_10124.method_9564(), 3);
            level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }
}
