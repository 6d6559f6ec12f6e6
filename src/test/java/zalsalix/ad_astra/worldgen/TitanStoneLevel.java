package zalsalix.ad_astra.worldgen;

import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import standin.launch.StandInServer;
import standin.worldgen.StandInWorldGenLevel;
import zalsalix.ad_astra.register.AddonBlock;

/** Test helper: a world-gen level of its own (zalsalix_test:name), Titan stone up to surfaceY. */
public final class TitanStoneLevel {
    private TitanStoneLevel() {
    }

    public static StandInWorldGenLevel flat(String name, int surfaceY) {
        return flat(name, AddonBlock.TITAN_STONE.method_9564(), surfaceY);
    }

    /** The same, of another ground. */
    public static StandInWorldGenLevel flat(String name, class_2680 ground, int surfaceY) {
        return new StandInWorldGenLevel(StandInServer.server(), class_5321.method_29179(class_7924.field_41223, new class_2960("zalsalix_test", name)),
                ground, surfaceY);
    }
}
