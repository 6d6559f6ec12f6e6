// Stand-in for Minecraft's PlayerManager (intermediary class_3324): only what the mod calls.
package net.minecraft;

public class class_3324 {
    private final java.util.List<class_3222> players = new java.util.ArrayList<>();
    public class_3324(net.minecraft.server.MinecraftServer server) { }
    public java.util.List<class_3222> method_14571() { return players; }
    public class_3222 method_14602(java.util.UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }
}
