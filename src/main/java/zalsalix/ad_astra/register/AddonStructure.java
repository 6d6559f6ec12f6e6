/*
 * Registers three structure types in class_7923.field_41147, each built from its structure class's
 * CODEC. Calling registerModStructures loads the class, and the static fields then register in
 * declaration order.
 */
package zalsalix.ad_astra.register;

import com.mojang.serialization.Codec;

import zalsalix.ad_astra.ZalsaLix;
import zalsalix.ad_astra.worldgen.titan.structures.MethaneTankStructure;
import zalsalix.ad_astra.worldgen.titan.structures.TitanBunkerStructure;
import zalsalix.ad_astra.worldgen.titan.structures.TitanPlatformStructure;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_7151;
import net.minecraft.class_7923;

public class AddonStructure {
    private static <S extends class_3195> class_7151<S> registerStructureType(String name, Codec<S> codec) {
        // The lambda () -> codec is itself the class_7151, so each time its single method is
        // called the registered type returns the codec captured here.
        return class_2378.method_10230(class_7923.field_41147, new class_2960("zalsalix", name), () -> codec);
    }

    public static final class_7151<MethaneTankStructure> METHANE_TANK = registerStructureType("methane_tank", MethaneTankStructure.CODEC);

    public static final class_7151<TitanBunkerStructure> TITAN_BUNKER = registerStructureType("titan_bunker", TitanBunkerStructure.CODEC);

    public static final class_7151<TitanPlatformStructure> TITAN_PLATFORM = registerStructureType("titan_platform", TitanPlatformStructure.CODEC);

    public static void registerModStructures() {
        ZalsaLix.LOGGER.info("ZalsaLix: регистрация структур прошла успешно.");
    }
}
