package zalsalix.ad_astra.machine;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import standin.launch.StandInServer;

/** Test helper: a level of the running server kept for machine tests, where blocks are placed and ticked. */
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

    public static void tick(class_3218 level, int ticks) {
        for (int i = 0; i < ticks; i++) level.method_18765(() -> true);
    }
}
