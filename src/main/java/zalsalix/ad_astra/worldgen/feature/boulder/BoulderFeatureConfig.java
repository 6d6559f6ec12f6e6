/*
 * Holds the boulder settings and the codec that reads them: a rule test for the blocks a boulder
 * may replace, the block state it places, and four integer ranges for the three sizes and the
 * burial depth. Each range is decoded from two bounded integers and then validated, and
 * BoulderFeature samples each range once per placement.
 */
package zalsalix.ad_astra.worldgen.feature.boulder;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2680;
import net.minecraft.class_3037;
import net.minecraft.class_3532;
import net.minecraft.class_3825;
import net.minecraft.class_5819;

public class BoulderFeatureConfig implements class_3037 {
    /**
     * These keys are the names expected in data files; fieldOf makes all six required, so renaming
     * one breaks existing configs.
     */
    public static final Codec<BoulderFeatureConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_3825.field_25012.fieldOf("replaceable").forGetter(BoulderFeatureConfig::replaceable),
            class_2680.field_24734.fieldOf("block").forGetter(BoulderFeatureConfig::block),
            IntRange.CODEC.fieldOf("size_x").forGetter(BoulderFeatureConfig::sizeX),
            IntRange.CODEC.fieldOf("size_y").forGetter(BoulderFeatureConfig::sizeY),
            IntRange.CODEC.fieldOf("size_z").forGetter(BoulderFeatureConfig::sizeZ),
            IntRange.CODEC.fieldOf("bury_depth").forGetter(BoulderFeatureConfig::buryDepth)
    ).apply(instance, BoulderFeatureConfig::new));

    private final class_3825 replaceable;
    private final class_2680 block;
    private final IntRange sizeX;
    private final IntRange sizeY;
    private final IntRange sizeZ;
    private final IntRange buryDepth;

    public BoulderFeatureConfig(
            class_3825 replaceable,
            class_2680 block,
            IntRange sizeX,
            IntRange sizeY,
            IntRange sizeZ,
            IntRange buryDepth
    ) {
        this.replaceable = replaceable;
        this.block = block;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.buryDepth = buryDepth;
    }

    public class_3825 replaceable() {
        return this.replaceable;
    }

    public class_2680 block() {
        return this.block;
    }

    public IntRange sizeX() {
        return this.sizeX;
    }

    public IntRange sizeY() {
        return this.sizeY;
    }

    public IntRange sizeZ() {
        return this.sizeZ;
    }

    public IntRange buryDepth() {
        return this.buryDepth;
    }

    public record IntRange(int minInclusive, int maxInclusive) {
        /**
         * Both bounds must lie in 0 to 16; comapFlatMap runs validate after decoding and encodes a
         * range unchanged, so min above max fails with an error, while ranges built directly in
         * code are not checked.
         */
        public static final Codec<IntRange> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.intRange(0, 16).fieldOf("min_inclusive").forGetter(IntRange::minInclusive),
                Codec.intRange(0, 16).fieldOf("max_inclusive").forGetter(IntRange::maxInclusive)
        ).apply(instance, IntRange::new)).comapFlatMap(IntRange::validate, range -> range);

        private static DataResult<IntRange> validate(IntRange range) {
            if (range.maxInclusive < range.minInclusive) {
                return DataResult.error(() -> "max_inclusive must be greater than or equal to min_inclusive.");
            }

            return DataResult.success(range);
        }

        /**
         * Called for each axis and for the burial depth on every placement, so each boulder draws
         * fresh values; equal bounds such as 3 and 3 fix the result at 3.
         */
        public int sample(class_5819 random) {
            return class_3532.method_32751(random, this.minInclusive, this.maxInclusive);
        }
    }
}
