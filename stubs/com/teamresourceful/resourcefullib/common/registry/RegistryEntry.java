// Stand-in for ResourcefulLib's RegistryEntry: a registered value and its id.
package com.teamresourceful.resourcefullib.common.registry;

import java.util.function.Supplier;
import net.minecraft.class_2960;

public interface RegistryEntry<T> extends Supplier<T> {
    @Override
    T get();

    class_2960 getId();
}
