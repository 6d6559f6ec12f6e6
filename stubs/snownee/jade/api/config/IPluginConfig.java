// Stand-in for Jade's IPluginConfig: boolean toggles by key.
package snownee.jade.api.config;

import net.minecraft.class_2960;
import snownee.jade.api.IJadeProvider;

public interface IPluginConfig {
    boolean get(class_2960 key);

    default boolean get(IJadeProvider provider) {
        return get(provider.getUid());
    }
}
