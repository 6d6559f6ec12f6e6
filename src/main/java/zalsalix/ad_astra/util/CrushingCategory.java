/*
 * Shows crusher recipes in JEI on the client. setRecipe places the crusher as a hidden catalyst,
 * then one input slot, one output slot and, when the recipe has one, a second output slot. draw
 * then paints the background, the secondary-chance percentage and the progress and energy bars
 * over that layout. The percentage text is centred under the secondary slot, so the two must move
 * together.
 */
package zalsalix.ad_astra.util;

import earth.terrarium.adastra.common.compat.jei.drawables.EnergyBarDrawable;
import earth.terrarium.adastra.common.compat.jei.drawables.EtaDrawable;
import earth.terrarium.adastra.common.config.MachineConfig;

import zalsalix.ad_astra.machine.crusher.CrushingRecipe;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.register.AddonItem;

import java.util.Locale;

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
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class CrushingCategory implements IRecipeCategory<CrushingRecipe> {
    private static final int PERCENT_COLOR = 0xB98387;

    private static final class_2960 ID = new class_2960("zalsalix", "crushing");
    private static final class_2960 TEXTURE = new class_2960("zalsalix", "textures/gui/container/crusher.png");
    private static final class_2960 HAMMER_OSTRUM = new class_2960("zalsalix", "textures/gui/sprites/hammer_ostrum.png");
    /**
     * This one key is used to register both the category and its recipes with JEI. Its id is
     * zalsalix:crushing.
     */
    public static final RecipeType<CrushingRecipe> RECIPE = new RecipeType<>(ID, CrushingRecipe.class);
    private final IGuiHelper guiHelper;

    public CrushingCategory(IGuiHelper guiHelper) {
        this.guiHelper = guiHelper;
    }

    @Override
    public RecipeType<CrushingRecipe> getRecipeType() {
        return RECIPE;
    }

    @Override
    public class_2561 getTitle() {
        return class_2561.method_43471(AddonBlock.CRUSHER.method_9539());
    }

    @Override
    public IDrawable getBackground() {
        // This blank 180 by 110 area only sets the category's size; draw paints the real texture
        // over it.
        return guiHelper.createBlankDrawable(180,110);
    }

    @Override
    public IDrawable getIcon() {
        return guiHelper.createDrawableItemStack(new class_1799(AddonItem.CRUSHER));
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, CrushingRecipe recipe, IFocusGroup focuses) {
        // The crusher is added as an invisible catalyst, so asking JEI for the crusher's uses
        // lists these recipes without showing an extra slot.
        builder.addInvisibleIngredients(RecipeIngredientRole.CATALYST).addIngredients(class_1856.method_8091(AddonItem.CRUSHER));
        builder.addSlot(RecipeIngredientRole.INPUT, 46, 54).addIngredients(recipe.ingredient());
        builder.addSlot(RecipeIngredientRole.OUTPUT, 94, 54).addItemStack(recipe.result());
        // The second output slot exists only when the recipe has a secondary result. draw checks
        // the same flag before writing its percentage, which keeps the two paired.
        if (recipe.hasSecondaryResult()) {
            builder.addSlot(RecipeIngredientRole.OUTPUT, 116, 54).addItemStack(recipe.getSecondaryResultStack());
        }
    }

    @Override
    public void draw(CrushingRecipe recipe, IRecipeSlotsView recipeSlotsView, class_332 graphics, double mouseX, double mouseY) {
        // Both blits read the 184 by 201 sheet. The first copies its top 184 by 110 region to (-1,
        // -4). The second copies the 7-pixel strip starting at row 194 to y 100.
        graphics.method_25290(TEXTURE, -1, -4, 0, 0, 184, 110, 184, 201);
        graphics.method_25290(TEXTURE, -1, 100, 0, 194, 184, 7, 184, 201);

        if (recipe.hasSecondaryResult()) {
            // Locale.ROOT keeps the digits the same in every language, and %.0f rounds to a whole
            // percent. A chance of 0.25 prints 25%, and 0.125 prints 13%.
            String chance = String.format(Locale.ROOT, "%.0f%%", recipe.getSecondaryChanceValue() * 100);
            class_327 font = class_310.method_1551().field_1772;
            // Centres the text on x 124, the middle of the 16-pixel secondary slot at 116. For
            // example, a 12-pixel-wide string starts at 118.
            int x = 124 - (font.method_1727(chance) / 2);
            graphics.method_51433(font, chance, x, 76, PERCENT_COLOR, false);
        }

        new EtaDrawable(mouseX, mouseY, recipe.cookingTime(), HAMMER_OSTRUM, 15,16).draw(graphics,71, 55);
        // The energy bar receives the recipe's energy negated, along with the ostrum tier capacity
        // and in/out limit from MachineConfig.
        new EnergyBarDrawable(mouseX, mouseY, -recipe.energy(), MachineConfig.ostrumTierEnergyCapacity, MachineConfig.ostrumTierMaxEnergyInOut, 0L).draw(graphics, 143, 70);
    }
}
