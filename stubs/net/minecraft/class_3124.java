// Stand-in for Minecraft's OreFeatureConfig (intermediary class_3124).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;

public class class_3124 implements class_3037 {
    /**
     * Unlike Minecraft, whose codec limits size to 0 to 64 and the air-exposure chance to 0 to 1,
     * this stub's codec accepts any int and float.
     */
    public static final Codec<class_3124> field_24896 = RecordCodecBuilder.create(i -> i.group(
            class_5876.field_29067.listOf().fieldOf("targets").forGetter((class_3124 c) -> c.field_29063),
            Codec.INT.fieldOf("size").forGetter((class_3124 c) -> c.field_13723),
            Codec.FLOAT.optionalFieldOf("discard_chance_on_air_exposure", 0.0F).forGetter((class_3124 c) -> c.field_29064)
    ).apply(i, class_3124::new));
    public final List<class_5876> field_29063;
    public final int field_13723;
    public final float field_29064;

    public class_3124(List<class_5876> targets, int size, float discardOnAirChance) {
        this.field_29063 = targets;
        this.field_13723 = size;
        this.field_29064 = discardOnAirChance;
    }


    public static class class_5876 {
        public static final Codec<class_5876> field_29067 = RecordCodecBuilder.create(i -> i.group(
                class_3825.field_25012.fieldOf("target").forGetter((class_5876 t) -> t.field_29068),
                class_2680.field_24734.fieldOf("state").forGetter((class_5876 t) -> t.field_29069)
        ).apply(i, class_5876::new));
        public final class_3825 field_29068;
        public final class_2680 field_29069;

        public class_5876(class_3825 target, class_2680 state) {
            this.field_29068 = target;
            this.field_29069 = state;
        }
    }
}
