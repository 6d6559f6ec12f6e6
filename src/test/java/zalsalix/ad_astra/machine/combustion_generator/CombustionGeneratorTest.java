/*
 * Drives a combustion generator from liqxene input to energy output, then opens its menu. The test
 * places it and runs the block's method_9567 with the player and a generator item. It feeds two
 * liqxene buckets, then sends the FIRST mode request as a client packet and ticks 40 times. It
 * then checks the mode, the energy and the fuel. Last, it opens the menu through method_9534 and
 * checks each menu configuration's type against SIDE_CONFIG at the same index.
 */
package zalsalix.ad_astra.machine.combustion_generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import earth.terrarium.adastra.common.blockentities.base.sideconfig.ConfigurationType;
import earth.terrarium.adastra.common.menus.configuration.EnergyConfiguration;
import earth.terrarium.adastra.common.menus.configuration.FluidConfiguration;
import earth.terrarium.adastra.common.menus.configuration.MenuConfiguration;
import earth.terrarium.botarium.common.menu.MenuHooks;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.machine.MachineLevel;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.register.AddonItem;

/** Liqxene buckets fill the generator, the mode packet starts it, it makes energy; its menu's side config fits SIDE_CONFIG. */
class CombustionGeneratorTest {
    @Test
    void burnsLiqxeneForEnergyAndOpensItsMenu() {
        class_3222 player = StandInServer.start("minecraft:overworld");
        class_3218 level = (class_3218) player.method_37908();
        class_2338 pos = new class_2338(8, 64, 0);
        try {
            CombustionGeneratorBlockEntity generator = MachineLevel.place(level, pos, AddonBlock.COMBUSTION_GENERATOR);
            class_2680 state = level.method_8320(pos);
            // MachineLevel.place only sets the block, so the placement hook method_9567 is called
            // here with the player and item.
            state.method_26204().method_9567(level, pos, state, player, new class_1799(AddonItem.COMBUSTION_GENERATOR));
            generator.method_5447(CombustionGeneratorBlockEntity.LIQXENE_BUCKET_INPUT_SLOT, new class_1799(AddonItem.LIQXENE_BUCKET, 2));
            MachineLevel.tick(level, 3);
            // Two buckets give 200, so each bucket adds 100 to the tank within these 3 ticks.
            assertEquals(200, generator.getLiqxeneAmount());

            // Moves the player 2.5 blocks along x from the generator's corner before the client
            // sends the mode request.
            player.method_5814(pos.method_10263() + 2.5, pos.method_10264(), pos.method_10260() + 0.5);
            MachineLevel.send(player, CombustionGeneratorNetworking.SET_MODE_PACKET_ID, pos, CombustionGeneratorRequest.FIRST.ordinal());
            MachineLevel.tick(level, 40);
            assertEquals(CombustionGeneratorMode.LOW, generator.workingMode());
            // Twenty energy per tick: 40 * 20 = 800 after 40 ticks, while 10 units of liqxene burn
            // (200 to 190).
            assertEquals(40 * 20, generator.getEnergyStorage().getStoredEnergy());
            assertEquals(190, generator.getLiqxeneAmount());

            // The hit result argument is null; the menu the call opens is then read back with
            // MenuHooks.openMenu.
            state.method_26204().method_9534(state, level, pos, player, class_1268.field_5808, null);
            CombustionGeneratorMenu menu = assertInstanceOf(CombustionGeneratorMenu.class, MenuHooks.openMenu(player));
            // Five machine slots plus the 36 player inventory slots gives 41.
            assertEquals(5 + 36, menu.field_7761.size());
            for (MenuConfiguration config : menu.getConfigurations()) {
                // The configuration's index picks the SIDE_CONFIG entry. Its type must be ENERGY
                // for an EnergyConfiguration, FLUID for a FluidConfiguration and SLOT for any
                // other.
                ConfigurationType type = CombustionGeneratorBlockEntity.SIDE_CONFIG.get(config.index()).type();
                assertEquals(config instanceof EnergyConfiguration ? ConfigurationType.ENERGY
                        : config instanceof FluidConfiguration ? ConfigurationType.FLUID : ConfigurationType.SLOT, type);
            }
            assertTrue(menu.getConfigurations().size() >= 4);
        } finally {
            // method_1507 of class_310.method_1551() gets null before the blocks at pos and at
            // pos.method_10084() are reset.
            net.minecraft.class_310.method_1551().method_1507(null);
            level.method_8652(pos.method_10084(), class_2246.field_10124.method_9564(), 3);
            level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }
}
