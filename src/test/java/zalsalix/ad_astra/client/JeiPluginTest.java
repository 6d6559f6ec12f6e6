/*
 * Reads the JEI registry the plugin filled and checks it against the recipe manager of the
 * client's level. There must be four categories. Each category's recipe list must equal the
 * manager's list for the matching recipe type, or PlutexBrewingRecipes.recipes() for brewing. No
 * list may be empty, and every recipe must lay out with at least one output slot. It also checks
 * the first catalyst of two categories and that there are three click areas.
 */
package zalsalix.ad_astra.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import standin.jei.JeiHost;
import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.register.AddonRecipe;
import zalsalix.ad_astra.util.CrushingCategory;
import zalsalix.ad_astra.util.CrystallizingCategory;
import zalsalix.ad_astra.util.LaboratoryCentrifugeCategory;
import zalsalix.ad_astra.util.PlutexBrewingCategory;
import zalsalix.ad_astra.util.brewing.PlutexBrewingRecipes;

/** Once the client has joined, the JEI plugin holds its four categories with the recipes in data. */
class JeiPluginTest {
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void assertLaidOut(JeiHost.Registry registry, RecipeType<?> type) {
        IRecipeCategory category = registry.category(type);
        assertNotNull(category, type.getUid().toString());
        for (Object recipe : registry.recipes(type)) {
            JeiHost.Layout layout = JeiHost.layout(category, recipe);
            assertFalse(layout.slots(RecipeIngredientRole.OUTPUT).isEmpty(), type.getUid().toString());
        }
    }

    @Test
    void pluginHoldsCategoriesRecipesCatalystsAndClickAreas() {
        JeiHost.Registry registry = JeiHost.registry();
        // field_1687 is read from the client, so this test needs a joined client world with its
        // recipes loaded.
        var recipes = class_310.method_1551().field_1687.method_8433();
        assertEquals(4, registry.categories.size());
        // List.copyOf turns the manager's result into a list, so assertEquals checks both the
        // contents and their order.
        assertEquals(List.copyOf(recipes.method_30027(AddonRecipe.CRUSHING)), registry.recipes(CrushingCategory.RECIPE));
        assertEquals(List.copyOf(recipes.method_30027(AddonRecipe.CRYSTALLIZING)), registry.recipes(CrystallizingCategory.RECIPE));
        assertEquals(List.copyOf(recipes.method_30027(AddonRecipe.LABORATORY_CENTRIFUGE)), registry.recipes(LaboratoryCentrifugeCategory.RECIPE));
        assertEquals(List.copyOf(PlutexBrewingRecipes.recipes()), registry.recipes(PlutexBrewingCategory.RECIPE));
        for (RecipeType<?> type : List.of(CrushingCategory.RECIPE, CrystallizingCategory.RECIPE, LaboratoryCentrifugeCategory.RECIPE, PlutexBrewingCategory.RECIPE)) {
            // The emptiness check runs first because the loop in assertLaidOut would pass without
            // checking anything for a type with no recipes.
            assertFalse(registry.recipes(type).isEmpty(), type.getUid().toString());
            assertLaidOut(registry, type);
        }
        // Only the first catalyst of each of these two categories is checked.
        assertEquals(AddonItem.CRUSHER, registry.catalysts(CrushingCategory.RECIPE).get(0).method_7909());
        assertEquals(AddonItem.PLUTEX, registry.catalysts(PlutexBrewingCategory.RECIPE).get(0).method_7909());
        assertEquals(3, registry.clickAreas.size());
    }
}
