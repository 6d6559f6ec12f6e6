// Stand-in for Jade's IElementHelper: the element factories the mod calls.
package snownee.jade.api.ui;

import net.minecraft.class_2561;

public interface IElementHelper {
    IElement progress(float ratio, class_2561 text, IProgressStyle style, BoxStyle boxStyle, boolean canDecrease);

    IProgressStyle progressStyle();
}
