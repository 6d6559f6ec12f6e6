/*
 * Checks that sneak-using a liquid tank on its facing side picks it up as a worn backpack that
 * keeps its water and blocks elytra gliding. The test then sends the remove packet twice. A target
 * at the top build limit leaves the tank worn, and a target at the tank's old support puts it back
 * with its fluid. The finally block undoes sneaking, gliding, the chest slot and the carrier data.
 */
package zalsalix.ad_astra.machine.liquid_tank;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.machine.MachineLevel;
import zalsalix.ad_astra.register.AddonBlock;

/** Sneak-using a tank's front puts it on the player's back with its water (no elytra glide then); the remove packet sets it down again. */
class LiquidTankBackpackTest {
    @Test
    void wearsTankAndSetsItDownWithItsFluid() {
        class_3222 player = StandInServer.start("minecraft:overworld");
        class_3218 level = (class_3218) player.method_37908();
        class_2338 pos = new class_2338(20, 64, 0);
        try {
            LiquidTankBlockEntity tank = MachineLevel.place(level, pos, AddonBlock.LIQUID_TANK);
            // 1000 units of water go in, so that the set-down tank can be checked for the same
            // amount.
            tank.getFluidContainer().insertFluid(earth.terrarium.botarium.common.fluid.base.FluidHolder.of(net.minecraft.class_3612.field_15910, 1000), false);
            class_2680 state = level.method_8320(pos);
            // The hit result must name the tank's facing side, and the player must be sneaking,
            // for the use to pick the tank up.
            class_2350 front = state.method_11654(LiquidTankBlock.FACING);
            player.method_5660(true);
            state.method_26204().method_9534(state, level, pos, player, class_1268.field_5808,
                    new class_3965(class_243.method_24953(pos), front, pos, false));
            // Once worn, the tank no longer stands in the world and its position is air.
            assertTrue(level.method_8320(pos).method_26215());
            assertTrue(((LiquidTankCarrier) player).zalsalix$hasLiquidTank());
            // A server tick runs before the backpack lookup, which expects to find it afterwards.
            StandInServer.tick();
            assertTrue(LiquidTankManager.findBackpack(player).isPresent());
            // An elytra worn with the tank cannot start a glide.
            player.method_5673(net.minecraft.class_1304.field_6174, new net.minecraft.class_1799(net.minecraft.class_1802.field_8833));
            assertFalse(player.method_23668());

            player.method_5660(false);
            // Set down on a support at the top build limit, the tank has nowhere to go and stays worn.
            player.method_5814(pos.method_10263() + 1.5, 316, pos.method_10260() + 0.5);
            MachineLevel.send(player, LiquidTankManager.REMOVE_PACKET_ID, new class_2338(pos.method_10263(), 319, pos.method_10260()));
            assertTrue(((LiquidTankCarrier) player).zalsalix$hasLiquidTank());
            player.method_5814(pos.method_10263() + 1.5, pos.method_10264(), pos.method_10260() + 0.5);
            // The block below the old position is the support, so the tank is set down where it
            // stood at first.
            MachineLevel.send(player, LiquidTankManager.REMOVE_PACKET_ID, pos.method_10074());
            assertFalse(((LiquidTankCarrier) player).zalsalix$hasLiquidTank());
            LiquidTankBlockEntity placed = assertInstanceOf(LiquidTankBlockEntity.class, level.method_8321(pos));
            // The fluid carried on the back returns unchanged, 1000 units.
            assertEquals(1000, placed.getFluidContainer().getFirstFluid().getFluidAmount());
            // With the tank gone, the worn elytra can start a glide again.
            assertTrue(player.method_23668());
        } finally {
            player.method_5660(false);
            player.method_23670();
            player.method_5673(net.minecraft.class_1304.field_6174, net.minecraft.class_1799.field_8037);
            // Carrier data is removed only if the tank is still worn, which happens when an
            // assertion failed before it was set down.
            if (player instanceof LiquidTankCarrier carrier && carrier.zalsalix$hasLiquidTank()) carrier.zalsalix$removeLiquidTankData();
            level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }
}
