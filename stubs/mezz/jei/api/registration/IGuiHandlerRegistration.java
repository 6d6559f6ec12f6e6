// Stand-in for JEI's IGuiHandlerRegistration (screen class left unbounded here).
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;

public interface IGuiHandlerRegistration {
    void addRecipeClickArea(Class<?> screenClass, int x, int y, int width, int height, RecipeType<?>... recipeTypes);
}
