// Stand-in for Botarium's MenuHooks: opening a menu creates it for the player, and the client's menu and screen.
package earth.terrarium.botarium.common.menu;

import java.util.Map;
import java.util.WeakHashMap;
import earth.terrarium.botarium.common.registry.RegistryHelpers;
import net.minecraft.class_1703;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3929;
import net.minecraft.class_3222;

public final class MenuHooks {
    private static final Map<class_3222, class_1703> OPEN = new WeakHashMap<>();
    private static int nextSyncId = 1;

    private MenuHooks() {
    }

    public static void openMenu(class_3222 player, ExtraDataMenuProvider provider) {
        class_1703 menu = provider.createMenu(nextSyncId++, player.method_31548(), player);
        if (menu == null) return;
        OPEN.put(player, menu);
        openOnClient(player, provider, menu);
    }

    // The client builds its menu of the same type from the opening data, then the screen registered for that type.
    private static void openOnClient(class_3222 player, ExtraDataMenuProvider provider, class_1703 menu) {
        class_2540 buf = new class_2540(io.netty.buffer.Unpooled.buffer());
        provider.writeExtraData(player, buf);
        class_1703 clientMenu = RegistryHelpers.createMenu(menu.method_17358(), menu.field_7763, player.method_31548(), buf);
        if (clientMenu != null) {
            class_310.method_1551().method_1507(class_3929.createScreen(menu.method_17358(), clientMenu, player.method_31548(), provider.method_5476()));
        }
    }

    // Stand-in only: the menu last opened for a player.
    public static class_1703 openMenu(class_3222 player) {
        return OPEN.get(player);
    }
}
