/*
 * Checks the biome sources the mod gives its planets. The server's Titan level uses
 * TitanBiomeSource, which yields cave biomes at low heights and one of four surface biomes at y
 * 100. For Venus, DimensionBiomeSourcePatcher wraps a stem whose source always answers wastelands.
 * The wrapped ConditionalBiomeSource must answer sulfur caves up to a height band and wastelands
 * above it.
 */
package zalsalix.ad_astra.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;
import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2874;
import net.minecraft.class_3218;
import net.minecraft.class_3754;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_5455;
import net.minecraft.class_6544;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.worldgen.biome.ConditionalBiomeSource;
import zalsalix.ad_astra.worldgen.biome.DimensionBiomeSourcePatcher;
import zalsalix.ad_astra.worldgen.biome.venus.VenusBiomeKeys;
import zalsalix.ad_astra.worldgen.titan.TitanBiomeKeys;
import zalsalix.ad_astra.worldgen.titan.TitanBiomeSource;
import zalsalix.ad_astra.worldgen.titan.caves.TitanCaveBiomes;

/** The server's Titan level gets the Titan biome source (cave biomes below, surface above); Venus gets its cave rule. */
class BiomeSourceTest {
    /**
     * Samples the biome at column 8, 8 and height y, and returns its registry key. orElseThrow
     * fails the test if the holder has no key.
     */
    private static class_5321<class_1959> keyAt(class_3218 level, int y) {
        return level.method_23753(new class_2338(8, y, 8)).method_40230().orElseThrow();
    }

    @Test
    void titanLevelHasCaveBiomesBelowAndSurfaceBiomesAbove() {
        class_3218 titan = StandInServer.level("zalsalix:titan");
        assertInstanceOf(TitanBiomeSource.class, titan.method_14178().method_12129().method_12098());
        // y -30 must give the deep chemical caves and y 40 the upper chemical caves.
        assertEquals(TitanCaveBiomes.DEEP_CHEMICAL_CAVES, keyAt(titan, -30));
        assertEquals(TitanCaveBiomes.CHEMICAL_CAVES, keyAt(titan, 40));
        assertTrue(List.of(TitanBiomeKeys.TITANIAN_PLAIN, TitanBiomeKeys.DARK_DESERT, TitanBiomeKeys.TITANIUM_SEA, TitanBiomeKeys.TITANIUM_RIVER)
                .contains(keyAt(titan, 100)), "surface biome at y 100");
    }

    @Test
    void venusWastelandsTurnIntoSulfurCavesDownToTheirBand() {
        class_2378<class_1959> biomes = class_5455.standinShared().method_30530(class_7924.field_41236);
        // Wastelands is registered in the shared registry only when it is missing, so a run where
        // it already exists is not changed. The registration stays for the rest of the run.
        if (biomes.method_40264(VenusBiomeKeys.VENUS_WASTELANDS).isEmpty()) {
            biomes.standinRegister(VenusBiomeKeys.VENUS_WASTELANDS, new class_1959(2.0F, false)); // Ad Astra's biome
        }
        class_6880<class_1959> wastelands = biomes.method_40264(VenusBiomeKeys.VENUS_WASTELANDS).orElseThrow();
        // The source answers wastelands at every position, so any other answer from the patched
        // source comes from the patch.
        class_1966 venusSource = new class_1966() {
            @Override
            protected Stream<class_6880<class_1959>> method_49494() { return Stream.of(wastelands); }

            @Override
            public class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 noise) { return wastelands; }
        };
        class_5363 stem = new class_5363(class_6880.method_40223(new class_2874(true, true, -64, 384)), new class_3754(venusSource, null));

        // The patcher is given the VENUS key, and the biome source is read back from the generator
        // of the stem it returns.
        class_1966 patched = DimensionBiomeSourcePatcher.patch(VenusBiomeKeys.VENUS, stem, biomes).comp_1013().method_12098();
        assertInstanceOf(ConditionalBiomeSource.class, patched);
        class_6544.class_6552 noise = new class_6544.class_6552();
        // The y values are shifted right by two before the call: -30 >> 2 is -8, 8 >> 2 is 2 and
        // 12 >> 2 is 3. The band therefore ends between quart 2 and quart 3, so block heights 8 to
        // 11 still give sulfur caves and 12 gives wastelands.
        assertTrue(patched.method_38109(0, -30 >> 2, 0, noise).method_40225(VenusBiomeKeys.VENUS_SULFUR_CAVES));
        assertTrue(patched.method_38109(0, 8 >> 2, 0, noise).method_40225(VenusBiomeKeys.VENUS_SULFUR_CAVES));
        assertTrue(patched.method_38109(0, 12 >> 2, 0, noise).method_40225(VenusBiomeKeys.VENUS_WASTELANDS));
    }
}
