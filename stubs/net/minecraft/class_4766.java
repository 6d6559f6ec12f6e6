// Stand-in for Minecraft's MultiNoiseBiomeSource (intermediary class_4766): "biomes" entries of a biome and its climate
// parameters (each a number or a [min, max] pair); the entry nearest the sampled noise point wins.
package net.minecraft;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class class_4766 extends class_1966 {
    private static final String[] PARAMETERS = {"temperature", "humidity", "continentalness", "erosion", "depth", "weirdness"};
    private static final Codec<class_6880<class_1959>> BIOME = class_2960.field_25139.comapFlatMap(id -> class_5455.standinShared()
            .<class_1959>method_30530(class_7924.field_41236).method_40264(class_5321.method_29179(class_7924.field_41236, id))
            .<DataResult<class_6880<class_1959>>>map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown biome " + id)),
            h -> h.method_40230().orElseThrow().method_29177());
    private static final Codec<Entry> ENTRY = RecordCodecBuilder.create(i -> i.group(
            BIOME.fieldOf("biome").forGetter(Entry::biome),
            Codec.unboundedMap(Codec.STRING, Codec.either(Codec.FLOAT, Codec.FLOAT.listOf())).fieldOf("parameters").forGetter(Entry::parameters)
    ).apply(i, Entry::new));
    /**
     * Only the biomes list form is read; the real codec also accepts a preset in its place.
     */
    public static final Codec<class_4766> field_24718 = RecordCodecBuilder.create(i -> i.group(
            ENTRY.listOf().fieldOf("biomes").forGetter((class_4766 s) -> s.entries)
    ).apply(i, class_4766::new));

    static {
        if (!class_7923.field_41156.method_10250(new class_2960("multi_noise"))) {
            class_2378.method_10230(class_7923.field_41156, new class_2960("multi_noise"), field_24718);
        }
    }

    private final List<Entry> entries;

    public class_4766(List<Entry> entries) { this.entries = entries; }

    @Override
    protected Codec<? extends class_1966> method_28442() { return field_24718; }

    @Override
    protected Stream<class_6880<class_1959>> method_49494() { return entries.stream().map(Entry::biome).distinct(); }

    @Override
    public class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 noise) {
        class_6544.class_6553 p = noise.method_40444(x, y, z);
        float[] point = {class_6544.method_38666(p.comp_112()), class_6544.method_38666(p.comp_113()), class_6544.method_38666(p.comp_114()),
                class_6544.method_38666(p.comp_115()), class_6544.method_38666(p.comp_116()), class_6544.method_38666(p.comp_117())};
        Entry best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Entry e : entries) {
            double d = 0.0;
            for (int k = 0; k < PARAMETERS.length; k++) {
                // A missing parameter counts as 0 here, as does a missing offset below; the real
                // codec requires all six parameters and the offset, so such an entry would fail to
                // decode.
                Either<Float, List<Float>> v = e.parameters().get(PARAMETERS[k]);
                double min = bound(v, 0);
                double max = bound(v, 1);
                double off = point[k] < min ? min - point[k] : point[k] > max ? point[k] - max : 0.0;
                d += off * off;
            }
            double offset = bound(e.parameters().get("offset"), 0);
            d += offset * offset;
            if (d < bestDistance) {
                bestDistance = d;
                best = e;
            }
        }
        return best == null ? super.method_38109(x, y, z, noise) : best.biome();
    }

    // A parameter's min (i = 0) or max (i = 1); a single number is both.
    private static double bound(Either<Float, List<Float>> v, int i) { return v == null ? 0 : v.map(f -> f, l -> l.get(i)); }

    public record Entry(class_6880<class_1959> biome, Map<String, Either<Float, List<Float>>> parameters) {
    }
}
