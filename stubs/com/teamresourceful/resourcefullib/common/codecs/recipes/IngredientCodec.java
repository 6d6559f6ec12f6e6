// Stand-in for ResourcefulLib's IngredientCodec: {"item": "ns:item"} (item ingredients only).
package com.teamresourceful.resourcefullib.common.codecs.recipes;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.class_1856;

public final class IngredientCodec {
    private static final Map<class_1856, String> IDS = new WeakHashMap<>();
    /**
     * Ingredients not decoded here encode as minecraft:air; the real codec writes the ingredient's
     * own items.
     */
    public static final Codec<class_1856> CODEC = RecordCodecBuilder.<class_1856>create(instance -> instance.group(
            Codec.STRING.fieldOf("item").forGetter((class_1856 ingredient) -> IDS.getOrDefault(ingredient, "minecraft:air"))
    ).apply(instance, IngredientCodec::ofItem));
    public static final Codec<class_1856> NETWORK_CODEC = CODEC;

    private IngredientCodec() {
    }

    private static class_1856 ofItem(String id) {
        class_1856 ingredient = class_1856.method_8091(ItemStackCodec.item(id));
        IDS.put(ingredient, id);
        return ingredient;
    }
}
