/*
 * Checks that interacting opens the matching client screen in two cases. Using a crusher block
 * with the main hand must open a CrusherScreen whose CrusherMenu holds the very block entity the
 * level has at that spot. A deer must open nothing on method_6722 until method_6766(true) is
 * called on it, and then must open a DeerScreen tied to that same deer. Each case closes the
 * screen and removes what it placed in a finally block, so a failed assert does not leave a screen
 * open for the next test.
 */
package zalsalix.ad_astra.client;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.class_1268;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.machine.crusher.CrusherBlockEntity;
import zalsalix.ad_astra.machine.crusher.CrusherMenu;
import zalsalix.ad_astra.machine.crusher.CrusherScreen;
import zalsalix.ad_astra.mobs.deer.DeerEntity;
import zalsalix.ad_astra.mobs.deer.client.screen.DeerScreen;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.register.AddonEntity;

/** Using a machine (or a tamed deer) opens its menu on the server and, on the client, the screen registered for it. */
class MachineScreenTest {
    @Test
    void crusherMenuOpensCrusherScreen() {
        class_3222 player = StandInServer.start("minecraft:overworld");
        class_3218 level = player.method_51469();
        class_2338 pos = new class_2338(910, 70, 900);
        level.method_8501(pos, AddonBlock.CRUSHER.method_9564());
        try {
            class_2680 state = level.method_8320(pos);
            // The hit result targets the block's centre on the upward face, and the block handles
            // it as a main-hand use by this player.
            state.method_26204().method_9534(state, level, pos, player, class_1268.field_5808,
                    new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
            CrusherScreen screen = assertInstanceOf(CrusherScreen.class, class_310.method_1551().field_1755);
            CrusherMenu menu = assertInstanceOf(CrusherMenu.class, screen.method_17577());
            // assertSame checks identity, so the menu must hold the level's own block entity and
            // not an equal copy.
            assertSame(level.method_8321(pos), menu.getEntity());
            assertInstanceOf(CrusherBlockEntity.class, menu.getEntity());
        } finally {
            // Clearing the screen with method_1507(null) means field_1755 starts out null in later
            // tests. The deer case relies on this for its first check.
            class_310.method_1551().method_1507(null);
            level.method_8501(pos, class_2246.field_10124.method_9564());
        }
    }

    @Test
    void tamedDeerOpensDeerScreenOnItsEntity() {
        class_3222 player = StandInServer.start("minecraft:overworld");
        class_3218 level = player.method_51469();
        DeerEntity deer = new DeerEntity(AddonEntity.DEER, level);
        // The deer is added to the level before any interaction and removed with method_31472 in
        // the finally block.
        level.method_8649(deer);
        try {
            deer.method_6722(player);
            // This first interaction comes before method_6766(true) and must leave no screen open.
            assertNull(class_310.method_1551().field_1755);
            deer.method_6766(true);
            deer.method_6722(player);
            DeerScreen screen = assertInstanceOf(DeerScreen.class, class_310.method_1551().field_1755);
            assertSame(deer, screen.method_17577().getDeer());
        } finally {
            class_310.method_1551().method_1507(null);
            deer.method_31472();
        }
    }
}
