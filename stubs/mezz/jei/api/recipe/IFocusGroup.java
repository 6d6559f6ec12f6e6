// Stand-in for JEI's IFocusGroup (passed to setRecipe; the mod reads nothing from it).
package mezz.jei.api.recipe;

public interface IFocusGroup {
    default boolean isEmpty() {
        return true;
    }
}
