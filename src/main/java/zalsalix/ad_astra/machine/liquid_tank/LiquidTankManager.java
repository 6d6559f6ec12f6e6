/*
 * Moves a liquid tank's saved data between a placed block, the player through the
 * LiquidTankCarrier interface, a dropped entity and a rover's trunk. Each move off the player
 * removes the data from the carrier first. The data is written back if the block placement or the
 * rover insert reports failure. While the player carries data, an end-of-tick pass keeps a
 * LiquidTankBackpackEntity riding the player and mirrors the data onto it. The client is kept in
 * step by one sync packet that either carries the data or clears it. Client requests to set the
 * tank down or stow it in a rover arrive as packets and are run on the server thread.
 */
package zalsalix.ad_astra.machine.liquid_tank;

import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.register.AddonEntity;
import zalsalix.ad_astra.vehicles.rover.tier_2.Tier2RoverEntity;

import io.netty.buffer.Unpooled;

import java.util.Optional;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

public final class LiquidTankManager {
    /**
     * Channel ids shared with the client side: the two request channels are received here, and
     * SYNC_PACKET_ID is sent by syncToClient and clearClient.
     */
    public static final class_2960 REMOVE_PACKET_ID = new class_2960("zalsalix", "remove_liquid_tank_backpack");
    public static final class_2960 STORE_IN_ROVER_PACKET_ID = new class_2960("zalsalix", "store_liquid_tank_in_rover");
    public static final class_2960 SYNC_PACKET_ID = new class_2960("zalsalix", "sync_liquid_tank_backpack");

    private LiquidTankManager() {
    }

