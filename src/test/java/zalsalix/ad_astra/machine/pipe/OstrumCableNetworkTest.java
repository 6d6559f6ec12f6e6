/*
 * Places three improved solar panels, each preset to 100 energy, with ostrum cables on their north
 * side and a crusher east of the last cable. The last cable's east connection is set to insert.
 * After two ticks the test checks that the crusher holds all 300 and that every panel is empty.
 */
package zalsalix.ad_astra.machine.pipe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import earth.terrarium.adastra.common.blocks.pipes.PipeBlock;
import earth.terrarium.adastra.common.blocks.properties.PipeProperty;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.machine.MachineLevel;
import zalsalix.ad_astra.machine.crusher.CrusherBlockEntity;
import zalsalix.ad_astra.machine.improved_solar_panel.ImprovedSolarPanelBlockEntity;
import zalsalix.ad_astra.register.AddonBlock;

/**
 * An ostrum cable run, ticked by the level through the woven pipe-network fix, gathers energy from three
 * panels into a crusher in one tick, taking from every source in turn.
 */
class OstrumCableNetworkTest {
    @Test
    void cableGathersEverySourceIntoConsumer() {
        class_3218 level = StandInServer.level("zalsalix:cable_test");
        // Time 13,000 is night, so the panels make nothing and only the preset 100 each can move.
        level.method_29199(13_000);
        List<class_2338> placed = new ArrayList<>();
        try {
            List<ImprovedSolarPanelBlockEntity> panels = new ArrayList<>();
            for (int x = 0; x < 3; x++) {
                // The panels are at z = 1, each directly south of one cable at z = 0.
                class_2338 panelPos = new class_2338(x, 64, 1);
                panels.add(MachineLevel.place(level, panelPos, AddonBlock.IMPROVED_SOLAR_PANEL));
                placed.add(panelPos);
                panels.get(x).getEnergyStorage().setEnergy(100);
            }
            // The crusher at x = 3 is just east of the last cable.
            class_2338 crusherPos = new class_2338(3, 64, 0);
            CrusherBlockEntity crusher = MachineLevel.place(level, crusherPos, AddonBlock.CRUSHER);
            placed.add(crusherPos);
            for (int x = 0; x < 3; x++) {
                class_2338 cablePos = new class_2338(x, 64, 0);
                MachineLevel.place(level, cablePos, AddonBlock.OSTRUM_CABLE);
                placed.add(cablePos);
            }
            class_2338 last = new class_2338(2, 64, 0);
            // Only the last cable's east side is set to insert, so the crusher is the one
            // consumer.
            level.method_8652(last, level.method_8320(last).method_11657(PipeBlock.DIRECTION_TO_CONNECTION.get(class_2350.field_11034), PipeProperty.INSERT), 3);

            MachineLevel.tick(level, 2);
            // 3 panels × 100 = 300.
            assertEquals(300, crusher.getEnergyStorage().getStoredEnergy());
            for (ImprovedSolarPanelBlockEntity panel : panels) assertEquals(0, panel.getEnergyStorage().getStoredEnergy());
        } finally {
            // Panels, crusher and cables are all reset to air.
            for (class_2338 pos : placed) level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }
}
