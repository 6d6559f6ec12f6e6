/*
 * Once registerServer has run, this code works at the end of every server tick over all listed
 * players. A player's radiometer is looked up in the main hand, then the off hand, then
 * field_7547. For a player carrying one, the block radiation at their position is converted to rem
 * per hour, sent to them when field_6012 is a multiple of 20, and used to drive clicking sounds.
 * Per-player countdowns in SOUND_STATES pace the clicks. Entries are dropped when a player is no
 * longer listed or carries no radiometer, so the map only tracks current carriers.
 */
package zalsalix.ad_astra.util.radiation.radiometer;

import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.register.AddonSound;
import zalsalix.ad_astra.util.radiation.RadiationConstants;
import zalsalix.ad_astra.util.radiation.RadiationHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

public final class RadiometerManager {
    public static final class_2960 SYNC_PACKET_ID = new class_2960("zalsalix", "radiometer_sync");

    private static final int SYNC_INTERVAL_TICKS = 20;
    private static final class_5819 RANDOM = class_5819.method_43047();
    /**
     * A plain HashMap, touched only from the tick callback registered below.
     */
    private static final Map<UUID, SoundState> SOUND_STATES = new HashMap<>();

    private RadiometerManager() {
    }

    /**
     * Every call registers one more listener, so calling this twice doubles the syncs and the
     * sounds.
     */
    public static void registerServer() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            SOUND_STATES.keySet().removeIf(uuid -> server.method_3760().method_14602(uuid) == null);

            for (class_3222 player : server.method_3760().method_14571()) {
                class_1799 radiometer = findRadiometer(player);
                if (radiometer.method_7960()) {
                    SOUND_STATES.remove(player.method_5667());
                    continue;
                }

                double remPerHour = getRemPerHour(player);
                if ((player.field_6012 % SYNC_INTERVAL_TICKS) == 0) {
                    sync(player, remPerHour);
                }
                tickSounds(player, radiometer, remPerHour);
            }
        });
    }

    /**
     * Returns the live stack, so the mode that tickSounds reads is the one the player last set.
     * The empty constant means none was found.
     */
    private static class_1799 findRadiometer(class_3222 player) {
        if (player.method_6047().method_31574(AddonItem.RADIOMETER)) {
            return player.method_6047();
        }
        if (player.method_6079().method_31574(AddonItem.RADIOMETER)) {
            return player.method_6079();
        }
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_31574(AddonItem.RADIOMETER)) {
                return stack;
            }
        }
        return class_1799.field_8037;
    }

    private static double getRemPerHour(class_3222 player) {
        int blockRadiationLevel = RadiationHelper.getBlockRadiationLevel(player.method_37908(), player.method_24515());
        // The per-second rate is scaled by 3600, so 0.01 rem/s becomes 36 rem/h.
        return RadiationConstants.remPerSecondForBlockRadiation(blockRadiationLevel) * 3_600.0;
    }

    private static void sync(class_3222 player, double remPerHour) {
        class_2540 buf = PacketByteBufs.create();
        // The packet carries only this single double, and the receiver must read it as one.
        buf.writeDouble(remPerHour);
        ServerPlayNetworking.send(player, SYNC_PACKET_ID, buf);
    }

    /**
     * Level 1 plays low clicks every 21 to 81 ticks and medium clicks every 101 to 201. Level 2
     * shortens these to 11 to 21 and 21 to 41. Level 3 plays the fast sound every third tick.
     * Changing level zeroes the other tier's counters, so the new pattern starts at once. Level 0
     * resets everything.
     */
    private static void tickSounds(class_3222 player, class_1799 radiometer, double remPerHour) {
        int level = RadiometerConstants.levelForMode(RadiometerItem.getMode(radiometer), remPerHour);
        SoundState state = SOUND_STATES.computeIfAbsent(player.method_5667(), ignored -> new SoundState());

        if (level <= 0) {
            state.reset();
            return;
        }

        if (level == 1) {
            tickTimedSound(player, state, AddonSound.RADIOMETER_LOW, true, 20, 80, 0.35F);
            tickTimedSound(player, state, AddonSound.RADIOMETER_MEDIUM, false, 100, 200, 0.4F);
            state.fastTicks = 0;
        } else if (level == 2) {
            tickTimedSound(player, state, AddonSound.RADIOMETER_LOW, true, 10, 20, 0.35F);
            tickTimedSound(player, state, AddonSound.RADIOMETER_MEDIUM, false, 20, 40, 0.4F);
            state.fastTicks = 0;
        } else {
            // The check uses post-decrement, so a counter set to 2 passes through 2, 1 and 0
            // before firing again.
            if (state.fastTicks-- <= 0) {
                play(player, AddonSound.RADIOMETER_FAST, 0.45F);
                state.fastTicks = 2;
                state.lowTicks = 0;
                state.mediumTicks = 0;
            }
        }
    }

    /**
     * The low flag picks which counter to use. A counter reset to n fires again n+1 ticks later,
     * because the check runs before the decrement.
     */
    private static void tickTimedSound(class_3222 player, SoundState state, class_3414 sound, boolean low, int minTicks, int maxTicks, float volume) {
        if (low) {
            if (state.lowTicks-- <= 0) {
                play(player, sound, volume);
                state.lowTicks = randomTicks(minTicks, maxTicks);
            }
        } else {
            if (state.mediumTicks-- <= 0) {
                play(player, sound, volume);
                state.mediumTicks = randomTicks(minTicks, maxTicks);
            }
        }
    }

    private static void play(class_3222 player, class_3414 sound, float volume) {
        // Pitch is 0.95 plus a tenth of a random float, which varies each click slightly around
        // 0.95 to 1.05.
        player.method_37908().method_8396(null, player.method_24515(), sound, class_3419.field_15248, volume, 0.95F + (RANDOM.method_43057() * 0.1F));
    }

    private static int randomTicks(int minTicks, int maxTicks) {
        // The bound is maxTicks - minTicks + 1 so that maxTicks itself can be drawn, and minTicks
        // must not exceed maxTicks.
        return minTicks + RANDOM.method_43048(maxTicks - minTicks + 1);
    }

    /**
     * Countdown ticks per sound tier for one player. A value of zero or below plays that tier on
     * its next tick.
     */
    private static final class SoundState {
        private int lowTicks;
        private int mediumTicks;
        private int fastTicks;

        private void reset() {
            lowTicks = 0;
            mediumTicks = 0;
            fastTicks = 0;
        }
    }
}
