// Stand-in for ResourcefulLib's ItemStackCodec: {"id" (or "item"): "ns:item", "count": n}.
package com.teamresourceful.resourcefullib.common.codecs.recipes;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ItemStackCodec {
    /**
     * No nbt field is read or written here, so stack tags are dropped; the real codec keeps them.
     */
    public static final Codec<class_1799> CODEC = RecordCodecBuilder.<class_1799>create(instance -> instance.group(
            Codec.STRING.optionalFieldOf("id").forGetter((class_1799 stack) -> Optional.of(String.valueOf(class_7923.field_41178.method_10221(stack.method_7909())))),
            Codec.STRING.optionalFieldOf("item").forGetter((class_1799 stack) -> Optional.empty()),
            Codec.INT.optionalFieldOf("count").forGetter((class_1799 stack) -> Optional.of(stack.method_7947()))
    ).apply(instance, (id, item, count) -> new class_1799(item(id.orElse(item.orElse("minecraft:air"))), count.orElse(1))));
    public static final Codec<class_1799> NETWORK_CODEC = CODEC;

    private ItemStackCodec() {
    }

    static class_1792 item(String id) {
        class_2960 key = class_2960.method_12829(id);
        class_1792 item = key == null ? null : class_7923.field_41178.method_10223(key);
        return item == null ? class_1802.field_8162 : item;
    }
}
