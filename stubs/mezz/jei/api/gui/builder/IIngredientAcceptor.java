// Stand-in for JEI's IIngredientAcceptor: the ingredient adders the mod chains on slots.
package mezz.jei.api.gui.builder;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2487;
import net.minecraft.class_3611;

public interface IIngredientAcceptor<THIS extends IIngredientAcceptor<THIS>> {
    THIS addIngredients(class_1856 ingredient);

    THIS addItemStack(class_1799 stack);

    THIS addItemStacks(List<class_1799> stacks);

    THIS addFluidStack(class_3611 fluid, long amount, class_2487 tag);
}
