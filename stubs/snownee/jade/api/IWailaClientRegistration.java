// Stand-in for Jade's IWailaClientRegistration.
package snownee.jade.api;

import net.minecraft.class_2960;

public interface IWailaClientRegistration {
    void addConfig(class_2960 key, boolean defaultValue);

    void registerBlockComponent(IBlockComponentProvider provider, Class<?> blockClass);
}
