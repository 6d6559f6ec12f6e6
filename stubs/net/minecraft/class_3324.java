// Stand-in for Minecraft's PlayerManager (intermediary class_3324): only what the mod calls.
package net.minecraft;

public class class_3324 {
    private final net.minecraft.server.MinecraftServer server;
    private final java.util.List<class_3222> players = new java.util.ArrayList<>();
    public class_3324(net.minecraft.server.MinecraftServer server) { this.server = server; }
    public java.util.List<class_3222> method_14571() { return players; }
    public class_3222 method_14602(java.util.UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }
    // The old player leaves its level and the list; a new one, copied from it, joins the spawn level (the overworld).
    public class_3222 method_14556(class_3222 player, boolean alive) {
        players.remove(player);
        player.method_31472();
        class_3222 respawned = new class_3222(server, server.method_30002());
        respawned.method_14203(player, alive);
        server.method_30002().method_8649(respawned);
        players.add(respawned);
        return respawned;
    }
}
