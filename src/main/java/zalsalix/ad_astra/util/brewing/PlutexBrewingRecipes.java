package zalsalix.ad_astra.util.brewing;

import zalsalix.ad_astra.register.AddonItem;

import java.util.List;
import java.util.Optional;

/**
 * Рецепты стола варки "Плутекс".
 *
 * <p>Слоты 0–2 — входные пробирки, слот 3 — ингредиент.
 * Вода в пробирке с ингредиентом превращается в минеральный раствор,
 * минеральный раствор с реагентом — в соответствующий раствор или концентрат.
 */
public final class PlutexBrewingRecipes {

    /** Все рецепты стола варки; используется первый подходящий. */
    private static final List<Recipe> RECIPES = List.of(
            new Recipe(
                    List.of(new net.minecraft.class_1799(AddonItem.WATER_TEST_TUBE)),
                    stack -> stack.method_31574(AddonItem.WATER_TEST_TUBE),
                    net.minecraft.class_1856.method_8091(net.minecraft.class_1802.field_8324),
                    new net.minecraft.class_1799(AddonItem.MINERAL_SOLUTION)),
            mineralRecipe(net.minecraft.class_1856.method_8091(net.minecraft.class_1802.field_8713, net.minecraft.class_1802.field_8665), AddonItem.COAL_SOLUTION),
            mineralRecipe(net.minecraft.class_1856.method_8091(net.minecraft.class_1802.field_17520), AddonItem.STICKY_SOLUTION),
            mineralRecipe(net.minecraft.class_1856.method_8091(net.minecraft.class_1802.field_8777), AddonItem.STICKY_SOLUTION),
            mineralRecipe(net.minecraft.class_1856.method_8091(net.minecraft.class_1802.field_17532), AddonItem.IODIZED_SOLUTION),
            mineralRecipe(net.minecraft.class_1856.method_8091(net.minecraft.class_1802.field_27022), AddonItem.COPPER_SOLUTION),
            mineralRecipe(net.minecraft.class_1856.method_8091(net.minecraft.class_1802.field_8620), AddonItem.IRON_SOLUTION),
            mineralRecipe(net.minecraft.class_1856.method_8091(AddonItem.SALTPETER), AddonItem.SALTPETER_SOLUTION),
            mineralRecipe(net.minecraft.class_1856.method_8091(AddonItem.SULFUR), AddonItem.SULFUR_SOLUTION),
            mineralRecipe(net.minecraft.class_1856.method_8091(net.minecraft.class_1802.field_20414), AddonItem.GELATIN_SOLUTION),
            mineralRecipe(net.minecraft.class_1856.method_8091(AddonItem.COAL_CRYSTAL), AddonItem.COAL_CONCENTRATE),
            mineralRecipe(net.minecraft.class_1856.method_8091(AddonItem.ORGANIC_CRYSTAL), AddonItem.ORGANIC_SOLUTION),
            mineralRecipe(net.minecraft.class_1856.method_8091(AddonItem.IODINE_CRYSTAL), AddonItem.IODINE_CONCENTRATE),
            mineralRecipe(net.minecraft.class_1856.method_8091(net.minecraft.class_1802.field_8397), AddonItem.GOLD_SOLUTION),
            mineralRecipe(net.minecraft.class_1856.method_8091(AddonItem.CINNABAR), AddonItem.MERCURY_SOLUTION)
    );

    /**
     * Static holder only; never instantiated.
     */
    private PlutexBrewingRecipes() {}

