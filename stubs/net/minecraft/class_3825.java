// Stand-in for Minecraft's RuleTest (intermediary class_3825): "predicate_type" minecraft:block_match (a block),
// minecraft:tag_match (a block tag) or minecraft:always_true.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;

public class class_3825 {
    /**
     * Any predicate_type other than tag_match and always_true is read as a block match, and the
     * game's other rule types, such as random block match, are not supported.
     */
    public static final Codec<class_3825> field_25012 = RecordCodecBuilder.create(i -> i.group(
            class_2960.field_25139.fieldOf("predicate_type").forGetter((class_3825 r) -> new class_2960(r.block != null ? "block_match" : r.tag != null ? "tag_match" : "always_true")),
            class_2960.field_25139.optionalFieldOf("block").forGetter((class_3825 r) -> Optional.ofNullable(r.block).map(class_7923.field_41175::method_10221)),
            class_2960.field_25139.optionalFieldOf("tag").forGetter((class_3825 r) -> Optional.ofNullable(r.tag).map(class_6862::comp_327))
    ).apply(i, (type, block, tag) -> type.method_12832().equals("tag_match")
            ? new class_3825(null, tag.map(t -> class_6862.method_40092(class_7924.field_41254, t)).orElse(null), false)
            : new class_3825(block.map(class_7923.field_41175::method_10223).orElse(null), null, type.method_12832().equals("always_true"))));
    private final class_2248 block;
    private final class_6862<class_2248> tag;
    private final boolean always;

    public class_3825(class_2248 block) { this(block, null, false); }

    private class_3825(class_2248 block, class_6862<class_2248> tag, boolean always) {
        this.block = block;
        this.tag = tag;
        this.always = always;
    }

    public boolean method_16768(class_2680 state, class_5819 random) {
        return always || block != null && state.method_27852(block) || tag != null && state.method_26164(tag);
    }
}
