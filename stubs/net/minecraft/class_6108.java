// Stand-in for Minecraft's CaveCarverConfig (intermediary class_6108).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class class_6108 extends class_5871 {
    /**
     * Only probability is read and written here, unlike Minecraft's codec with many more fields.
     */
    public static final Codec<class_6108> field_31491 = RecordCodecBuilder.create(i -> i.group(
            Codec.FLOAT.fieldOf("probability").forGetter((class_6108 c) -> c.field_13738)
    ).apply(i, class_6108::new));

    public class_6108(float probability) { super(probability); }
}
