// Stand-in for Botarium's ExtraDataMenuProvider: something that opens a menu and writes its opening data.
package earth.terrarium.botarium.common.menu;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public interface ExtraDataMenuProvider {
    class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player);

    default void writeExtraData(class_3222 player, class_2540 buffer) {
    }

    default class_2561 method_5476() {
        return class_2561.method_43470("");
    }
}
