// Stand-in for JEI's IDrawable: size and a draw call (stand-ins draw nothing).
package mezz.jei.api.gui.drawable;

import net.minecraft.class_332;

public interface IDrawable {
    default int getWidth() {
        return 0;
    }

    default int getHeight() {
        return 0;
    }

    default void draw(class_332 graphics, int x, int y) {
    }
}
