// Stand-in for Ad Astra's ModMenus: the menu-type register (ad_astra:<name>).
package earth.terrarium.adastra.common.registry;

import com.teamresourceful.resourcefullib.common.registry.ResourcefulRegistry;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

/**
 * No menu types are registered here, unlike Ad Astra, which registers its machine menus.
 */
public final class ModMenus {
    public static final ResourcefulRegistry<class_3917<?>> MENUS = new ResourcefulRegistry<>(class_7923.field_41187, "ad_astra");

    private ModMenus() {
    }

    public static void init() {
    }
}
