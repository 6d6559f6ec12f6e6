/*
 * Keeps the client's copy of the radiation dose rate and turns it into the value the radiometer
 * shows. register adds a packet receiver that stores the server-synced rem per hour, and an
 * end-of-tick listener. The listener recomputes displayedMremPerSecond every 21 ticks while a
 * world is loaded, method_1493 returns false, and the player has a radiometer in either hand or in
 * the inventory. RadiometerRenderer reads the result, which keeps its last value whenever ticks
 * are skipped.
 */
package zalsalix.ad_astra.client.radiation.radiometer;

import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.util.radiation.radiometer.RadiometerConstants;
import zalsalix.ad_astra.util.radiation.radiometer.RadiometerManager;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_746;

public final class ClientRadiometer {
    private static final class_5819 RANDOM = class_5819.method_43047();

    private static double remPerHour;
    private static int displayedMremPerSecond;
    private static int displayUpdateTicks;

    private ClientRadiometer() {
    }

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(RadiometerManager.SYNC_PACKET_ID, (client, handler, buf, responseSender) -> {
            double syncedRemPerHour = buf.readDouble();
            // The write is handed to client.execute so it runs on the client thread that tick
            // reads from; negative values are stored as 0.
            client.execute(() -> remPerHour = Math.max(0.0D, syncedRemPerHour));
        });
        ClientTickEvents.END_CLIENT_TICK.register(ClientRadiometer::tick);
    }

    public static int displayedMremPerSecond() {
        return displayedMremPerSecond;
    }

    private static void tick(class_310 client) {
        class_746 player = client.field_1724;
        if (player == null || client.field_1687 == null) {
            return;
        }

        if (client.method_1493()) {
            return;
        }

        // With no radiometer held or in the inventory's field_7547 list, the update is skipped and
        // the shown value stays frozen.
        if (getHeldRadiometer(player).method_7960() && !hasRadiometerInInventory(player)) {
            return;
        }

        updateDisplayedValue();
    }

    private static class_1799 getHeldRadiometer(class_746 player) {
        if (player.method_6047().method_31574(AddonItem.RADIOMETER)) {
            return player.method_6047();
        }
        if (player.method_6079().method_31574(AddonItem.RADIOMETER)) {
            return player.method_6079();
        }
        return class_1799.field_8037;
    }

    private static boolean hasRadiometerInInventory(class_746 player) {
        if (!getHeldRadiometer(player).method_7960()) {
            return true;
        }

        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_31574(AddonItem.RADIOMETER)) {
                return true;
            }
        }
        return false;
    }

    private static void updateDisplayedValue() {
        // The post-decrement lets the counter run 20 down to 0 before it is reset, so a refresh
        // happens every 21 ticks; it starts at 0, so the first tick refreshes at once.
        if (displayUpdateTicks-- > 0) {
            return;
        }
        displayUpdateTicks = 20;

        // 404 rem/h is about 112 mrem/s; above that the display jumps straight to the maximum
        // without jitter.
        if (remPerHour > 404.0D) {
            displayedMremPerSecond = RadiometerConstants.MAX_DISPLAY_MREM_PER_SECOND;
            return;
        }

        // For example, 36 rem/h gives 36000 / 3600 = 10 mrem/s; when the random call returns 0 to
        // 4, the shown value is 8 to 12, then clamped to 0..MAX.
        int exactMremPerSecond = (int) Math.round(remPerHour * 1000.0D / 3600.0D);
        displayedMremPerSecond = Math.max(0, Math.min(RadiometerConstants.MAX_DISPLAY_MREM_PER_SECOND, exactMremPerSecond + RANDOM.method_43048(5) - 2));
    }
}
