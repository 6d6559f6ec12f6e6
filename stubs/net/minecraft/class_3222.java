// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): only what the mod calls.
package net.minecraft;

public class class_3222 extends class_1657 {
    public final net.minecraft.server.MinecraftServer field_13995;
    public class_3244 field_13987;
    public final class_3225 field_13974 = new class_3225(this);
    private final java.util.List<String> received = new java.util.ArrayList<>();

    public class_3222(net.minecraft.server.MinecraftServer server, class_3218 world) {
        super(world);
        this.field_13995 = server;
        this.field_13987 = new class_3244(this);
    }
    public class_3218 method_51469() { return (class_3218) method_37908(); }
    public net.minecraft.server.MinecraftServer method_5682() { return field_13995; }
    public class_2561 method_5477() { return class_2561.method_43470("Player"); }
    // Every message the player gets is printed, and kept for tests.
    public void method_43496(class_2561 message) {
        String text = message.getString();
        received.add(text);
        System.out.println(text);
    }
    public void method_7353(class_2561 message, boolean overlay) { method_43496(message); }
    public java.util.List<String> standin$messages() { return received; }
    // Takes over from the old player on respawn; Fabric fires COPY_FROM at its end.
    public void method_14203(class_3222 oldPlayer, boolean alive) {
        net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(oldPlayer, this, alive);
    }
    public class_2168 method_5671() {
        return new class_2168(this, method_19538(), method_51469(), 4, "Player");
    }
}
