/*
 * Shows plutex brewing recipes in JEI with a brewing-stand layout. setRecipe fills three bottle
 * slots from the same input list, adds an ingredient slot above them and an output slot to the
 * right, and marks two items as hidden catalysts. draw reuses JEI's brewing-stand background,
 * arrow and bubble textures, adds a plutex line sprite, and draws a slot frame behind the output,
 * which lies outside the stand picture. The plugin uses RECIPE to register recipes and the plutex
 * catalyst.
 */
package zalsalix.ad_astra.util;

import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.util.brewing.PlutexBrewingRecipes;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class PlutexBrewingCategory implements IRecipeCategory<PlutexBrewingRecipes.Recipe> {
   private static final class_2960 ID = new class_2960("zalsalix", "plutex_brewing");
   private static final class_2960 BREWING_STAND_BACKGROUND = new class_2960("jei", "textures/jei/atlas/gui/brewing_stand_background.png");
   private static final class_2960 BREWING_STAND_ARROW = new class_2960("jei", "textures/jei/atlas/gui/brewing_stand_arrow.png");
   private static final class_2960 BREWING_STAND_BUBBLES = new class_2960("jei", "textures/jei/atlas/gui/brewing_stand_bubbles.png");
   private static final class_2960 PLUTEX_LINE = new class_2960("zalsalix", "textures/gui/sprites/plutex_line.png");
   public static final RecipeType<PlutexBrewingRecipes.Recipe> RECIPE;
   private final IGuiHelper guiHelper;
   /**
    * Fetched once in the constructor and drawn on each frame at (80, 2), behind the output slot at
    * (81, 3).
    */
   private final IDrawableStatic slotBackground;

   public PlutexBrewingCategory(IGuiHelper guiHelper) {
      this.guiHelper = guiHelper;
      this.slotBackground = guiHelper.getSlotDrawable();
   }

   public RecipeType<PlutexBrewingRecipes.Recipe> getRecipeType() {
      return RECIPE;
   }

   public class_2561 getTitle() {
      return class_2561.method_43471("jei.zalsalix.plutex_brewing");
   }

   public IDrawable getBackground() {
      // The width of 114 leaves room for the 64-wide stand background on the left plus the output
      // slot frame that starts at x 80.
      return this.guiHelper.createBlankDrawable(114, 61);
   }

   public IDrawable getIcon() {
      return this.guiHelper.createDrawableItemStack(new class_1799(AddonItem.PLUTEX));
   }

   public void setRecipe(IRecipeLayoutBuilder builder, PlutexBrewingRecipes.Recipe recipe, IFocusGroup focuses) {
      // Both items become hidden catalysts, so looking up the uses of either one lists the recipes
      // in this category.
      builder.addInvisibleIngredients(RecipeIngredientRole.CATALYST).addItemStack(new class_1799(class_1802.field_8740)).addItemStack(new class_1799(AddonItem.PLUTEX));
      // All three bottle slots, at (1,37), (24,44) and (47,37), take the full input list, so they
      // cycle through the same alternatives.
      builder.addSlot(RecipeIngredientRole.INPUT, 1, 37).addItemStacks(recipe.inputs());
      builder.addSlot(RecipeIngredientRole.INPUT, 24, 44).addItemStacks(recipe.inputs());
      builder.addSlot(RecipeIngredientRole.INPUT, 47, 37).addItemStacks(recipe.inputs());
      // The brewing ingredient sits at the top centre, between the bubbles and the arrow drawn in
      // draw.
      builder.addSlot(RecipeIngredientRole.INPUT, 24, 3).addIngredients(recipe.ingredient());
      builder.addSlot(RecipeIngredientRole.OUTPUT, 81, 3).addItemStack(recipe.output());
   }

   public void draw(PlutexBrewingRecipes.Recipe recipe, IRecipeSlotsView recipeSlotsView, class_332 guiGraphics, double mouseX, double mouseY) {
      // Drawn at y 1 rather than 0. Source size equals texture size, so the whole 64 by 60 image
      // is copied unscaled.
      guiGraphics.method_25290(BREWING_STAND_BACKGROUND, 0, 1, 0.0F, 0.0F, 64, 60, 64, 60);
      this.slotBackground.draw(guiGraphics, 80, 2);
      // The 18 by 4 plutex line spans x 5 to 23 at y 30, just below the bubbles that end at y 29.
      guiGraphics.method_25290(PLUTEX_LINE, 5, 30, 0.0F, 0.0F, 18, 4, 18, 4);
      guiGraphics.method_25290(BREWING_STAND_BUBBLES, 9, 1, 0.0F, 0.0F, 11, 28, 11, 28);
      guiGraphics.method_25290(BREWING_STAND_ARROW, 43, 3, 0.0F, 0.0F, 7, 27, 7, 27);
   }

   static {
      RECIPE = new RecipeType(ID, PlutexBrewingRecipes.Recipe.class);
   }
}
