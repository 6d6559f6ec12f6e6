package zalsalix.ad_astra.machine;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import standin.launch.StandInServer;

/** Test helper for machine tests: a level of the running server where blocks are placed and ticked, and client packets about them. */
public final class MachineLevel {
    private MachineLevel() {
    }

    public static class_3218 level() {
        return StandInServer.level("zalsalix:machine_test");
    }

    /** Places the block as a player would (block entity created by the level) and returns its block entity. */
    @SuppressWarnings("unchecked")
    public static <T extends class_2586> T place(class_3218 level, class_2338 pos, class_2248 block) {
        level.method_8652(pos, block.method_9564(), 3);
        return (T) level.method_8321(pos);
    }

    /** The client, playing as the start's player, sends a packet holding the block position, then the bytes. */
    public static void send(class_3222 player, class_2960 channel, class_2338 pos, int... bytes) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10807(pos);
        for (int b : bytes) buf.writeByte(b);
        ClientPlayNetworking.send(channel, buf);
    }

    public static void tick(class_3218 level, int ticks) {
        for (int i = 0; i < ticks; i++) level.method_18765(() -> true);
    }
}
