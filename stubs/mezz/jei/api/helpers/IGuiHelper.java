// Stand-in for JEI's IGuiHelper: the drawable factories the mod calls.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import net.minecraft.class_1799;

public interface IGuiHelper {
    IDrawableStatic createBlankDrawable(int width, int height);

    IDrawable createDrawableItemStack(class_1799 stack);

    IDrawableStatic getSlotDrawable();
}
