// Stand-in for ResourcefulLib's CodecRecipeType: a recipe type named by its id.
package com.teamresourceful.resourcefullib.common.recipe;

import net.minecraft.class_1860;
import net.minecraft.class_3956;

public final class CodecRecipeType {
    private CodecRecipeType() {
    }

    public static <T extends class_1860<?>> class_3956<T> of(String id) {
        return new class_3956<>() {
            @Override
            public String toString() {
                return id;
            }
        };
    }
}
