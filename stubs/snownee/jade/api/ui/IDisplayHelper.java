// Stand-in for Jade's IDisplayHelper: text helpers.
package snownee.jade.api.ui;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

public interface IDisplayHelper {
    IDisplayHelper INSTANCE = new IDisplayHelper() {
    };

    static IDisplayHelper get() {
        return INSTANCE;
    }

    default class_5250 stripColor(class_2561 text) {
        return class_2561.method_43470(text.getString().replaceAll("\u00a7.", ""));
    }
}
