// Stand-in for Jade's Element: base class of tooltip elements.
package snownee.jade.api.ui;

import net.minecraft.class_241;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;

public abstract class Element implements IElement {
    protected class_241 cachedSize;
    protected class_2960 tag;

    /**
     * Returns a zero size here, whereas Jade's own Element leaves getSize abstract for each
     * element to define.
     */
    public class_241 getSize() {
        return new class_241(0f, 0f);
    }

    public class_241 getCachedSize() {
        if (cachedSize == null) {
            cachedSize = getSize();
        }
        return cachedSize;
    }

    public void render(class_332 guiGraphics, float x, float y, float maxX, float maxY) {
    }

    public IElement tag(class_2960 tag) {
        this.tag = tag;
        return this;
    }

    public class_2960 getTag() {
        return tag;
    }

    public class_2561 getMessage() {
        return null;
    }
}
