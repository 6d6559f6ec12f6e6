// Stand-in for ResourcefulLib's CodecRecipeSerializer: reads a recipe from JSON through the record's codec.
package com.teamresourceful.resourcefullib.common.recipe;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import java.util.function.Function;
import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_2960;
import net.minecraft.class_3956;

public class CodecRecipeSerializer<R extends class_1860<?>> implements class_1865<R> {
    private final Function<class_2960, Codec<R>> codec;

    public CodecRecipeSerializer(class_3956<R> type, Function<class_2960, Codec<R>> codec, Function<class_2960, Codec<R>> networkCodec) {
        this.codec = codec;
    }

    public Codec<R> codec(class_2960 id) {
        return codec.apply(id);
    }

    // Recipe JSON -> recipe (RecipeSerializer.read); null, with the codec's message on stderr, when it does not decode.
    public R method_8121(class_2960 id, JsonObject json) {
        DataResult<R> result = codec.apply(id).parse(JsonOps.INSTANCE, json);
        result.error().ifPresent(error -> System.err.println("Recipe " + id + ": " + error.message()));
        return result.result().orElse(null);
    }
}
