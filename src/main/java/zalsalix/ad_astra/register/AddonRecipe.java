/*
 * Registers three recipe types and a serializer for each, in static field initializers that run
 * when registerModRecipes first touches the class. Each type and its serializer share a path such
 * as zalsalix:crushing but live in separate registries, class_7923.field_41188 and
 * class_7923.field_41189, so the shared id does not collide. Each serializer is a
 * CodecRecipeSerializer bound to its type and to the recipe class's codec and netCodec.
 */
package zalsalix.ad_astra.register;

import com.teamresourceful.resourcefullib.common.recipe.CodecRecipeSerializer;
import com.teamresourceful.resourcefullib.common.recipe.CodecRecipeType;

import zalsalix.ad_astra.ZalsaLix;
import zalsalix.ad_astra.machine.crusher.CrushingRecipe;
import zalsalix.ad_astra.machine.crystallizer.CrystallizingRecipe;
import zalsalix.ad_astra.machine.laboratory_centrifuge.LaboratoryCentrifugeRecipe;

import net.minecraft.class_1865;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.minecraft.class_7923;

public class AddonRecipe {
    /**
     * The string passed to CodecRecipeType.of repeats the registry id by hand, so a rename must
     * change both the class_2960 and this string.
     */
    public static final class_3956<CrushingRecipe> CRUSHING = class_2378.method_10230(class_7923.field_41188, new class_2960("zalsalix", "crushing"), CodecRecipeType.of("zalsalix:crushing"));

    /**
     * Must stay after CRUSHING: static initializers run top to bottom, so moving this line above
     * the type would pass a null type to the serializer constructor; the same holds for the other
     * two pairs.
     */
    public static final class_1865<CrushingRecipe> CRUSHING_SERIALIZER = class_2378.method_10230(class_7923.field_41189, new class_2960("zalsalix", "crushing"), new CodecRecipeSerializer<>(CRUSHING, CrushingRecipe::codec, CrushingRecipe::netCodec));

    public static final class_3956<CrystallizingRecipe> CRYSTALLIZING = class_2378.method_10230(class_7923.field_41188, new class_2960("zalsalix", "crystallizing"), CodecRecipeType.of("zalsalix:crystallizing"));

    public static final class_1865<CrystallizingRecipe> CRYSTALLIZING_SERIALIZER = class_2378.method_10230(class_7923.field_41189, new class_2960("zalsalix", "crystallizing"), new CodecRecipeSerializer<>(CRYSTALLIZING, CrystallizingRecipe::codec, CrystallizingRecipe::netCodec));

    public static final class_3956<LaboratoryCentrifugeRecipe> LABORATORY_CENTRIFUGE = class_2378.method_10230(class_7923.field_41188, new class_2960("zalsalix", "laboratory_centrifuge"), CodecRecipeType.of("zalsalix:laboratory_centrifuge"));

    public static final class_1865<LaboratoryCentrifugeRecipe> LABORATORY_CENTRIFUGE_SERIALIZER = class_2378.method_10230(class_7923.field_41189, new class_2960("zalsalix", "laboratory_centrifuge"), new CodecRecipeSerializer<>(LABORATORY_CENTRIFUGE, LaboratoryCentrifugeRecipe::codec, LaboratoryCentrifugeRecipe::netCodec));

    /**
     * Logs only; the first call is what runs the registrations above.
     */
    public static void registerModRecipes() {
        ZalsaLix.LOGGER.info("ZalsaLix: регистрация рецептов прошла успешно.");
    }
}
