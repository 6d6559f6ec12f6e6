/*
 * Chooses Titan biomes from the climate sampler and wraps another biome source as a fallback. For
 * each sample it reads humidity, continentalness, erosion and weirdness, and folds weirdness into
 * a ridges value. It then picks a surface key by rules tried in order (sea, river, dark desert,
 * plain). TitanCavePlacement may replace that key based on elevation. The key is resolved through
 * a lazily built map of holders, and if the key is absent the delegate's own biome at the point is
 * used.
 */
package zalsalix.ad_astra.worldgen.titan;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import zalsalix.ad_astra.worldgen.titan.caves.TitanCavePlacement;
import zalsalix.ad_astra.worldgen.titan.caves.TitanCaveRegistry;

import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_5742;
import net.minecraft.class_6544;
import net.minecraft.class_6880;

public class TitanBiomeSource extends class_1966 {
    /**
     * Only the delegate is encoded, so a decoded instance has a null registry until withRegistry
     * builds a copy with one.
     */
    public static final Codec<TitanBiomeSource> CODEC = RecordCodecBuilder.create(instance -> instance.group(class_1966.field_24713.fieldOf("delegate").forGetter(TitanBiomeSource::delegate)).apply(instance, TitanBiomeSource::new));

    /**
     * Base for the elevation limits: sea up to 96, river up to 110, dark desert up to 114.
     */
    private static final int SEA_LEVEL = 90;

    private final class_1966 delegate;
    private final class_2378<class_1959> biomeRegistry;
    /**
     * Built on the first lookup and then reused; withRegistry returns a new instance whose cache
     * starts empty.
     */
    private Map<class_5321<class_1959>, class_6880<class_1959>> biomeCache;

    public TitanBiomeSource(class_1966 delegate) {
        this(delegate, null);
    }

    public TitanBiomeSource(class_1966 delegate, class_2378<class_1959> biomeRegistry) {
        this.delegate = delegate;
        this.biomeRegistry = biomeRegistry;
    }

    public class_1966 delegate() {
        return delegate;
    }

    public TitanBiomeSource withRegistry(class_2378<class_1959> biomeRegistry) {
        return new TitanBiomeSource(this.delegate, biomeRegistry);
    }

    @Override
    protected Codec<? extends class_1966> method_28442() {
        return CODEC;
    }

    @Override
    protected Stream<class_6880<class_1959>> method_49494() {
        // The possible biomes are the delegate's list plus those collected from the cave registry,
        // with duplicates removed.
        return Stream.concat(delegate.method_28443().stream(), TitanCaveRegistry.collectPossibleBiomes(this.biomeRegistry)).distinct();
    }

    @Override
    public class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 sampler) {
        class_6544.class_6553 point = sampler.method_40444(x, y, z);
        // Scales the biome-cell y up to a block y and adds 2; for example, y = 22 gives 88 + 2 =
        // 90.
        int elevation = class_5742.method_33101(y) + 2;

        double humidity = class_6544.method_38666(point.comp_113());
        double continentalness = class_6544.method_38666(point.comp_114());
        double erosion = class_6544.method_38666(point.comp_115());
        double weirdness = class_6544.method_38666(point.comp_117());
        double ridges = foldRidges(weirdness);

        class_5321<class_1959> surfaceKey = selectSurfaceBiome(continentalness, erosion, humidity, ridges, elevation);
        Optional<class_5321<class_1959>> caveKey = TitanCavePlacement.selectBiome(surfaceKey, elevation);
        // A cave biome, when one is chosen, takes the place of the surface biome.
        class_5321<class_1959> targetKey = caveKey.orElse(surfaceKey);

        return resolveOrFallback(targetKey, x, y, z, sampler);
    }

    private class_6880<class_1959> resolveOrFallback(class_5321<class_1959> key, int x, int y, int z, class_6544.class_6552 sampler) {
        // getOrDefault receives its default eagerly, so the delegate's biome is computed on every
        // call, even when the key is found.
        return biomeMap().getOrDefault(key, this.delegate.method_38109(x, y, z, sampler));
    }

    private Map<class_5321<class_1959>, class_6880<class_1959>> biomeMap() {
        if (this.biomeCache == null) {
            // Maps each key to its holder; holders without a key are dropped, and on a duplicate
            // key the first holder seen, the delegate's, wins.
            this.biomeCache = Stream.concat(this.delegate.method_28443().stream(), TitanCaveRegistry.collectPossibleBiomes(this.biomeRegistry)).flatMap(entry -> entry.method_40230().stream().map(key -> Map.entry(key, entry))).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (first, second) -> first));
        }
        return this.biomeCache;
    }

    private class_5321<class_1959> selectSurfaceBiome(double continentalness, double erosion, double humidity, double ridges, int elevation) {
        // Order matters: a low, low-lying point is sea even where the river rules would also
        // match.
        if (isTitanSea(continentalness, elevation)) {
            return TitanBiomeKeys.TITANIUM_SEA;
        }
        if (isTitanRiver(continentalness, erosion, ridges, elevation)) {
            return TitanBiomeKeys.TITANIUM_RIVER;
        }
        if (isDarkDesert(continentalness, erosion, humidity, elevation)) {
            return TitanBiomeKeys.DARK_DESERT;
        }
        return TitanBiomeKeys.TITANIAN_PLAIN;
    }

    private static boolean isTitanSea(double continentalness, int elevation) {
        return continentalness < -0.34 && elevation <= SEA_LEVEL + 6;
    }

    private static boolean isTitanRiver(double continentalness, double erosion, double ridges, int elevation) {
        // Rivers need elevation up to 110, erosion at least −0.02 and continentalness from −0.38
        // up to but not including 0.5. The ridge band then depends on continentalness; for
        // example, continentalness −0.2 with ridges −0.7 makes a river.
        if (elevation > SEA_LEVEL + 20 || erosion < -0.02 || continentalness < -0.38 || continentalness >= 0.5) return false;

        if (continentalness < -0.10) {
            return ridges >= -0.79 && ridges < -0.60;
        }

        return ridges >= -1.0 && ridges < -0.82;
    }

    private static boolean isDarkDesert(double continentalness, double erosion, double humidity, int elevation) {
        // All bounds are inclusive; for example, continentalness 0.3, erosion 0.1 and humidity 0.2
        // at elevation 100 give dark desert.
        return elevation <= SEA_LEVEL + 24 &&
                continentalness >= -0.02 &&
                continentalness <= 0.52 &&
                erosion >= -0.08 &&
                erosion <= 0.38 &&
                humidity <= 0.28;
    }

    // Folds weirdness into a peaks-and-valleys value
    private static double foldRidges(double ridges) {
        // Weirdness 0 gives −1.0, ±0.333 and ±1 give 0, and ±0.667 gives 1.0, so values in [−1, 1]
        // map into [−1, 1].
        return -3.0 * (Math.abs(Math.abs(ridges) - 0.6666666666666666D) - 0.3333333333333333D);
    }
}
