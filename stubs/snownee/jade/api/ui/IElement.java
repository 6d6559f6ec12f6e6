// Stand-in for Jade's IElement: a tooltip element with a size, a tag and (stand-in) its text.
package snownee.jade.api.ui;

import net.minecraft.class_241;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;

public interface IElement {
    class_241 getSize();

    class_241 getCachedSize();

    void render(class_332 guiGraphics, float x, float y, float maxX, float maxY);

    IElement tag(class_2960 tag);

    class_2960 getTag();

    /** The text this element shows, or null. */
    class_2561 getMessage();
}
