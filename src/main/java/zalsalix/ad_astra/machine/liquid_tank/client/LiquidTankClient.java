/*
 * Client-side networking and input for liquid tanks. register installs a receiver for the sync
 * packet, which stores or clears tank data on the local player, and a handler that runs at the end
 * of each client tick. That handler acts once per press of the suit flight key when the player
 * wears a tank. If the player is aiming at a rover, it sends STORE_IN_ROVER with the rover id. If
 * the player is aiming at the top face of a block, it sends REMOVE with that block's position.
 */
package zalsalix.ad_astra.machine.liquid_tank.client;

import earth.terrarium.adastra.client.AdAstraClient;
import earth.terrarium.adastra.common.entities.multipart.MultipartPartEntity;

import zalsalix.ad_astra.machine.liquid_tank.LiquidTankCarrier;
import zalsalix.ad_astra.machine.liquid_tank.LiquidTankManager;
import zalsalix.ad_astra.vehicles.rover.tier_2.Tier2RoverEntity;

import io.netty.buffer.Unpooled;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public final class LiquidTankClient {

    // Edge detection so one key press sends one request
    private static boolean removalKeyWasDown;

    private LiquidTankClient() {
    }

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(LiquidTankManager.SYNC_PACKET_ID, (client, handler, buf, responseSender) -> {
            // Both values are read from the buffer in the callback itself, and only the decoded
            // values are captured by the task below.
            boolean hasTank = buf.readBoolean();
            class_2487 tankData = hasTank ? buf.method_10798() : null;
            // The player's tank data is changed inside client.execute rather than in the receiver
            // callback.
            client.execute(() -> {
                class_746 localPlayer = client.field_1724;
                // With no local player, or one that is not a carrier, the packet is dropped.
                if (localPlayer instanceof LiquidTankCarrier carrier) {
                    // A true flag paired with a null compound also clears the data.
                    if (hasTank && tankData != null) {
                        carrier.zalsalix$setLiquidTankData(tankData);
                    } else {
                        carrier.zalsalix$removeLiquidTankData();
                    }
                }
            });
        });

        ClientTickEvents.END_CLIENT_TICK.register(LiquidTankClient::tick);
    }

    private static void tick(class_310 minecraft) {
        // Without a player the edge state resets, so the first press after joining counts.
        if (minecraft.field_1724 == null) {
            removalKeyWasDown = false;
            return;
        }

        // This reuses the suit flight toggle key, so the same press also reaches that binding.
        boolean keyDown = AdAstraClient.KEY_TOGGLE_SUIT_FLIGHT.method_1434();
        if (!keyDown) {
            removalKeyWasDown = false;
            return;
        }

        if (removalKeyWasDown) {
            return;
        }
        // The press is marked as used before the wearing check, so putting on a tank while holding
        // the key triggers nothing until the key is released and pressed again.
        removalKeyWasDown = true;

        if (!LiquidTankManager.isWearing(minecraft.field_1724)) {
            return;
        }

        class_239 hitResult = minecraft.field_1765;

        // Entity hits are handled first, and aiming at any entity other than a rover sends
        // nothing.
        if (hitResult instanceof class_3966 entityHitResult) {
            int roverId = getTargetedRoverId(entityHitResult.method_17782());
            if (roverId < 0) {
                return;
            }

            class_2540 buf = new class_2540(Unpooled.buffer());
            buf.method_10804(roverId);
            ClientPlayNetworking.send(LiquidTankManager.STORE_IN_ROVER_PACKET_ID, buf);
            return;
        }

        // Only hits on face field_11036 send a removal, and other faces are ignored.
        if (hitResult instanceof class_3965 blockHitResult
                && blockHitResult.method_17780() == class_2350.field_11036) {
            class_2540 buf = new class_2540(Unpooled.buffer());
            buf.method_10807(blockHitResult.method_17777());
            ClientPlayNetworking.send(LiquidTankManager.REMOVE_PACKET_ID, buf);
        }
    }

    /**
     * Resolves either a rover or a multipart part whose parent is a rover to the rover's id.
     * Anything else gives -1, which the caller tests with roverId < 0.
     */
    private static int getTargetedRoverId(class_1297 entity) {
        if (entity instanceof Tier2RoverEntity rover) {
            return rover.method_5628();
        }
        if (entity instanceof MultipartPartEntity<?> part
                && part.getParent() instanceof Tier2RoverEntity rover) {
            return rover.method_5628();
        }
        return -1;
    }
}
