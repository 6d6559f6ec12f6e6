/*
 * Places an improved solar panel in the overworld at daytime, checks how much energy it stores per
 * tick, then puts a crusher against its east face and checks that the panel's store moves across.
 * The same block entity is then checked against the menu that using the block opens, so the slot
 * and configuration assertions concern the panel that was charged.
 */
package zalsalix.ad_astra.machine.improved_solar_panel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import earth.terrarium.adastra.common.menus.configuration.EnergyConfiguration;
import earth.terrarium.botarium.common.menu.MenuHooks;
import net.minecraft.class_1268;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.machine.MachineLevel;
import zalsalix.ad_astra.machine.crusher.CrusherBlockEntity;
import zalsalix.ad_astra.register.AddonBlock;

/** The improved panel makes half again the planet's solar power by day under an atmosphere, pushes it to a neighbour; its menu holds its charge slot. */
class ImprovedSolarPanelTest {
    @Test
    void generatesBoostedPowerAndOpensItsMenu() {
        class_3222 player = StandInServer.start("minecraft:overworld");
        class_3218 level = (class_3218) player.method_37908();
        class_2338 pos = new class_2338(12, 64, 0);
        // Time of day 1000 puts the level in daytime, which generation needs.
        level.method_29199(1000);
        try {
            ImprovedSolarPanelBlockEntity panel = MachineLevel.place(level, pos, AddonBlock.IMPROVED_SOLAR_PANEL);
            MachineLevel.tick(level, 10);
            // Each tick gives 16 plus half of it again, 8, so 24; ten ticks store 240.
            assertEquals(10 * (16 + 8), panel.getEnergyStorage().getStoredEnergy());
            CrusherBlockEntity crusher = MachineLevel.place(level, pos.method_10078(), AddonBlock.CRUSHER);
            MachineLevel.tick(level, 1);
            // One more tick makes 11 × 24 = 264 in all, and the crusher holds every unit, so the
            // panel hands its whole store to the neighbour.
            assertEquals(11 * (16 + 8), crusher.getEnergyStorage().getStoredEnergy());

            class_2680 state = level.method_8320(pos);
            // A null hit result is enough here, because the use must still open the panel's menu
            // for the player.
            state.method_26204().method_9534(state, level, pos, player, class_1268.field_5808, null);
            ImprovedSolarPanelMenu menu = assertInstanceOf(ImprovedSolarPanelMenu.class, MenuHooks.openMenu(player));
            // The menu has one charge slot followed by the player's 36 inventory slots.
            assertEquals(1 + 36, menu.field_7761.size());
            assertSame(panel, menu.method_7611(0).field_7871);
            assertEquals(1, menu.getConfigurations().size());
            assertInstanceOf(EnergyConfiguration.class, menu.getConfigurations().get(0));
        } finally {
            // Both positions go back to air with flag 3, so nothing placed here is left standing
            // in the level afterwards.
            level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            level.method_8652(pos.method_10078(), class_2246.field_10124.method_9564(), 3);
        }
    }
}