    /**
     * Hooks up all server behavior of the tank: two packet receivers, a death listener, a
     * player-copy listener and a per-tick pass; nothing in this class reacts to events until this
     * has run.
     */
    public static void registerServer() {
        ServerPlayNetworking.registerGlobalReceiver(REMOVE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            // The position is read inside the receiver and the world work is handed to
            // server.execute, so it runs on the server thread; removeFromPlayer repeats its own
            // checks because the position comes from the client.
            class_2338 supportPos = buf.method_10811();
            server.execute(() -> removeFromPlayer(player, supportPos));
        });
        ServerPlayNetworking.registerGlobalReceiver(STORE_IN_ROVER_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            int roverId = buf.method_10816();
            server.execute(() -> storeInRover(player, roverId));
        });

        // Only server players are handled; dropFromDeath takes the data off the player and spawns
        // it as a drop entity.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (entity instanceof class_3222 player) {
                dropFromDeath(player);
            }
        });
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            // Only a copy with alive true carries the tank over; on a copy with alive false the
            // handler returns at once, and after a death the AFTER_DEATH listener has already
            // turned the data into a drop.
            if (!alive || !(oldPlayer instanceof LiquidTankCarrier oldCarrier) || !oldCarrier.zalsalix$hasLiquidTank()) {
                return;
            }

            if (newPlayer instanceof LiquidTankCarrier newCarrier) {
                newCarrier.zalsalix$setLiquidTankData(oldCarrier.zalsalix$getLiquidTankData());
                // The new player object has no backpack passenger yet; the tick pass spawns one,
                // while this sync updates the client right away.
                syncToClient(newPlayer, newCarrier.zalsalix$getLiquidTankData());
            }
        });
        // After every server tick, for each online player, syncBackpackPassenger spawns, updates
        // or removes the riding backpack, and while isWearing holds and method_6128 reports true,
        // method_23670 is called on that tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                syncBackpackPassenger(player);
                if (isWearing(player) && player.method_6128()) {
                    player.method_23670();
                }
            }
        });
    }

    /**
     * Lets a player take a placed tank as a backpack and returns true only when that happens. The
     * hit face must equal the block's FACING and method_5715 must hold. The player must be a
     * server-side carrier without a tank and must not satisfy method_5765. Any failed check
     * returns false without changing anything.
     */
    public static boolean tryWearFromBlock(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!player.method_5715()
                || hit.method_17780() != state.method_11654(LiquidTankBlock.FACING)
                || !(player instanceof class_3222 serverPlayer)
                || !(player instanceof LiquidTankCarrier carrier)
                || carrier.zalsalix$hasLiquidTank()
                || player.method_5765()) {
            return false;
        }

        // A position without a LiquidTankBlockEntity is refused before any state is touched.
        if (!(level.method_8321(pos) instanceof LiquidTankBlockEntity tank)) {
            return false;
        }

        // The data is taken first, then the tank is cleared and the block replaced with the
        // default state of class_2246.field_10124. Only then does the carrier get the data, the
        // client get synced and the backpack get spawned here rather than on the next tick.
        class_2487 data = tank.saveTankData();
        tank.clearForBackpackTransfer();
        level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        carrier.zalsalix$setLiquidTankData(data);
        serverPlayer.method_23670();
        syncToClient(serverPlayer, data);
        syncBackpackPassenger(serverPlayer);
        return true;
    }

    /**
     * Either source is enough: carrier data, or any LiquidTankBackpackEntity among the passengers.
     */
    public static boolean isWearing(class_1657 player) {
        if (player instanceof LiquidTankCarrier carrier && carrier.zalsalix$hasLiquidTank()) {
            return true;
        }
        return findBackpack(player).isPresent();
    }

    /**
     * Returns the first LiquidTankBackpackEntity among the passengers; any later ones are ignored.
     */
    public static Optional<LiquidTankBackpackEntity> findBackpack(class_1657 player) {
        for (var passenger : player.method_5685()) {
            if (passenger instanceof LiquidTankBackpackEntity backpack) {
                return Optional.of(backpack);
            }
        }
        return Optional.empty();
    }

    /**
     * Equips a tank from saved data with no block involved. It runs the same carrier, no-tank and
     * method_5765 checks as tryWearFromBlock but has no sneak or face test, and returns false
     * without changes when a check fails.
     */
    public static boolean wearFromData(class_3222 player, class_2487 data) {
        if (!(player instanceof LiquidTankCarrier carrier)
                || carrier.zalsalix$hasLiquidTank()
                || player.method_5765()) {
            return false;
        }

        carrier.zalsalix$setLiquidTankData(data);
        player.method_23670();
        syncToClient(player, data);
        syncBackpackPassenger(player);
        return true;
    }

    /**
     * Does nothing when method_8608 holds; otherwise it spawns a LiquidTankDropEntity carrying the
     * data at the given point, moving up at 0.10 with no x or z velocity.
     */
    public static void spawnSpecialDrop(class_1937 level, double x, double y, double z, class_2487 data) {
        if (level.method_8608()) {
            return;
        }

        LiquidTankDropEntity drop = new LiquidTankDropEntity(AddonEntity.LIQUID_TANK_DROP, level);
        drop.setTankData(data);
        drop.method_5814(x, y, z);
        drop.method_18800(0.0D, 0.10D, 0.0D);
        level.method_8649(drop);
    }

    /**
     * Places the carried tank as a block in the cell given by supportPos.method_10084. The request
     * is refused if the method_5649 value from the player to the center of supportPos (each
     * coordinate plus 0.5) exceeds 64.0. It is also refused if the target cell fails method_26215,
     * or if method_7294 or method_8505 fails.
     */
    private static void removeFromPlayer(class_3222 player, class_2338 supportPos) {
        if (!(player instanceof LiquidTankCarrier carrier) || !carrier.zalsalix$hasLiquidTank()) {
            return;
        }

        if (player.method_5649(supportPos.method_10263() + 0.5D, supportPos.method_10264() + 0.5D, supportPos.method_10260() + 0.5D) > 64.0D) {
            return;
        }

        class_2338 placePos = supportPos.method_10084();
        class_3218 level = player.method_51469();
        if (!level.method_8320(placePos).method_26215()) {
            return;
        }
        if (!player.method_7294() || !level.method_8505(player, placePos)) {
            return;
        }

        // Data and backpack are removed before placing; if method_8652 returns false, the data is
        // put back on the carrier and resent, leaving the player as before.
        class_2487 data = carrier.zalsalix$removeLiquidTankData();
        removeBackpackPassengers(player);
        clearClient(player);

        // The block faces the method_10153 of the player's method_5735 direction.
        class_2680 state = AddonBlock.LIQUID_TANK.method_9564().method_11657(
                LiquidTankBlock.FACING,
                player.method_5735().method_10153()
        );
        if (!level.method_8652(placePos, state, 3)) {
            carrier.zalsalix$setLiquidTankData(data);
            syncToClient(player, data);
            syncBackpackPassenger(player);
            return;
        }
        if (level.method_8321(placePos) instanceof LiquidTankBlockEntity tank) {
            tank.loadTankData(data);
        }
    }

    /**
     * The data is taken off the carrier before the drop spawns 0.5 above the player's feet
     * position, so the tank exists only as the drop afterwards.
     */
    private static void dropFromDeath(class_3222 player) {
        if (!(player instanceof LiquidTankCarrier carrier) || !carrier.zalsalix$hasLiquidTank()) {
            return;
        }

        class_2487 data = carrier.zalsalix$removeLiquidTankData();
        removeBackpackPassengers(player);
        clearClient(player);
        spawnSpecialDrop(player.method_37908(), player.method_23317(), player.method_23318() + 0.5D, player.method_23321(), data);
    }

    /**
     * The rover id comes from the client, so it is resolved in the player's own level and must
     * name a Tier2RoverEntity whose method_5858 value to the player is at most 64.0. If
     * insertTrunkTank returns false, the data goes back to the player and is resynced.
     */
    private static void storeInRover(class_3222 player, int roverId) {
        if (!(player instanceof LiquidTankCarrier carrier) || !carrier.zalsalix$hasLiquidTank()) {
            return;
        }

        var entity = player.method_37908().method_8469(roverId);
        if (!(entity instanceof Tier2RoverEntity rover) || player.method_5858(rover) > 64.0D) {
            return;
        }

        class_2487 data = carrier.zalsalix$removeLiquidTankData();
        removeBackpackPassengers(player);
        clearClient(player);
        if (!rover.insertTrunkTank(data)) {
            carrier.zalsalix$setLiquidTankData(data);
            syncToClient(player, data);
            syncBackpackPassenger(player);
        }
    }

    /**
     * Keeps the riding backpack entity matched to the carrier data; without data it removes any
     * backpack passengers instead.
     */
    private static void syncBackpackPassenger(class_3222 player) {
        if (!(player instanceof LiquidTankCarrier carrier) || !carrier.zalsalix$hasLiquidTank()) {
            removeBackpackPassengers(player);
            return;
        }

        class_2487 data = carrier.zalsalix$getLiquidTankData();
        Optional<LiquidTankBackpackEntity> existing = findBackpack(player);
        if (existing.isPresent()) {
            existing.get().setTankData(data);
            // An existing backpack gets the data on every tick, but the client packet goes out
            // only when field_6012 is a multiple of 20, for example at 0, 20 and 40.
            if (player.field_6012 % 20 == 0) {
                syncToClient(player, data);
            }
            return;
        }

        // With no backpack yet, the client is synced and a new one is spawned at the player's
        // position. If method_5873 onto the player fails, the backpack is discarded with
        // method_31472, and the next tick's pass finds none and tries again.
        syncToClient(player, data);
        LiquidTankBackpackEntity backpack = new LiquidTankBackpackEntity(AddonEntity.LIQUID_TANK_BACKPACK, player.method_37908());
        backpack.setTankData(data);
        backpack.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
        player.method_37908().method_8649(backpack);
        if (!backpack.method_5873(player, true)) {
            backpack.method_31472();
        }
    }

    /**
     * Every LiquidTankBackpackEntity passenger is removed, not just the first.
     */
    private static void removeBackpackPassengers(class_1657 player) {
        for (var passenger : player.method_5685()) {
            if (passenger instanceof LiquidTankBackpackEntity) {
                passenger.method_31472();
            }
        }
    }

    /**
     * Packet layout is a true flag followed by the data compound; clearClient sends false with
     * nothing after it, so a reader must check the flag before reading a compound.
     */
    private static void syncToClient(class_3222 player, class_2487 data) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.writeBoolean(true);
        buf.method_10794(data.method_10553());
        ServerPlayNetworking.send(player, SYNC_PACKET_ID, buf);
    }

    private static void clearClient(class_3222 player) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.writeBoolean(false);
        ServerPlayNetworking.send(player, SYNC_PACKET_ID, buf);
    }
}
