// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168): only what the mod calls.
package net.minecraft;

public class class_2168 implements class_2172 {
    private final class_1297 entity;
    private final class_3218 world;
    private final int level;

    /**
     * Position and name are not stored, unlike Minecraft's command source.
     */
    public class_2168(class_1297 entity, class_243 position, class_3218 world, int level, String name) {
        this.entity = entity;
        this.world = world;
        this.level = level;
    }
    public boolean method_9259(int level) { return this.level >= level; }
    public class_3218 method_9225() { return world; }
    public net.minecraft.server.MinecraftServer method_9211() { return entity instanceof class_3222 p ? p.field_13995 : world == null ? null : world.method_8503(); }
    public class_3222 method_9207() throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        if (entity instanceof class_3222 player) return player;
        throw new com.mojang.brigadier.exceptions.SimpleCommandExceptionType(new com.mojang.brigadier.LiteralMessage("A player is required to run this command here")).create();
    }
    /**
     * broadcastToOps is ignored; Minecraft also relays feedback to operators.
     */
    public void method_9226(java.util.function.Supplier<class_2561> feedback, boolean broadcastToOps) { output(feedback.get()); }
    public void method_9213(class_2561 message) { output(message); }
    private void output(class_2561 message) {
        if (entity != null) entity.method_43496(message);
        else System.out.println(message.getString());
    }
}
