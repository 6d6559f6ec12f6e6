// Stand-in for Ad Astra's RecipeMachineBlockEntity: an energy machine with a current recipe and cook time; recipeTick runs after update and side transfers while a recipe is held.
package earth.terrarium.adastra.common.blockentities.base;

import earth.terrarium.botarium.common.energy.impl.WrappedBlockEnergyContainer;
import java.util.function.Supplier;
import net.minecraft.class_1263;
import net.minecraft.class_1860;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3956;

public class RecipeMachineBlockEntity<T extends class_1860<?>> extends EnergyContainerMachineBlockEntity {
    protected T recipe;
    protected int cookTime;
    protected int cookTimeTotal;

    /**
     * The recipe type is ignored in this stub, so no recipe is looked up here and recipe stays
     * null unless a subclass sets it; Ad Astra's machine uses the type to find a matching recipe.
     */
    public RecipeMachineBlockEntity(class_2338 pos, class_2680 state, int containerSize, Supplier<class_3956<T>> recipeType) {
        super(pos, state, containerSize);
    }

    public int cookTime() {
        return cookTime;
    }

    public int cookTimeTotal() {
        return cookTimeTotal;
    }

    /**
     * Empty in this stub, as is craft: a held recipe never advances cookTime, uses energy or makes
     * output, whereas Ad Astra's machine does all three.
     */
    public void recipeTick(class_3218 level, WrappedBlockEnergyContainer energyStorage) {
    }

    public void craft() {
    }

    @SuppressWarnings("unchecked")
    public boolean canCraft() {
        return recipe != null && level() != null && ((class_1860<class_1263>) recipe).method_8115(this, level());
    }

    public void clearRecipe() {
        recipe = null;
        cookTime = 0;
    }

    @Override
    public void internalServerTick(class_3218 level, long time, class_2680 state, class_2338 pos) {
        super.internalServerTick(level, time, state, pos);
        // Only a machine holding a recipe (found by update) runs its recipe step.
        if (canFunction() && recipe != null) recipeTick(level, getEnergyStorage());
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        cookTime = tag.method_10550("CookTime");
        cookTimeTotal = tag.method_10550("CookTimeTotal");
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        tag.method_10569("CookTime", cookTime);
        tag.method_10569("CookTimeTotal", cookTimeTotal);
    }
}
