/*
 * Describes to JEI, on the client, how a laboratory centrifuge recipe is laid out and drawn.
 * setRecipe places up to three input slots in a row, an optional catalyst slot, and an output
 * slot. draw paints the machine texture, a progress arrow timed by the recipe's cooking time, and
 * an energy bar. The plugin keys recipe, catalyst and click-area registration on the static RECIPE
 * type, so they all share this one field.
 */
package zalsalix.ad_astra.util;

import earth.terrarium.adastra.common.compat.jei.drawables.EnergyBarDrawable;
import earth.terrarium.adastra.common.compat.jei.drawables.EtaDrawable;
import earth.terrarium.adastra.common.config.MachineConfig;

import zalsalix.ad_astra.machine.laboratory_centrifuge.LaboratoryCentrifugeRecipe;
import zalsalix.ad_astra.register.AddonItem;

import java.util.Iterator;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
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
import net.minecraft.class_1856;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class LaboratoryCentrifugeCategory implements IRecipeCategory<LaboratoryCentrifugeRecipe> {
   private static final class_2960 ID = new class_2960("zalsalix", "laboratory_centrifuge");
   private static final class_2960 TEXTURE = new class_2960("zalsalix", "textures/gui/container/laboratory_centrifuge.png");
   private static final class_2960 ARROW = new class_2960("ad_astra", "textures/gui/sprites/arrow.png");
   /**
    * Assigned in the static initializer at the end of the class from ID, which is the category's
    * identity in JEI.
    */
   public static final RecipeType<LaboratoryCentrifugeRecipe> RECIPE;
   private final IGuiHelper guiHelper;

   public LaboratoryCentrifugeCategory(IGuiHelper guiHelper) {
      this.guiHelper = guiHelper;
   }

   public RecipeType<LaboratoryCentrifugeRecipe> getRecipeType() {
      return RECIPE;
   }

   public class_2561 getTitle() {
      return class_2561.method_43471(AddonItem.LABORATORY_CENTRIFUGE.method_7876());
   }

   public IDrawable getBackground() {
      // The blank 177 by 110 area has the same size as the texture region that draw paints, so the
      // layout and the picture match.
      return this.guiHelper.createBlankDrawable(177, 110);
   }

   public IDrawable getIcon() {
      return this.guiHelper.createDrawableItemStack(new class_1799(AddonItem.LABORATORY_CENTRIFUGE));
   }

   public void setRecipe(IRecipeLayoutBuilder builder, LaboratoryCentrifugeRecipe recipe, IFocusGroup focuses) {
      // Adding the centrifuge item as a hidden catalyst means that looking up its uses finds these
      // recipes, without taking up a visible slot.
      builder.addInvisibleIngredients(RecipeIngredientRole.CATALYST).addItemStack(new class_1799(AddonItem.LABORATORY_CENTRIFUGE));
      // x positions of the input slots
      int[] x = new int[]{32, 56, 80};
      int i = 0;

      class_1856 ingredient;
      // i advances with the iterator, so the first ingredient lands at x 32, the second at 56 and
      // the third at 80, all at y 41.
      for(Iterator iterator = recipe.ingredients().iterator(); iterator.hasNext(); ++i) {
         ingredient = (class_1856)iterator.next();
         builder.addSlot(RecipeIngredientRole.INPUT, x[i], 41).addIngredients(ingredient);
      }

      // With a catalyst present it gets an input slot at (106, 26), above the output at (106, 56).
      // With none, no slot is added.
      recipe.catalyst().ifPresent((catalystIngredient) -> {
         builder.addSlot(RecipeIngredientRole.INPUT, 106, 26).addIngredients(catalystIngredient);
      });
      builder.addSlot(RecipeIngredientRole.OUTPUT, 106, 56).addItemStack(recipe.result());
   }

   public void draw(LaboratoryCentrifugeRecipe recipe, IRecipeSlotsView recipeSlotsView, class_332 guiGraphics, double mouseX, double mouseY) {
      // Paints the top 177 by 110 region of a texture sheet declared as 177 by 184 pixels, at the
      // category's origin.
      guiGraphics.method_25290(TEXTURE, 0, 0, 0.0F, 0.0F, 177, 110, 177, 184);
      (new EtaDrawable(mouseX, mouseY, recipe.cookingTime(), ARROW, 20, 12)).draw(guiGraphics, 54, 64);
      (new EnergyBarDrawable(mouseX, mouseY, -recipe.maxEnergyCostPerTick(), MachineConfig.deshTierEnergyCapacity, MachineConfig.deshTierMaxEnergyInOut, 0L)).draw(guiGraphics, 144, 53);
   }

   static {
      RECIPE = new RecipeType(ID, LaboratoryCentrifugeRecipe.class);
   }
}
