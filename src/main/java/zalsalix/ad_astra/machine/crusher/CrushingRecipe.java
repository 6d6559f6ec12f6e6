/*
 * Crusher recipe record decoded by a codec that requires cookingtime, energy, ingredient and
 * result and accepts an optional secondary_result and secondary_chance. Decoding runs validate, so
 * malformed data fails instead of producing a recipe. Matching reads container slot 1 for the
 * ingredient and slot 2 for room for the primary result, and it also checks that one tick's energy
 * can be drawn when the container is a BotariumEnergyBlock. CrusherBlockEntity uses the secondary
 * accessors for its per-cycle chance roll.
 */
package zalsalix.ad_astra.machine.crusher;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.teamresourceful.resourcefullib.common.codecs.recipes.IngredientCodec;
import com.teamresourceful.resourcefullib.common.codecs.recipes.ItemStackCodec;
import com.teamresourceful.resourcefullib.common.recipe.CodecRecipe;

import earth.terrarium.adastra.common.utils.ItemUtils;
import earth.terrarium.botarium.common.energy.base.BotariumEnergyBlock;

import zalsalix.ad_astra.register.AddonRecipe;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3956;

public record CrushingRecipe(class_2960 id, int cookingTime, int energy, class_1856 ingredient, class_1799 result,
                             Optional<class_1799> secondaryResult, Optional<Double> secondaryChance) implements CodecRecipe<class_1263> {
    public CrushingRecipe {
        result = result.method_7972();
        secondaryResult = secondaryResult.map(class_1799::method_7972);
    }

    /**
     * Uses the standard ingredient and stack codecs, while netCodec uses their network variants
     * with the same field layout.
     */
    public static Codec<CrushingRecipe> codec(class_2960 id) {
        return createCodec(id, IngredientCodec.CODEC, ItemStackCodec.CODEC);
    }

    public static Codec<CrushingRecipe> netCodec(class_2960 id) {
        return createCodec(id, IngredientCodec.NETWORK_CODEC, ItemStackCodec.NETWORK_CODEC);
    }

    private static Codec<CrushingRecipe> createCodec(class_2960 id,
                                                     Codec<class_1856> ingredientCodec,
                                                     Codec<class_1799> itemStackCodec) {
        // The id is not read from the data; RecordCodecBuilder.point supplies the id passed in.
        return RecordCodecBuilder.create(instance -> instance.group(
                        RecordCodecBuilder.point(id),
                        Codec.INT.fieldOf("cookingtime").forGetter(CrushingRecipe::cookingTime),
                        Codec.INT.fieldOf("energy").forGetter(CrushingRecipe::energy),
                        ingredientCodec.fieldOf("ingredient").forGetter(CrushingRecipe::ingredient),
                        itemStackCodec.fieldOf("result").forGetter(CrushingRecipe::result),
                        itemStackCodec.optionalFieldOf("secondary_result").forGetter(CrushingRecipe::secondaryResult),
                        Codec.DOUBLE.optionalFieldOf("secondary_chance").forGetter(CrushingRecipe::secondaryChance)
                ).apply(instance, CrushingRecipe::new))
                .comapFlatMap(CrushingRecipe::validate, Function.identity());
    }

    /**
     * Checks in order and reports only the first failure: positive cookingtime and energy, a
     * non-empty result, secondary_result and secondary_chance both present or both absent, a
     * non-empty secondary, and a chance from 0.0 to 1.0 inclusive. For example, a chance of 1.5
     * fails, while 0.0 and 1.0 both pass.
     */
    private static DataResult<CrushingRecipe> validate(CrushingRecipe recipe) {
        if (recipe.cookingTime <= 0) {
            return DataResult.error(() -> "Crusher recipe cookingtime must be greater than 0");
        }
        if (recipe.energy <= 0) {
            return DataResult.error(() -> "Crusher recipe energy must be greater than 0");
        }
        if (recipe.result.method_7960()) {
            return DataResult.error(() -> "Crusher recipe result cannot be empty");
        }

        boolean hasSecondaryResult = recipe.secondaryResult.isPresent();
        boolean hasSecondaryChance = recipe.secondaryChance.isPresent();
        if (hasSecondaryResult != hasSecondaryChance) {
            return DataResult.error(() -> "Crusher recipe must define both secondary_result and secondary_chance together");
        }
        if (hasSecondaryResult && recipe.secondaryResult.orElse(class_1799.field_8037).method_7960()) {
            return DataResult.error(() -> "Crusher recipe secondary_result cannot be empty when present");
        }
        if (hasSecondaryChance) {
            double chance = recipe.secondaryChance.orElse(0D);
            if (chance < 0D || chance > 1D) {
                return DataResult.error(() -> "Crusher recipe secondary_chance must be between 0.0 and 1.0");
            }
        }

        return DataResult.success(recipe);
    }

    @Override
    public boolean method_8115(class_1263 container, class_1937 level) {
        // A container with fewer than three slots cannot hold both the input at index 1 and the
        // primary output at index 2.
        if (container.method_5439() < 3)
            return false;
        if (!ingredient.method_8093(container.method_5438(1)))
            return false;
        if (container instanceof BotariumEnergyBlock<?> energyBlock) {
            // Simulated extraction of one tick's energy, the same amount recipeTick draws for
            // real; containers that are not energy blocks skip this check.
            if (energyBlock.getEnergyStorage().internalExtract(this.energy, true) < this.energy)
                return false;
        }
        var output = container.method_5438(2);
        // Only the primary output slot is checked here; CrusherBlockEntity checks the secondary
        // slot itself, and only when its roll succeeded.
        return ItemUtils.canAddItem(output, result);
    }

    @Override
    public class_1865<?> method_8119() {
        return AddonRecipe.CRUSHING_SERIALIZER;
    }

    @Override
    public class_3956<?> method_17716() {
        return AddonRecipe.CRUSHING;
    }

    public boolean hasSecondaryResult() {
        return secondaryResult.isPresent();
    }

    public class_1799 getSecondaryResultStack() {
        // Returns the empty stack when no secondary result is defined.
        return secondaryResult.map(class_1799::method_7972).orElse(class_1799.field_8037);
    }

    public double getSecondaryChanceValue() {
        // Returns 0 when no chance is given, which validate allows only together with no secondary
        // result.
        return secondaryChance.orElse(0D);
    }
}
