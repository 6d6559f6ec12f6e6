/*
 * Receives server packets carrying a Titan weather mode, a raining flag and rain and thunder
 * levels, stores them through TitanWeatherSync and writes them onto the client level when that
 * level is Titan. Stored state is applied right after each packet and again at the end of every
 * client tick, and is cleared on disconnect. Nothing runs until register is called.
 */
package zalsalix.ad_astra.worldgen.titan.weather.client;

import zalsalix.ad_astra.ZalsaLix;
import zalsalix.ad_astra.worldgen.titan.weather.TitanWeatherHelper;
import zalsalix.ad_astra.worldgen.titan.weather.TitanWeatherMode;
import zalsalix.ad_astra.worldgen.titan.weather.TitanWeatherSync;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.jetbrains.annotations.Nullable;

public final class TitanWeatherClientSync {
    private TitanWeatherClientSync() {
    }

    public static void register() {
        // Fields are read in packet order; an unknown mode name drops the packet before the
        // boolean and floats are read.
        ClientPlayNetworking.registerGlobalReceiver(TitanWeatherSync.TITAN_WEATHER_PACKET_ID, (client, handler, buf, responseSender) -> {
            TitanWeatherMode mode = parseMode(buf.method_19772());
            if (mode == null) {
                return;
            }

            boolean raining = buf.readBoolean();
            float rainLevel = buf.readFloat();
            float thunderLevel = buf.readFloat();

            // Storing and applying the state is handed to the client thread through execute, so
            // the level is only written there.
            client.execute(() -> {
                TitanWeatherSync.setClientWeatherState(mode, raining, rainLevel, thunderLevel);
                applyClientWeatherState(client);
            });
        });

        ClientTickEvents.END_CLIENT_TICK.register(TitanWeatherClientSync::applyClientWeatherState);
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> TitanWeatherSync.clearClientWeatherState());
    }

    private static void applyClientWeatherState(class_310 client) {
        // Nothing is applied until a valid packet has arrived, or after disconnect has cleared the
        // state.
        if (TitanWeatherSync.getClientWeatherMode() == null) {
            return;
        }

        class_638 level = client.field_1687;
        if (level == null || !TitanWeatherHelper.isTitan(level)) {
            return;
        }

        level.method_28104().method_157(TitanWeatherSync.isClientRaining());
        level.method_8519(TitanWeatherSync.getClientRainLevel());
        level.method_8496(TitanWeatherSync.getClientThunderLevel());
    }

    @Nullable
    private static TitanWeatherMode parseMode(String name) {
        try {
            // valueOf needs the exact constant name; any other string is logged and yields null.
            return TitanWeatherMode.valueOf(name);
        } catch (IllegalArgumentException exception) {
            ZalsaLix.LOGGER.warn("ZalsaLix: ignoring invalid Titan weather mode '{}'", name);
            return null;
        }
    }
}
