/*
 * Connects the addon to JEI on the client by registering four recipe categories, their recipes,
 * the items shown as catalysts, and clickable areas on three machine screens. Each category's
 * static RECIPE type is the shared key, so recipes, catalysts and click areas have to name the
 * same fields the categories report. The three machine categories get their recipes from the
 * recipe manager of the client's loaded world. Plutex brewing takes its recipes from the list in
 * PlutexBrewingRecipes.
 */
package zalsalix.ad_astra.util;

import zalsalix.ad_astra.machine.crusher.CrusherScreen;
import zalsalix.ad_astra.machine.crystallizer.CrystallizerScreen;
import zalsalix.ad_astra.machine.laboratory_centrifuge.LaboratoryCentrifugeScreen;
import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.register.AddonRecipe;
import zalsalix.ad_astra.util.brewing.PlutexBrewingRecipes;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_638;

@JeiPlugin
@Environment(EnvType.CLIENT)
public class ZalsaLixJeiPlugin implements IModPlugin {
   /**
    * Plugin id zalsalix:jei, which must stay unique among loaded JEI plugins.
    */
   public class_2960 getPluginUid() {
      return new class_2960("zalsalix", "jei");
   }

   public void registerCategories(IRecipeCategoryRegistration registration) {
      // All four categories are built with the GUI helper that JEI supplies. Each one holds that
      // helper for its blank background, its icon and, for plutex brewing, its slot frame.
      registration.addRecipeCategories(new IRecipeCategory[]{new CrushingCategory(registration.getJeiHelpers().getGuiHelper()), new CrystallizingCategory(registration.getJeiHelpers().getGuiHelper()), new LaboratoryCentrifugeCategory(registration.getJeiHelpers().getGuiHelper()), new PlutexBrewingCategory(registration.getJeiHelpers().getGuiHelper())});
   }

   public void registerRecipes(IRecipeRegistration registration) {
      // This reads the world currently loaded on the client, which is null when no world is
      // loaded.
      class_638 level = class_310.method_1551().field_1687;
      // When no world is loaded, nothing is registered, not even the plutex brewing list, which
      // does not depend on the world.
      if (level != null) {
         // Each machine category receives the recipe manager's recipes for the matching addon
         // recipe type.
         registration.addRecipes(CrushingCategory.RECIPE, level.method_8433().method_30027(AddonRecipe.CRUSHING));
         registration.addRecipes(CrystallizingCategory.RECIPE, level.method_8433().method_30027(AddonRecipe.CRYSTALLIZING));
         registration.addRecipes(LaboratoryCentrifugeCategory.RECIPE, level.method_8433().method_30027(AddonRecipe.LABORATORY_CENTRIFUGE));
         registration.addRecipes(PlutexBrewingCategory.RECIPE, PlutexBrewingRecipes.recipes());
      }
   }

   public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
      // Each machine item, and the plutex item, is tied to exactly one category, so JEI lists it
      // as the catalyst for that category's recipes.
      registration.addRecipeCatalyst(new class_1799(AddonItem.CRUSHER), new RecipeType[]{CrushingCategory.RECIPE});
      registration.addRecipeCatalyst(new class_1799(AddonItem.CRYSTALLIZER), new RecipeType[]{CrystallizingCategory.RECIPE});
      registration.addRecipeCatalyst(new class_1799(AddonItem.LABORATORY_CENTRIFUGE), new RecipeType[]{LaboratoryCentrifugeCategory.RECIPE});
      registration.addRecipeCatalyst(new class_1799(AddonItem.PLUTEX), new RecipeType[]{PlutexBrewingCategory.RECIPE});
   }

   public void registerGuiHandlers(IGuiHandlerRegistration registration) {
      // The four values read from each screen's area are passed as the x, y, width and height that
      // JEI expects, so clicking that region of the screen opens the matching category.
      registration.addRecipeClickArea(CrusherScreen.class, CrusherScreen.CLICK_AREA.method_3321(), CrusherScreen.CLICK_AREA.method_3322(), CrusherScreen.CLICK_AREA.method_3319(), CrusherScreen.CLICK_AREA.method_3320(), new RecipeType[]{CrushingCategory.RECIPE});
      registration.addRecipeClickArea(CrystallizerScreen.class, CrystallizerScreen.CLICK_AREA.method_3321(), CrystallizerScreen.CLICK_AREA.method_3322(), CrystallizerScreen.CLICK_AREA.method_3319(), CrystallizerScreen.CLICK_AREA.method_3320(), new RecipeType[]{CrystallizingCategory.RECIPE});
      registration.addRecipeClickArea(LaboratoryCentrifugeScreen.class, LaboratoryCentrifugeScreen.JEI_BUTTON_AREA.method_3321(), LaboratoryCentrifugeScreen.JEI_BUTTON_AREA.method_3322(), LaboratoryCentrifugeScreen.JEI_BUTTON_AREA.method_3319(), LaboratoryCentrifugeScreen.JEI_BUTTON_AREA.method_3320(), new RecipeType[]{LaboratoryCentrifugeCategory.RECIPE});
   }
}
