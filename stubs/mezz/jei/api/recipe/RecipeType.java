// Stand-in for JEI's RecipeType: a uid plus the recipe class; equal by uid.
package mezz.jei.api.recipe;

import net.minecraft.class_2960;

public class RecipeType<T> {
    private final class_2960 uid;
    private final Class<? extends T> recipeClass;

    public RecipeType(class_2960 uid, Class<? extends T> recipeClass) {
        this.uid = uid;
        this.recipeClass = recipeClass;
    }

    public static <T> RecipeType<T> create(String namespace, String path, Class<? extends T> recipeClass) {
        return new RecipeType<>(new class_2960(namespace, path), recipeClass);
    }

    public class_2960 getUid() {
        return uid;
    }

    public Class<? extends T> getRecipeClass() {
        return recipeClass;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RecipeType<?> other && uid.equals(other.uid);
    }

    @Override
    public int hashCode() {
        return uid.hashCode();
    }

    @Override
    public String toString() {
        return "RecipeType[" + uid + "]";
    }
}
