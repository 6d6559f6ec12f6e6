// Stand-in JEI host: runs a plugin's register steps in JEI's order and keeps what it registers.
package standin.jei;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IIngredientAcceptor;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2487;
import net.minecraft.class_3611;

public final class JeiHost {
    /** What every loaded plugin registered; read by tests through {@link #registry()}. */
    public static final class Registry {
        public final List<IModPlugin> plugins = new ArrayList<>();
        public final List<IRecipeCategory<?>> categories = new ArrayList<>();
        public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
        public final Map<RecipeType<?>, List<class_1799>> catalysts = new LinkedHashMap<>();
        public final List<ClickArea> clickAreas = new ArrayList<>();

        public IRecipeCategory<?> category(RecipeType<?> type) {
            for (IRecipeCategory<?> category : categories) {
                if (category.getRecipeType().equals(type)) {
                    return category;
                }
            }
            return null;
        }

        public List<Object> recipes(RecipeType<?> type) {
            return recipes.getOrDefault(type, List.of());
        }

        public List<class_1799> catalysts(RecipeType<?> type) {
            return catalysts.getOrDefault(type, List.of());
        }
    }

    public record ClickArea(Class<?> screenClass, int x, int y, int width, int height, List<RecipeType<?>> types) {
    }

    /** A drawable that only knows its size (and the item stack it shows, if any). */
    public record Drawable(int getWidth, int getHeight, class_1799 stack) implements IDrawableStatic {
    }

    /** One slot laid out by a category's setRecipe; ingredients are Ingredient, ItemStack or Fluid entries. */
    public static final class Slot implements IRecipeSlotBuilder {
        public final RecipeIngredientRole role;
        public final int x;
        public final int y;
        public final boolean visible;
        public final List<Object> ingredients = new ArrayList<>();
        public long fluidCapacity;

        Slot(RecipeIngredientRole role, int x, int y, boolean visible) {
            this.role = role;
            this.x = x;
            this.y = y;
            this.visible = visible;
        }

        public IRecipeSlotBuilder addIngredients(class_1856 ingredient) {
            ingredients.add(ingredient);
            return this;
        }

        public IRecipeSlotBuilder addItemStack(class_1799 stack) {
            ingredients.add(stack);
            return this;
        }

        public IRecipeSlotBuilder addItemStacks(List<class_1799> stacks) {
            ingredients.addAll(stacks);
            return this;
        }

        public IRecipeSlotBuilder addFluidStack(class_3611 fluid, long amount, class_2487 tag) {
            ingredients.add(new Fluid(fluid, amount, tag));
            return this;
        }

        /**
         * Only the capacity is kept; showCapacity, width and height are ignored, where JEI sizes
         * and draws the fluid tank from them.
         */
        public IRecipeSlotBuilder setFluidRenderer(long capacity, boolean showCapacity, int width, int height) {
            fluidCapacity = capacity;
            return this;
        }
    }

    public record Fluid(class_3611 fluid, long amount, class_2487 tag) {
    }

    /** The slots a category lays out for one recipe. */
    public static final class Layout implements IRecipeLayoutBuilder {
        public final List<Slot> slots = new ArrayList<>();

        public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
            Slot slot = new Slot(role, x, y, true);
            slots.add(slot);
            return slot;
        }

        public IIngredientAcceptor<?> addInvisibleIngredients(RecipeIngredientRole role) {
            Slot slot = new Slot(role, 0, 0, false);
            slots.add(slot);
            return slot;
        }

        public List<Slot> slots(RecipeIngredientRole role) {
            return slots.stream().filter(s -> s.role == role).toList();
        }
    }

    public static final IGuiHelper GUI_HELPER = new IGuiHelper() {
        public IDrawableStatic createBlankDrawable(int width, int height) {
            return new Drawable(width, height, null);
        }

        public IDrawable createDrawableItemStack(class_1799 stack) {
            return new Drawable(16, 16, stack);
        }

        public IDrawableStatic getSlotDrawable() {
            return new Drawable(18, 18, null);
        }
    };

    private static final IJeiHelpers HELPERS = () -> GUI_HELPER;
    private static final Registry REGISTRY = new Registry();

    private JeiHost() {
    }

    public static Registry registry() {
        return REGISTRY;
    }

    /** Keeps the plugin; JEI runs it once the client has joined a level (at once if it already has). */
    public static void loadPlugin(IModPlugin plugin) {
        REGISTRY.plugins.add(plugin);
        if (net.minecraft.class_310.method_1551().field_1687 != null) {
            register(plugin);
        }
    }

    /** The client joined a level: every plugin registers anew, as JEI does when it starts for a world. */
    public static void start() {
        REGISTRY.categories.clear();
        REGISTRY.recipes.clear();
        REGISTRY.catalysts.clear();
        REGISTRY.clickAreas.clear();
        for (IModPlugin plugin : REGISTRY.plugins) {
            register(plugin);
        }
    }

    private static void register(IModPlugin plugin) {
        Registry r = REGISTRY;
        // Only subtypes, categories, recipes, catalysts and GUI handlers are run here, in that
        // order; other JEI registration steps, such as ingredients and runtime, are never called
        // by this host.
        plugin.registerItemSubtypes(new ISubtypeRegistration() {
        });
        plugin.registerCategories(new IRecipeCategoryRegistration() {
            public void addRecipeCategories(IRecipeCategory<?>... categories) {
                r.categories.addAll(List.of(categories));
            }

            public IJeiHelpers getJeiHelpers() {
                return HELPERS;
            }
        });
        plugin.registerRecipes(new IRecipeRegistration() {
            public <T> void addRecipes(RecipeType<T> type, List<T> recipes) {
                r.recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(recipes);
            }
        });
        plugin.registerRecipeCatalysts((stack, types) -> {
            for (RecipeType<?> type : types) {
                r.catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(stack);
            }
        });
        plugin.registerGuiHandlers((screen, x, y, w, h, types) -> r.clickAreas.add(new ClickArea(screen, x, y, w, h, List.of(types))));
    }

    /** Runs a category's setRecipe into a recording layout. */
    public static <T> Layout layout(IRecipeCategory<T> category, T recipe) {
        Layout layout = new Layout();
        category.setRecipe(layout, recipe, new IFocusGroup() {
        });
        return layout;
    }
}
