/*
 * Shows crystallizer recipes in JEI on the client. setRecipe builds one fluid input gauge and one
 * item output slot, with the crystallizer as a hidden catalyst. draw paints the background, the
 * progress arrow and the energy bar around them. JEI finds the category through RECIPE, keyed
 * zalsalix:crystallizing.
 */
package zalsalix.ad_astra.util;

import earth.terrarium.adastra.common.compat.jei.drawables.EnergyBarDrawable;
import earth.terrarium.adastra.common.compat.jei.drawables.EtaDrawable;
import earth.terrarium.adastra.common.config.MachineConfig;
import earth.terrarium.botarium.common.fluid.FluidConstants;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;

import zalsalix.ad_astra.machine.crystallizer.CrystallizingRecipe;
import zalsalix.ad_astra.register.AddonItem;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class CrystallizingCategory implements IRecipeCategory<CrystallizingRecipe> {

    private static final class_2960 ID = new class_2960("zalsalix", "crystallizing");
    private static final class_2960 TEXTURE = new class_2960("zalsalix", "textures/gui/container/crystallizer.png");
    private static final class_2960 ARROW_OSTRUM = new class_2960("zalsalix", "textures/gui/sprites/arrow_ostrum.png");
    public static final RecipeType<CrystallizingRecipe> RECIPE = new RecipeType<>(ID, CrystallizingRecipe.class);
    private final IGuiHelper guiHelper;

    public CrystallizingCategory(IGuiHelper guiHelper) {
        this.guiHelper = guiHelper;
    }
    @Override
    public RecipeType<CrystallizingRecipe> getRecipeType() {
        return RECIPE;
    }

    @Override
    public class_2561 getTitle() {
        return class_2561.method_43471(AddonItem.CRYSTALLIZER.method_7876());
    }

    @Override
    public IDrawable getBackground() {
        return guiHelper.createBlankDrawable(177, 110);
    }

    @Override
    public IDrawable getIcon() {
        return guiHelper.createDrawableItemStack(new class_1799(AddonItem.CRYSTALLIZER));
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, CrystallizingRecipe recipe, IFocusGroup focuses) {
        // The catalyst is a stack of the crystallizer item, so looking up that item's uses in JEI
        // shows these recipes.
        builder.addInvisibleIngredients(RecipeIngredientRole.CATALYST).addItemStack(new class_1799(AddonItem.CRYSTALLIZER));

        // The gauge's full scale is the ostrum tier fluid capacity converted from millibuckets. A
        // recipe amount therefore fills the 12 by 36 gauge in proportion to that capacity.
        IRecipeSlotBuilder fluidSlot = builder.addSlot(RecipeIngredientRole.INPUT, 43, 32).
                setFluidRenderer(FluidConstants.fromMillibuckets(MachineConfig.ostrumTierFluidCapacity),false,12,36);
        // Every fluid the input accepts becomes an alternative in the same slot, each with the
        // input's single amount and its own compound, so JEI cycles through them. An input with no
        // fluids leaves the gauge empty.
        for (FluidHolder fluidholder : recipe.input().getFluids()) {
            fluidSlot.addFluidStack(fluidholder.getFluid(), recipe.input().getFluidAmount(), fluidholder.getCompound());
        }
        builder.addSlot(RecipeIngredientRole.OUTPUT, 127, 22).addItemStack(recipe.result());
    }

    @Override
    public void draw(CrystallizingRecipe recipe, IRecipeSlotsView recipeSlotsView, class_332 graphics, double mouseX, double mouseY) {
        // Copies the top 177 by 110 region of the 177 by 184 sheet to the origin, the same size as
        // the blank background.
        graphics.method_25290(TEXTURE, 0, 0, 0, 0, 177, 110, 177, 184);
        // The arrow sprite is 20 by 12 pixels, and its timing comes from cookingTime.
        new EtaDrawable(mouseX, mouseY, recipe.cookingTime(), ARROW_OSTRUM, 20,12).draw(graphics, 98, 29);
        // The bar receives the per-tick energy cost negated, along with the ostrum tier capacity
        // and in/out limit.
        new EnergyBarDrawable(mouseX, mouseY, -recipe.maxEnergyCostPerTick(), MachineConfig.ostrumTierEnergyCapacity, MachineConfig.ostrumTierMaxEnergyInOut, 0L).draw(graphics, 144, 53);    }
}
