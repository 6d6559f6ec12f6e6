/*
 * Holds and serializes the crystal feature's settings: the test the root must pass, the root
 * block, the provider for body blocks, the length and radius ranges, the axes growth may follow,
 * and the chance of extra diagonals in thin layers. CODEC reads these named fields and builds the
 * object through the constructor, while the getters supply the values when encoding. Validation
 * rejects an empty axis list and any range whose max is below its min.
 */
package zalsalix.ad_astra.worldgen.feature.crystal;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3037;
import net.minecraft.class_3532;
import net.minecraft.class_3825;
import net.minecraft.class_4651;
import net.minecraft.class_5699;
import net.minecraft.class_5819;

public class CrystalFeatureConfig implements class_3037 {
    /**
     * validateAxes is attached through class_5699.method_48112. Without at least one axis,
     * findPlacement would have no directions to try and could never place a crystal.
     */
    private static final Codec<List<class_2350.class_2351>> AXES_CODEC = class_5699.method_48112(
        class_2350.class_2351.field_25065.listOf(),
        CrystalFeatureConfig::validateAxes
    );

    /**
     * Every field except single_contact_side_growth_chance is required; that one defaults to 0 and
     * must lie between 0 and 1.
     */
    public static final Codec<CrystalFeatureConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        class_3825.field_25012.fieldOf("attach_to").forGetter(CrystalFeatureConfig::attachTo),
        class_2680.field_24734.fieldOf("root_block").forGetter(CrystalFeatureConfig::rootBlock),
        class_4651.field_24937.fieldOf("block_provider").forGetter(CrystalFeatureConfig::blockProvider),
        CrystalFeatureConfig.IntRange.CODEC.fieldOf("length").forGetter(CrystalFeatureConfig::length),
        CrystalFeatureConfig.IntRange.CODEC.fieldOf("radius").forGetter(CrystalFeatureConfig::radius),
        AXES_CODEC.fieldOf("allowed_axes").forGetter(CrystalFeatureConfig::allowedAxes),
        Codec.floatRange(0.0F, 1.0F).optionalFieldOf("single_contact_side_growth_chance", 0.0F)
            .forGetter(CrystalFeatureConfig::singleContactSideGrowthChance)
    ).apply(instance, CrystalFeatureConfig::new));

    private final class_3825 attachTo;
    private final class_2680 rootBlock;
    private final class_4651 blockProvider;
    private final CrystalFeatureConfig.IntRange length;
    private final CrystalFeatureConfig.IntRange radius;
    private final List<class_2350.class_2351> allowedAxes;
    private final float singleContactSideGrowthChance;

    public CrystalFeatureConfig(class_3825 attachTo, class_2680 rootBlock, class_4651 blockProvider, CrystalFeatureConfig.IntRange length,
        CrystalFeatureConfig.IntRange radius, List<class_2350.class_2351> allowedAxes, float singleContactSideGrowthChance) {
        this.attachTo = attachTo;
        this.rootBlock = rootBlock;
        this.blockProvider = blockProvider;
        this.length = length;
        this.radius = radius;
        // List.copyOf gives an unmodifiable list and throws on null elements, so later changes to
        // the caller's list do not reach the config.
        this.allowedAxes = List.copyOf(allowedAxes);
        this.singleContactSideGrowthChance = singleContactSideGrowthChance;
    }

    public class_3825 attachTo() {
        return this.attachTo;
    }

    public class_2680 rootBlock() {
        return this.rootBlock;
    }

    public class_4651 blockProvider() {
        return this.blockProvider;
    }

    public CrystalFeatureConfig.IntRange length() {
        return this.length;
    }

    public CrystalFeatureConfig.IntRange radius() {
        return this.radius;
    }

    public List<class_2350.class_2351> allowedAxes() {
        return this.allowedAxes;
    }

    public float singleContactSideGrowthChance() {
        return this.singleContactSideGrowthChance;
    }

    /**
     * Only emptiness is checked, so duplicate axes pass.
     */
    private static DataResult<List<class_2350.class_2351>> validateAxes(List<class_2350.class_2351> axes) {
        if (axes.isEmpty()) {
            return DataResult.error(() -> "Crystal feature requires at least one allowed axis.");
        }

        return DataResult.success(axes);
    }

    /**
     * Bounds from which an integer is sampled; the codec limits each end to 0 through 64.
     */
    public record IntRange(int minInclusive, int maxInclusive) {
        /**
         * comapFlatMap runs validate after decoding and encodes a range unchanged, so a range with
         * min 5 and max 2 fails to decode.
         */
        public static final Codec<CrystalFeatureConfig.IntRange> CODEC = RecordCodecBuilder.<CrystalFeatureConfig.IntRange>create(instance -> instance.group(
            Codec.intRange(0, 64).fieldOf("min_inclusive").forGetter(CrystalFeatureConfig.IntRange::minInclusive),
            Codec.intRange(0, 64).fieldOf("max_inclusive").forGetter(CrystalFeatureConfig.IntRange::maxInclusive)
        ).apply(instance, CrystalFeatureConfig.IntRange::new)).comapFlatMap(CrystalFeatureConfig.IntRange::validate, range -> range);

        private static DataResult<CrystalFeatureConfig.IntRange> validate(CrystalFeatureConfig.IntRange range) {
            if (range.maxInclusive < range.minInclusive) {
                return DataResult.error(() -> "max_inclusive must be greater than or equal to min_inclusive.");
            }

            return DataResult.success(range);
        }

        /**
         * Delegates to class_3532.method_32751 with the given random and both stored bounds.
         */
        public int sample(class_5819 random) {
            return class_3532.method_32751(random, this.minInclusive, this.maxInclusive);
        }
    }
}
