// Stand-in for Fabric loader's client entrypoint: only what the mod uses.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
