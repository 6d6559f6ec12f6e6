// Stand-in for Fabric loader's common entrypoint: only what the mod uses.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
