/*
 * Keeps clients informed of Titan's weather mode. On the server, each end-of-tick event for a
 * Titan level pushes the mode's rain and thunder levels into that level and records the mode per
 * dimension id. When the mode differs from the one last recorded, a packet is broadcast to the
 * level's players, and joins and dimension changes also trigger a broadcast. On the client, static
 * fields hold the last received state, which TitanWeatherHelper.getWeatherMode reads whenever it
 * is non-null.
 */
package zalsalix.ad_astra.worldgen.titan.weather;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

public final class TitanWeatherSync {

    public static final class_2960 TITAN_WEATHER_PACKET_ID = new class_2960("zalsalix", "titan_weather_mode");

    /**
     * Mode last applied for each dimension id; it suppresses repeat packets on ticks and is also
     * updated by sync.
     */
    private static final Map<class_2960, TitanWeatherMode> LAST_SYNCED_SERVER_MODES = new HashMap<>();

    @Nullable
    private static TitanWeatherMode clientWeatherMode;
    private static boolean clientRaining;
    private static float clientRainLevel;
    private static float clientThunderLevel;

    private TitanWeatherSync() {
    }

    public static void registerServer() {
        ServerTickEvents.END_WORLD_TICK.register(level -> {
            if (!TitanWeatherHelper.isTitan(level)) {
                return;
            }
            TitanWeatherMode currentMode = TitanWeatherHelper.getWeatherMode(level);
            applyServerWeatherState(level, currentMode);
            // put returns the previous value, so a dimension's first tick gets null, which differs
            // from every mode and forces an initial sync.
            TitanWeatherMode previousMode = LAST_SYNCED_SERVER_MODES.put(level.method_27983().method_29177(), currentMode);
            if (previousMode != currentMode) {
                sync(level);
            }
        });
        // sync broadcasts to every player in that level, not only the one joining, and returns at
        // once for non-Titan levels.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> sync(handler.method_32311().method_51469()));
        // Only the destination is synced, so moving from Titan to another dimension sends nothing.
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) -> sync(destination));
    }

    public static void sync(class_3218 level) {
        if (!TitanWeatherHelper.isTitan(level)) {
            return;
        }
        TitanWeatherMode mode = TitanWeatherHelper.getWeatherMode(level);
        applyServerWeatherState(level, mode);
        LAST_SYNCED_SERVER_MODES.put(level.method_27983().method_29177(), mode);
        for (class_3222 player : level.method_18456()) {
            send(player, mode);
        }
    }

    @Nullable
    public static TitanWeatherMode getClientWeatherMode() {
        return clientWeatherMode;
    }

    public static boolean isClientRaining() {
        return clientRaining;
    }

    public static float getClientRainLevel() {
        return clientRainLevel;
    }

    public static float getClientThunderLevel() {
        return clientThunderLevel;
    }

    public static void setClientWeatherState(TitanWeatherMode mode, boolean raining, float rainLevel, float thunderLevel) {
        clientWeatherMode = mode;
        clientRaining = raining;
        clientRainLevel = rainLevel;
        clientThunderLevel = thunderLevel;
    }

    public static void clearClientWeatherState() {
        // Null here makes TitanWeatherHelper fall back to reading the client level.
        clientWeatherMode = null;
        clientRaining = false;
        clientRainLevel = 0.0F;
        clientThunderLevel = 0.0F;
    }

    private static void send(class_3222 player, TitanWeatherMode mode) {
        class_2540 buf = PacketByteBufs.create();
        boolean raining = TitanWeatherHelper.isRaining(mode);
        float rainLevel = TitanWeatherHelper.getRainLevel(mode);
        float thunderLevel = TitanWeatherHelper.getThunderLevel(mode);
        // Fields go out as mode name, raining flag, rain level and thunder level; a receiver has
        // to read them in this order and match the name against TitanWeatherMode's constant names.
        buf.method_10814(mode.name());
        buf.writeBoolean(raining);
        buf.writeFloat(rainLevel);
        buf.writeFloat(thunderLevel);
        ServerPlayNetworking.send(player, TITAN_WEATHER_PACKET_ID, buf);
    }

    /**
     * Sets the level's rain and thunder levels to match the Titan weather mode.
     */
    private static void applyServerWeatherState(class_3218 level, TitanWeatherMode mode) {
        // Runs on every Titan tick, so any other change to these levels there is overwritten by
        // the next tick.
        level.method_8519(TitanWeatherHelper.getRainLevel(mode));
        level.method_8496(TitanWeatherHelper.getThunderLevel(mode));
    }
}
