// Stand-in for Minecraft's ConfiguredCarver (intermediary class_2922): a carver with its decoded config
// (read from data/<ns>/worldgen/configured_carver/<path>.json by the stand-in registry manager).
package net.minecraft;

import java.util.function.Function;

public record class_2922<WC extends class_5871>(class_2939<WC> comp_330, WC comp_331) {
    public boolean method_12669(class_5819 random) { return comp_330.method_12705(comp_331, random); }

    public boolean method_12668(class_5873 context, class_2791 chunk, Function<class_2338, class_6880<class_1959>> biomes, class_5819 random,
            class_6350 aquifer, class_1923 pos, class_6643 mask) {
        return comp_330.method_12702(context, comp_331, chunk, biomes, random, aquifer, pos, mask);
    }
}
