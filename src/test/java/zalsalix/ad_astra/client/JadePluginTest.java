/*
 * Places a liquid tank at a fixed spot and uses it with a held item, as a player click would. It
 * then asks the Jade host for the tooltip lines built from the block and its block entity. The
 * first case uses a water bucket and expects a single fluid line. The second case uses a capacitor
 * item, puts 2500 energy in directly, and expects two lines, fluid and energy, each followed by a
 * capacity after " / ". The block and the held item are reset after every test.
 */
package zalsalix.ad_astra.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import earth.terrarium.adastra.common.registry.ModItems;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.jade.JadeHost;
import standin.launch.StandInServer;
import zalsalix.ad_astra.machine.liquid_tank.LiquidTankBlockEntity;
import zalsalix.ad_astra.register.AddonBlock;

/** Jade shows a liquid tank's fluid and energy from the server data its provider writes. */
class JadePluginTest {
    private static final class_2338 POS = new class_2338(900, 70, 900);
    /**
     * player and level are instance fields, so JUnit rebuilds them for each test from
     * StandInServer.start.
     */
    private final class_3222 player = StandInServer.start("minecraft:overworld");
    private final class_3218 level = player.method_51469();

    @AfterEach
    void clear() {
        level.method_8501(POS, class_2246.field_10124.method_9564());
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
    }

    /**
     * The method sets the held item, then calls the block's method_9534 with a hit on the top face
     * at the block's centre. The tooltip is then built from the state and block entity as they
     * stand after that use, with the given details flag.
     */
    private JadeHost.Tooltip use(class_1799 held, boolean details) {
        player.method_6122(class_1268.field_5808, held);
        class_2680 state = level.method_8320(POS);
        state.method_26204().method_9534(state, level, POS, player, class_1268.field_5808,
                new class_3965(class_243.method_24953(POS), class_2350.field_11036, POS, false));
        return JadeHost.lookAt(new JadeHost.Block(level, player, POS, state, level.method_8321(POS), details));
    }

    @Test
    void tankWithWaterShowsAmountThenEnergyOnceCharged() {
        level.method_8501(POS, AddonBlock.LIQUID_TANK.method_9564());
        List<String> water = use(new class_1799(class_1802.field_8705), false).texts();
        assertEquals(List.of("block.minecraft.water: 1,000 mB"), water);

        use(new class_1799(ModItems.ETRIONIC_CAPACITOR.get()), true);
        ((LiquidTankBlockEntity) level.method_8321(POS)).getEnergyStorage().internalInsert(2500, false);
        // A fresh lookAt is needed because use's own result was taken before the energy insert.
        List<String> charged = JadeHost.lookAt(new JadeHost.Block(level, player, POS, level.method_8320(POS), level.method_8321(POS), true)).texts();
        assertEquals(2, charged.size());
        // The capacity after " / " is copied from the line itself, so only the part before it is
        // fixed by the test.
        assertEquals("block.minecraft.water: 1,000 mB / " + charged.get(0).split(" / ")[1], charged.get(0));
        assertEquals("2.5K ⚡ / " + charged.get(1).split(" / ")[1], charged.get(1));
    }
}
