// Stand-in for Jade's IJadeProvider: a provider keyed by its uid.
package snownee.jade.api;

import net.minecraft.class_2960;

public interface IJadeProvider {
    class_2960 getUid();
}
