/*
 * Uses a liquid tank twice with the main hand, first holding a water bucket and then the empty
 * bucket that is returned. The checks confirm that one bucket of water moves into the tank and
 * then back out. The finally block clears the hand and the block.
 */
package zalsalix.ad_astra.machine.liquid_tank;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3612;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.machine.MachineLevel;
import zalsalix.ad_astra.register.AddonBlock;

/** A liquid tank used with a water bucket takes the water, and gives it back to an empty bucket. */
class LiquidTankTest {
    @Test
    void takesWaterBucketAndGivesItBack() {
        class_3222 player = StandInServer.start("minecraft:overworld");
        class_3218 level = (class_3218) player.method_37908();
        class_2338 pos = new class_2338(16, 64, 0);
        try {
            LiquidTankBlockEntity tank = MachineLevel.place(level, pos, AddonBlock.LIQUID_TANK);
            class_2680 state = level.method_8320(pos);
            // The water bucket must be in the main hand, because the use below is made with that
            // hand.
            player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8705));
            state.method_26204().method_9534(state, level, pos, player, class_1268.field_5808, null);
            FluidHolder stored = tank.getFluidContainer().getFirstFluid();
            assertTrue(stored.is(class_3612.field_15910));
            // One bucket is 1000 units of water.
            assertEquals(1000, stored.getFluidAmount());
            // The tank takes the water and leaves an empty bucket in the hand.
            assertTrue(player.method_5998(class_1268.field_5808).method_31574(class_1802.field_8550));

            // The second use, now with the empty bucket, fills it from the tank.
            state.method_26204().method_9534(state, level, pos, player, class_1268.field_5808, null);
            assertTrue(player.method_5998(class_1268.field_5808).method_31574(class_1802.field_8705));
            // The tank is left empty, because the whole 1000 units went back into the bucket.
            assertTrue(tank.getFluidContainer().getFirstFluid().isEmpty());
        } finally {
            // The hand is cleared in all cases, so the player carries no bucket afterwards.
            player.method_6122(class_1268.field_5808, class_1799.field_8037);
            level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }
}