    /**
     * Основной API — возвращает рецепт по ингредиенту (слот 3) и входным слотам 0–2.
     *
     * @param items содержимое стола варки
     * @return {@link Recipe} или пустой, если такого рецепта нет
     */
    public static Optional<Recipe> find(net.minecraft.class_2371<net.minecraft.class_1799> items) {
        // Slots 0–2 hold tubes and slot 3 holds the ingredient, so the items list needs at least 4
        // entries.
        net.minecraft.class_1799 ingredient = items.get(3);
        if (ingredient.method_7960()) return Optional.empty();
        // Recipes are checked in list order, and the first one whose ingredient matches slot 3 and
        // that accepts at least one of slots 0–2 wins. A new recipe that reuses an ingredient
        // already in the list only applies when the earlier one finds no matching tube.
        return RECIPES.stream()
                .filter(r -> r.ingredient().method_8093(ingredient))
                .filter(r -> hasMatchingInput(items, r))
                .findFirst();
    }

    /**
     * Список всех рецептов.
     */
    public static List<Recipe> recipes() {
        // This is the List.of list, so callers cannot modify it.
        return RECIPES;
    }

    /**
     * Проверяет, может ли предмет быть ингредиентом стола
     * варки, независимо от входа.
     *
     * @param stack стек предмета
     * @return true если предмет является ингредиентом хотя бы одного рецепта
     */
    public static boolean isIngredient(net.minecraft.class_1799 stack) {
        // Input slots are ignored here, so this is true even when no tube could take the
        // ingredient.
        return RECIPES.stream().anyMatch(r -> r.ingredient().method_8093(stack));
    }

    public static boolean isIngredientItem(net.minecraft.class_1792 item) {
        if (item == null) return false;
        // The item is wrapped in a fresh stack only so the ingredient test can be reused; a null
        // item gives false.
        return isIngredient(new net.minecraft.class_1799(item));
    }

    /**
     * Проверяет, подходит ли предмет как вход хотя бы одного рецепта.
     */
    public static boolean isValidInput(net.minecraft.class_1799 stack) {
        // Only the tube predicate is checked, not the ingredient, so any tube any recipe accepts
        // passes.
        return RECIPES.stream().anyMatch(r -> r.input().test(stack));
    }

    /**
     * Заменяет каждую подходящую пробирку в слотах 0–2 копией результата
     * и расходует один ингредиент.
     */
    public static void apply(net.minecraft.class_2371<net.minecraft.class_1799> items, Recipe recipe) {
        // Трансформируем все подходящие пробирки
        for (int i = 0; i < 3; i++) {
            // Every matching slot is converted, not just the first, so one ingredient turns up to
            // three tubes.
            net.minecraft.class_1799 inputStack = items.get(i);
            if (recipe.input().test(inputStack)) {
                // Each slot gets a stack from method_7972 instead of the record's single output
                // instance.
                items.set(i, recipe.output().method_7972());
            }
        }
        // Реагент обработан
        items.get(3).method_7934(1);
    }

    // ── Определение рецепта ────────────────────────────────────────────

    /**
     * Запись рецепта.
     *
     * @param inputs      допустимые входные стеки
     * @param input       предикат входного слота
     * @param ingredient  ингредиент (слот 3)
     * @param output      результат
     */
    public record Recipe(
            List<net.minecraft.class_1799> inputs,
            java.util.function.Predicate<net.minecraft.class_1799> input,
            net.minecraft.class_1856 ingredient,
            net.minecraft.class_1799 output
    ) {}

    /**
     * The inputs list and the predicate must name the same item, or listings built from inputs
     * will disagree with what find accepts.
     */
    private static Recipe mineralRecipe(
            net.minecraft.class_1856 ingredient, net.minecraft.class_1792 outputItem) {
        return new Recipe(
                List.of(new net.minecraft.class_1799(AddonItem.MINERAL_SOLUTION)),
                stack -> stack.method_31574(AddonItem.MINERAL_SOLUTION),
                ingredient,
                new net.minecraft.class_1799(outputItem));
    }

    /**
     * True as soon as any of slots 0–2 passes, so find needs at least one convertible tube.
     */
    private static boolean hasMatchingInput(
            net.minecraft.class_2371<net.minecraft.class_1799> items, Recipe recipe) {
        for (int i = 0; i < 3; i++) {
            if (recipe.input().test(items.get(i))) return true;
        }
        return false;
    }
}
