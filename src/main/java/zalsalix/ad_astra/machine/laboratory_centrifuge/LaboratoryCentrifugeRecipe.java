/*
 * Describes a centrifuge recipe as a record holding a cooking time, a total energy, one to three
 * tube ingredients, an optional catalyst and a result. Two codecs are built by the same builder:
 * one uses the data ingredient and stack codecs, the other the network ones. Both run validation
 * after decoding. A match needs the inventory to be the centrifuge block entity, its non-empty
 * tubes to pair one-to-one with the ingredients in any order, enough energy for the current step,
 * and room for the result. The total energy is spread over the cooking steps, with the remainder
 * charged one unit at a time to the earliest steps.
 */
package zalsalix.ad_astra.machine.laboratory_centrifuge;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.teamresourceful.resourcefullib.common.codecs.recipes.IngredientCodec;
import com.teamresourceful.resourcefullib.common.codecs.recipes.ItemStackCodec;
import com.teamresourceful.resourcefullib.common.recipe.CodecRecipe;

import zalsalix.ad_astra.register.AddonRecipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3956;

public record LaboratoryCentrifugeRecipe(class_2960 id, int cookingTime, int energy, List<class_1856> ingredients, Optional<class_1856> catalyst, class_1799 result) implements CodecRecipe<class_1263> {
    public LaboratoryCentrifugeRecipe {
        // List.copyOf makes the list unmodifiable and rejects null elements, so the decoded
        // ingredients cannot be changed afterwards.
        ingredients = List.copyOf(ingredients);
        result = result.method_7972();
    }

    public static Codec<LaboratoryCentrifugeRecipe> codec(class_2960 id) {
        return createCodec(id, IngredientCodec.CODEC, ItemStackCodec.CODEC);
    }

    public static Codec<LaboratoryCentrifugeRecipe> netCodec(class_2960 id) {
        return createCodec(id, IngredientCodec.NETWORK_CODEC, ItemStackCodec.NETWORK_CODEC);
    }

    private static Codec<LaboratoryCentrifugeRecipe> createCodec(class_2960 id, Codec<class_1856> ingredientCodec, Codec<class_1799> itemStackCodec) {
        return RecordCodecBuilder.<LaboratoryCentrifugeRecipe>create(instance -> instance.group(
                        RecordCodecBuilder.point(id),
                        Codec.INT.fieldOf("cookingtime").forGetter(LaboratoryCentrifugeRecipe::cookingTime),
                        Codec.INT.fieldOf("energy").forGetter(LaboratoryCentrifugeRecipe::energy),
                        ingredientCodec.listOf().fieldOf("ingredients").forGetter(LaboratoryCentrifugeRecipe::ingredients),
                        ingredientCodec.optionalFieldOf("catalyst").forGetter(LaboratoryCentrifugeRecipe::catalyst),
                        itemStackCodec.fieldOf("result").forGetter(LaboratoryCentrifugeRecipe::result)
                ).apply(instance, LaboratoryCentrifugeRecipe::new))
                .comapFlatMap(LaboratoryCentrifugeRecipe::validate, Function.identity());
    }

    private static DataResult<LaboratoryCentrifugeRecipe> validate(LaboratoryCentrifugeRecipe recipe) {
        if (recipe.cookingTime <= 0) {
            return DataResult.error(() -> "Laboratory centrifuge recipe cookingtime must be greater than 0");
        }
        if (recipe.energy <= 0) {
            return DataResult.error(() -> "Laboratory centrifuge recipe energy must be greater than 0");
        }
        // One to three ingredients are allowed, because matching requires their count to equal the
        // number of filled tubes.
        if (recipe.ingredients.isEmpty() || recipe.ingredients.size() > 3) {
            return DataResult.error(() -> "Laboratory centrifuge recipe must define 1-3 tube ingredients");
        }
        if (recipe.result.method_7960()) {
            return DataResult.error(() -> "Laboratory centrifuge recipe result cannot be empty");
        }
        return DataResult.success(recipe);
    }

