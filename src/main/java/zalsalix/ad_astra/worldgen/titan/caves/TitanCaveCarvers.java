/*
 * Registers the Titan cave network carver in the carver registry, under the zalsalix namespace,
 * when the class is first loaded.
 */
package zalsalix.ad_astra.worldgen.titan.caves;

import zalsalix.ad_astra.ZalsaLix;

import net.minecraft.class_2378;
import net.minecraft.class_2939;
import net.minecraft.class_2960;
import net.minecraft.class_6108;
import net.minecraft.class_7923;

public final class TitanCaveCarvers {
    /**
     * Registration runs in the static initializer, so this field is filled the first time the
     * class loads.
     */
    public static final class_2939<class_6108> TITAN_CHEMICAL_CAVE_NETWORK =
        register("titan_chemical_cave_network", new TitanCaveGenerator(class_6108.field_31491));

    private TitanCaveCarvers() {
    }

    private static class_2939<class_6108> register(String id, class_2939<class_6108> carver) {
        return class_2378.method_10230(class_7923.field_41143, new class_2960("zalsalix", id), carver);
    }

    /**
     * Only logs; calling it forces the class to load, which runs the static registration above.
     */
    public static void register() {
        ZalsaLix.LOGGER.info("ZalsaLix: Titan cave carvers registered.");
    }
}
