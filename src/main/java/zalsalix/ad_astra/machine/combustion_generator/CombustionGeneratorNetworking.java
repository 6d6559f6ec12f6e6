/*
 * Registers the server handler that lets a client change a generator's requested mode. The packet
 * carries a block position and a one-byte request index. It is decoded on arrival, and the work is
 * then queued onto the server thread. There the sender's distance and the block entity type are
 * checked before the request is handed to the generator.
 */
package zalsalix.ad_astra.machine.combustion_generator;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2586;
import net.minecraft.class_2960;

public final class CombustionGeneratorNetworking {
	public static final class_2960 SET_MODE_PACKET_ID = new class_2960("zalsalix", "set_combustion_generator_mode");
	private CombustionGeneratorNetworking() {
	}

	public static void registerServer() {
		ServerPlayNetworking.registerGlobalReceiver(SET_MODE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
			// The packet is decoded before the work is handed to the server thread, because the
			// buffer is only valid while this handler runs.
			PacketData data = PacketData.read(buf);
			server.execute(() -> {
				// Squared distance: ignore requests from players more than 8 blocks away,
				// before the lookup, so a far position never loads its chunk
				double distance = player.method_5649(
						data.pos().method_10263() + 0.5D,
						data.pos().method_10264() + 0.5D,
						data.pos().method_10260() + 0.5D
				);
				if (distance > 64.0D) {
					return;
				}
				// Anything other than a generator at that spot, including an empty position, is
				// silently ignored.
				class_2586 blockEntity = player.method_37908().method_8321(data.pos());
				if (!(blockEntity instanceof CombustionGeneratorBlockEntity generator)) {
					return;
				}
				generator.setRequestedMode(data.request());
			});
		});
	}

	private record PacketData(class_2338 pos, CombustionGeneratorRequest request) {
		/**
		 * Field order must match what the sender writes: the position first, then one byte for the
		 * request ordinal, which readByte returns signed.
		 */
		private static PacketData read(class_2540 buf) {
			return new PacketData(
					buf.method_10811(),
					CombustionGeneratorRequest.fromOrdinal(buf.readByte())
			);
		}
	}
}
