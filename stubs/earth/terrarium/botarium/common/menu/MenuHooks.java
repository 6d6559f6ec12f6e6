// Stand-in for Botarium's MenuHooks: opening a menu creates it for the player (there is no client to show it).
package earth.terrarium.botarium.common.menu;

import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.class_1703;
import net.minecraft.class_3222;

public final class MenuHooks {
    private static final Map<class_3222, class_1703> OPEN = new WeakHashMap<>();
    private static int nextSyncId = 1;

    private MenuHooks() {
    }

    public static void openMenu(class_3222 player, ExtraDataMenuProvider provider) {
        class_1703 menu = provider.createMenu(nextSyncId++, player.method_31548(), player);
        if (menu != null) OPEN.put(player, menu);
    }

    // Stand-in only: the menu last opened for a player.
    public static class_1703 openMenu(class_3222 player) {
        return OPEN.get(player);
    }
}
