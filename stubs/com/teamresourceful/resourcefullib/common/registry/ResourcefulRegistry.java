// Stand-in for ResourcefulLib's ResourcefulRegistry: registers each entry into a Minecraft registry at once, ids <modid>:<name>.
package com.teamresourceful.resourcefullib.common.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

public class ResourcefulRegistry<T> {
    private final class_2378<T> registry;
    private final String modId;
    private final List<RegistryEntry<? extends T>> entries = new ArrayList<>();

    public ResourcefulRegistry(class_2378<T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public <I extends T> RegistryEntry<I> register(String name, Supplier<I> factory) {
        class_2960 id = new class_2960(modId, name);
        I value = class_2378.method_10230(registry, id, factory.get());
        RegistryEntry<I> entry = new RegistryEntry<>() {
            @Override
            public I get() {
                return value;
            }

            @Override
            public class_2960 getId() {
                return id;
            }
        };
        entries.add(entry);
        return entry;
    }

    public Collection<RegistryEntry<? extends T>> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    public void init() {
    }
}
