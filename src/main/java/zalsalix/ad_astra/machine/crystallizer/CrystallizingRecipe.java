/*
 * Crystallizer recipe that runs in one of two directions, chosen by the block entity's mode. In
 * normal mode a match needs the tank's fluid to pass the quantified input, energy for the current
 * step and room in slot 3 for the result item. In reverse mode a match needs the result item in
 * slot 3, energy, room in slot 2 for an empty test tube when the result counts as tube content,
 * and tank space for the whole fluid output. The file and network codecs differ only in how they
 * read item stacks, and both reject bad values through validate.
 */
package zalsalix.ad_astra.machine.crystallizer;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.teamresourceful.resourcefullib.common.codecs.recipes.ItemStackCodec;
import com.teamresourceful.resourcefullib.common.recipe.CodecRecipe;

import earth.terrarium.adastra.common.utils.ItemUtils;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import earth.terrarium.botarium.common.fluid.utils.QuantifiedFluidIngredient;

import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.register.AddonRecipe;

import java.util.function.Function;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3956;

public record CrystallizingRecipe(
        class_2960 id,
        int cookingTime,
        int energy,
        QuantifiedFluidIngredient input,
        FluidHolder fluid,
        class_1799 result
) implements CodecRecipe<class_1263> {

    public static Codec<CrystallizingRecipe> codec(class_2960 id) {
        return createCodec(id, ItemStackCodec.CODEC);
    }

    public static Codec<CrystallizingRecipe> netCodec(class_2960 id) {
        return createCodec(id, ItemStackCodec.NETWORK_CODEC);
    }

    private static Codec<CrystallizingRecipe> createCodec(class_2960 id, Codec<class_1799> itemStackCodec) {
        // The id is injected with point, so it is not read from the data. comapFlatMap runs
        // validate after decoding, so a bad recipe fails to load, while encoding passes the record
        // through unchanged.
        return RecordCodecBuilder.<CrystallizingRecipe>create(instance -> instance.group(
                        RecordCodecBuilder.point(id),
                Codec.INT.fieldOf("cookingtime").forGetter(CrystallizingRecipe::cookingTime),
                Codec.INT.fieldOf("energy").forGetter(CrystallizingRecipe::energy),
                QuantifiedFluidIngredient.CODEC.fieldOf("input").forGetter(CrystallizingRecipe::input),
                FluidHolder.NEW_CODEC.fieldOf("fluid").forGetter(CrystallizingRecipe::fluid),
                itemStackCodec.fieldOf("result").forGetter(CrystallizingRecipe::result)
        ).apply(instance, CrystallizingRecipe::new))
                .comapFlatMap(CrystallizingRecipe::validate, Function.identity());
    }

    public CrystallizingRecipe {
        fluid = fluid.copyHolder();
        result = result.method_7972();
    }

    /**
     * A positive cookingTime is what keeps the divisions in energyCostForStep and
     * maxEnergyCostPerTick from dividing by zero.
     */
    private static DataResult<CrystallizingRecipe> validate(CrystallizingRecipe recipe) {
        if (recipe.cookingTime <= 0) {
            return DataResult.error(() -> "Crystallizer recipe cookingtime must be greater than 0");
        }
        if (recipe.energy <= 0) {
            return DataResult.error(() -> "Crystallizer recipe energy must be greater than 0");
        }
        if (recipe.input.getFluidAmount() <= 0) {
            return DataResult.error(() -> "Crystallizer recipe input amount must be greater than 0");
        }
        // A fluid output is rejected either when it is empty or when its amount is zero or below,
        // so a fluid type with no quantity does not pass.
        if (recipe.fluid.isEmpty() || recipe.fluid.getFluidAmount() <= 0) {
            return DataResult.error(() -> "Crystallizer recipe fluid result cannot be empty");
        }
        if (recipe.result.method_7960()) {
            return DataResult.error(() -> "Crystallizer recipe result cannot be empty");
        }
        return DataResult.success(recipe);
    }

    @Override
    public boolean method_8115(class_1263 container, class_1937 level) {
        // Any other container never matches, since both paths need the crystallizer's mode, tank,
        // energy and slots.
        if (!(container instanceof CrystallizerBlockEntity entity)) {
            return false;
        }
        return entity.mode().isReverse() ? matchesReverse(entity) : matchesNormal(entity);
    }

    public boolean matchesNormal(CrystallizerBlockEntity entity) {
        FluidHolder stored = entity.getFluidContainer().getFirstFluid();
        // Only the tank's first fluid is tested against the input ingredient and its amount.
        if (!input.test(stored)) {
            return false;
        }
        // Energy is checked for the current step only, at the cost energyCostForStep gives for the
        // present cookTime, not for the whole recipe.
        if (!entity.hasEnergyFor(energyCostForStep(entity.cookTime()))) {
            return false;
        }
        return ItemUtils.canAddItem(entity.method_5438(3), result);
    }

    public boolean matchesReverse(CrystallizerBlockEntity entity) {
        class_1799 input = entity.method_5438(3);
        if (!matchesReverseInput(input)) {
            return false;
        }
        if (!entity.hasEnergyFor(energyCostForStep(entity.cookTime()))) {
            return false;
        }
        // The tube check only applies when the result counts as tube content.
        if (createsEmptyTestTubeInReverseMode()
                && !ItemUtils.canAddItem(entity.method_5438(2), new class_1799(AddonItem.TEST_TUBE))) {
            return false;
        }
        // The insert is called with true, and the match needs the returned amount to reach the
        // full recipe amount, so a tank that can take only part of the fluid blocks the recipe.
        return entity.getFluidContainer().internalInsert(getFluidResultCopy(), true)
                >= fluid.getFluidAmount();
    }

    public boolean matchesReverseInput(class_1799 stack) {
        // For example, if the result is 2 of an item, slot 3 must hold at least 2 of that item,
        // matching under method_31577.
        return !stack.method_7960()
                && class_1799.method_31577(stack, result)
                && stack.method_7947() >= result.method_7947();
    }

    public boolean acceptsFluidType(FluidHolder holder) {
        if (holder.isEmpty()) {
            return false;
        }
        // The amount is replaced with the recipe's own before testing, so only the fluid type
        // counts. A tank holding 100 passes against a recipe that needs 1000.
        return input.getIngredient().test(holder.copyWithAmount(input.getFluidAmount()));
    }

    public boolean producesFluidType(FluidHolder holder) {
        if (holder.isEmpty()) {
            return false;
        }
        return fluid.matches(holder.copyWithAmount(fluid.getFluidAmount()));
    }

    public FluidHolder getFluidResultCopy() {
        // A copy is returned so that callers that insert or change it never alter the recipe's
        // stored output.
        return fluid.copyHolder();
    }

    public boolean createsEmptyTestTubeInReverseMode() {
        return CrystallizerBlockEntity.isTubeContent(result);
    }

    /**
     * Spreads energy evenly and puts the leftover on the earliest steps. With energy 100 and
     * cookingTime 30, base is 3 and remainder is 10, so steps 0 to 9 cost 4 and steps 10 to 29
     * cost 3, for 40 + 60 = 100.
     */
    public int energyCostForStep(int cookTime) {
        int baseCost = energy / cookingTime;
        int remainder = energy % cookingTime;
        return baseCost + (cookTime < remainder ? 1 : 0);
    }

    public int maxEnergyCostPerTick() {
        int baseCost = energy / cookingTime;
        // This is the cost of the first steps: 4 in the 100 over 30 example, and exactly 3 when
        // energy is 90 and divides evenly.
        return baseCost + (energy % cookingTime > 0 ? 1 : 0);
    }

    @Override
    public class_1865<?> method_8119() {
        return AddonRecipe.CRYSTALLIZING_SERIALIZER;
    }

    @Override
    public class_3956<?> method_17716() {
        return AddonRecipe.CRYSTALLIZING;
    }
}
