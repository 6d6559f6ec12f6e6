// Stand-in for Ad Astra's GlacianRam: an Ad Astra mob the add-on spawns or compares against.
package earth.terrarium.adastra.common.entities.mob;

import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;

public class GlacianRam extends class_1588 {
    public GlacianRam(class_1299<? extends class_1588> type, class_1937 level) {
        super(type, level);
    }
}
