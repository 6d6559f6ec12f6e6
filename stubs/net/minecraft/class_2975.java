// Stand-in for Minecraft's ConfiguredFeature (intermediary class_2975): a feature with its decoded config
// (read from data/<ns>/worldgen/configured_feature/<path>.json by the stand-in registry manager).
package net.minecraft;

public record class_2975<FC extends class_3037, F extends class_3031<FC>>(F comp_332, FC comp_333) {
    // Places the feature at origin, as /place feature does.
    public boolean method_12862(class_5281 world, class_2794 generator, class_5819 random, class_2338 origin) {
        return comp_332.standinPlace(comp_333, world, random, origin);
    }
}