    @Override
    public boolean method_8115(class_1263 inventory, class_1937 level) {
        if (inventory instanceof LaboratoryCentrifugeBlockEntity entity) {
            // The checks run in order: tubes, then energy for this step, then whether the entity
            // can take the result; each later check runs only if the earlier ones pass.
            return this.matchesTubes(entity) && this.hasEnergyForCurrentStep(entity) && entity.canAcceptResult(this.result);
        }
        // Any inventory other than the centrifuge block entity never matches.
        return false;
    }

    // Shapeless match: every ingredient must consume exactly one non-empty tube stack
    public boolean matchesTubes(class_1263 inventory) {
        List<class_1799> stacks = new ArrayList<>();
        for (int slot : LaboratoryCentrifugeBlockEntity.TUBE_SLOTS) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960()) {
                stacks.add(stack);
            }
        }

        // Empty tubes are ignored, so two filled tubes against three ingredients fails here before
        // any pairing is tried.
        if (stacks.size() != this.ingredients.size()) {
            return false;
        }

        List<class_1799> remaining = new ArrayList<>(stacks);
        if (!this.assignIngredients(0, remaining)) {
            return false;
        }

        return remaining.isEmpty();
    }

    // Tries every stack for each ingredient in turn, backing out when a later ingredient finds none
    private boolean assignIngredients(int index, List<class_1799> remaining) {
        if (index == this.ingredients.size()) {
            return true;
        }
        for (int i = 0; i < remaining.size(); i++) {
            if (this.ingredients.get(index).method_8093(remaining.get(i))) {
                class_1799 stack = remaining.remove(i);
                if (this.assignIngredients(index + 1, remaining)) {
                    return true;
                }
                // Reinserting at the same index restores the original order, so the loop continues
                // at i + 1 against the same list.
                remaining.add(i, stack);
            }
        }
        return false;
    }

    public boolean matchesCatalyst(class_1799 stack) {
        // With no catalyst, every stack matches, including an empty one.
        return this.catalyst.isEmpty() || this.catalyst.get().method_8093(stack);
    }

    public boolean requiresCatalyst() {
        return this.catalyst.isPresent();
    }

    public boolean hasEnergyForCurrentStep(LaboratoryCentrifugeBlockEntity entity) {
        // The cost depends on the entity's current cook time. The storage is asked, with the flag
        // set to true, how much of that cost it could give, and the full amount is required.
        int energyCost = this.energyCostForStep(entity.cookTime());
        return entity.getEnergyStorage().internalExtract(energyCost, true) >= energyCost;
    }

    // Spreads the total energy over the cooking time; the first (energy % cookingTime) steps cost one extra
    public int energyCostForStep(int cookTime) {
        // For example, with energy 100 and cookingTime 30, the base cost is 3 and the remainder is
        // 10. Steps 0 to 9 cost 4 and steps 10 to 29 cost 3, so 10*4 + 20*3 = 100. Decoded recipes
        // never reach here with cookingTime <= 0, because validate rejects it.
        int baseCost = this.energy / this.cookingTime;
        int remainder = this.energy % this.cookingTime;
        return baseCost + (cookTime < remainder ? 1 : 0);
    }

    public int maxEnergyCostPerTick() {
        int baseCost = this.energy / this.cookingTime;
        // This is the first step's cost: 4 in the example above, and exactly energy / cookingTime
        // when the division has no remainder.
        return baseCost + (this.energy % this.cookingTime > 0 ? 1 : 0);
    }

    @Override
    public class_1865<?> method_8119() {
        return AddonRecipe.LABORATORY_CENTRIFUGE_SERIALIZER;
    }

    @Override
    public class_3956<?> method_17716() {
        return AddonRecipe.LABORATORY_CENTRIFUGE;
    }
}
