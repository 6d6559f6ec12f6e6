/*
 * Server side of the crystallizer mode toggle. A single global receiver, present only after
 * registerServer is called, decodes a block position and a mode byte sent by the screen. On the
 * server thread it drops requests from too far away or for blocks that are not a crystallizer, and
 * otherwise sets the mode on that block entity.
 */
package zalsalix.ad_astra.machine.crystallizer;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2586;
import net.minecraft.class_2960;

public final class CrystallizerNetworking {
    public static final class_2960 SET_MODE_PACKET_ID = new class_2960("zalsalix", "set_crystallizer_mode");

    private CrystallizerNetworking() {
    }

    public static void registerServer() {
        ServerPlayNetworking.registerGlobalReceiver(SET_MODE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            // The buffer is decoded here, before the work is handed to the server thread, so the
            // later task only touches the already-read record.
            PacketData data = PacketData.read(buf);
            server.execute(() -> {
                // The distance is measured from the block centre, which is why 0.5 is added on
                // each axis. It is checked before the lookup, so a far position never loads
                // its chunk.
                double distance = player.method_5649(data.pos().method_10263() + 0.5, data.pos().method_10264() + 0.5, data.pos().method_10260() + 0.5);
                // Requests beyond the limit are ignored silently, and no reply is sent to the
                // client.
                if (distance > 64.0D) {
                    return;
                }

                class_2586 blockEntity = player.method_37908().method_8321(data.pos());
                // A missing block entity or one of another type ends the handler, so a stale
                // position changes nothing.
                if (!(blockEntity instanceof CrystallizerBlockEntity crystallizer)) {
                    return;
                }

                crystallizer.setMode(data.mode());
            });
        });
    }

    public record PacketData(class_2338 pos, CrystallizerMode mode) {
        public static PacketData read(class_2540 buf) {
            // Reads the position and then one byte holding the mode ordinal, which is the same
            // order the screen writes them in.
            return new PacketData(buf.method_10811(), CrystallizerMode.fromOrdinal(buf.readByte()));
        }
    }
}
