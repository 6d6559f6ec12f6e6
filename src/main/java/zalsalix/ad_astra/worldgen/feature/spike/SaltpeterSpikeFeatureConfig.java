/*
 * Holds the four settings for the saltpeter spike: a rule for which blocks may be overwritten, the
 * base and saltpeter block states, and the chance of saltpeter in the spike's interior. CODEC
 * reads and writes these settings from data, and the feature reads them through the getters.
 */
package zalsalix.ad_astra.worldgen.feature.spike;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2680;
import net.minecraft.class_3037;
import net.minecraft.class_3825;

public class SaltpeterSpikeFeatureConfig implements class_3037 {
    /**
     * Field names in data are replaceable, base_block, saltpeter_block and inner_saltpeter_chance;
     * the codec rejects a chance outside 0 to 1, but the constructor itself does not check the
     * range.
     */
    public static final Codec<SaltpeterSpikeFeatureConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(class_3825.field_25012.fieldOf("replaceable").forGetter(SaltpeterSpikeFeatureConfig::replaceable), class_2680.field_24734.fieldOf("base_block").forGetter(SaltpeterSpikeFeatureConfig::baseBlock), class_2680.field_24734.fieldOf("saltpeter_block").forGetter(SaltpeterSpikeFeatureConfig::saltpeterBlock), Codec.floatRange(0.0f, 1.0f).fieldOf("inner_saltpeter_chance").forGetter(SaltpeterSpikeFeatureConfig::innerSaltpeterChance)).apply(instance, SaltpeterSpikeFeatureConfig::new));
    private final class_3825 replaceable;
    private final class_2680 baseBlock;
    private final class_2680 saltpeterBlock;
    /**
     * Compared against a uniform float in [0, 1) for each interior cell, so 0 gives no saltpeter
     * and 1 gives saltpeter in every interior cell.
     */
    private final float innerSaltpeterChance;

    public SaltpeterSpikeFeatureConfig(class_3825 replaceable, class_2680 baseBlock, class_2680 saltpeterBlock, float innerSaltpeterChance) {
        this.replaceable = replaceable;
        this.baseBlock = baseBlock;
        this.saltpeterBlock = saltpeterBlock;
        this.innerSaltpeterChance = innerSaltpeterChance;
    }

    public class_3825 replaceable() {
        return replaceable;
    }

    public class_2680 baseBlock() {
        return baseBlock;
    }

    public class_2680 saltpeterBlock() {
        return saltpeterBlock;
    }

    public float innerSaltpeterChance() {
        return innerSaltpeterChance;
    }
}
