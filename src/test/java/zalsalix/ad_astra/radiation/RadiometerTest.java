/*
 * Exercises the radiometer item in one test: a moon player uses it to set its mode and screen, and
 * the server reading is carried to the client player, where ClientRadiometer shows it. The in-hand
 * renderer then draws it, and putting the stack in an item entity resets it. The server player and
 * the client player are linked through the server's player list and their main hands, so the
 * finally block undoes both for later tests.
 */
package zalsalix.ad_astra.radiation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_746;
import net.minecraft.class_759;
import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.client.radiation.radiometer.ClientRadiometer;
import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.util.radiation.radiometer.RadiometerItem;

/** The radiometer's modes, the server reading sent to the client, the client display, in-hand render, drop reset. */
class RadiometerTest {
    @Test
    void modesServerSyncClientReadingRenderAndDropReset() {
        class_3218 moon = StandInServer.level("ad_astra:moon");
        class_3222 player = new class_3222(StandInServer.server(), moon);
        player.method_5814(0.5, 100, 0.5);
        moon.method_8649(player);
        class_1799 radiometer = new class_1799(AddonItem.RADIOMETER);
        player.method_6122(class_1268.field_5808, radiometer);
        class_746 local = class_310.method_1551().field_1724;
        // The player joins the server's player list here, and the finally block takes it out again
        // so no later test sees an extra player.
        StandInServer.server().method_3760().method_14571().add(player);
        try {
            radiometer.method_7913(moon, player, class_1268.field_5808);
            // A first use, made while not sneaking, must set the mode to 1.
            assertEquals(1, RadiometerItem.getMode(radiometer));
            // The second use is made with method_5660 set true and is reset straight after. It
            // must turn the screen on and leave the mode at 1.
            player.method_5660(true);
            radiometer.method_7913(moon, player, class_1268.field_5808);
            player.method_5660(false);
            assertTrue(RadiometerItem.isScreenOn(radiometer));
            assertEquals(1, RadiometerItem.getMode(radiometer));

            // The server reads 133 rem/h under the moon sky and syncs it each second; the client shows it on its tick.
            RadiationTest.tickToNextSecond(player);
            // The client player holds the stack in its main hand, so ClientRadiometer has a
            // radiometer to read on the tick that follows.
            local.method_6122(class_1268.field_5808, radiometer.method_7972());
            StandInServer.tick();
            int shown = ClientRadiometer.displayedMremPerSecond();
            // 133 rem/h is 133000 mrem over 3600 s, about 36.9 mrem per second, so the 35 to 39
            // window allows rounding on either side.
            assertTrue(shown >= 35 && shown <= 39, "shown " + shown);

            class_4587 pose = new class_4587();
            new class_759().renderFirstPersonItem(local, 0.0F, class_1268.field_5808, radiometer, pose,
                    class_4597.method_22991(null), 0xF000F0);
            // new Matrix4f() is the identity, so this passes only if rendering left a transform on
            // the top entry of the pose stack.
            assertFalse(pose.method_23760().method_23761().equals(new Matrix4f()), "the radiometer renderer moved the pose");

            class_1542 dropped = new class_1542(moon, 0, 100, 0, radiometer);
            // Wrapping the stack in an item entity must bring it back to mode 0 with the screen
            // off.
            assertEquals(0, RadiometerItem.getMode(dropped.method_6983()));
            assertFalse(RadiometerItem.isScreenOn(dropped.method_6983()));
        } finally {
            StandInServer.server().method_3760().method_14571().remove(player);
            player.method_31472();
            // The client hand is emptied so the radiometer does not carry over into other
            // client-side tests.
            local.method_6122(class_1268.field_5808, class_1799.field_8037);
        }
    }
}
