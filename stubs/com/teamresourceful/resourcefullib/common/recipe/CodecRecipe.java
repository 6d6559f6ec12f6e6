// Stand-in for ResourcefulLib's CodecRecipe: a recipe record with an id; the rest of Recipe is answered plainly.
package com.teamresourceful.resourcefullib.common.recipe;

import net.minecraft.class_1263;
import net.minecraft.class_1860;
import net.minecraft.class_2960;

public interface CodecRecipe<C extends class_1263> extends class_1860<C> {
    class_2960 id();

    default class_2960 method_8114() {
        return id();
    }
}
