// Stand-in for Minecraft's MinecraftServer (intermediary MinecraftServer): only what the mod calls.
package net.minecraft.server;

import net.minecraft.*;

public class MinecraftServer {
    private final class_3324 playerManager = new class_3324(this);
    private final class_2170 commandManager = new class_2170();
    private final java.util.Map<String, class_3218> worlds = new java.util.LinkedHashMap<>();
    private final java.util.Map<class_5321<class_5363>, class_5363> levelStems = new java.util.LinkedHashMap<>();
    private final class_7780<class_7659> field_25132 = new class_7780<>(java.util.List.of());
    private final class_60 lootManager = new class_60();

    // The stand-in server: recipes come from the classpath; the launcher fires the Fabric start and command events.
    public MinecraftServer() {
        class_1937.standinRecipes().standin$loadFromClasspath();
        method_3786(null);
    }

    // Level stems (none by default) pass through Map.Entry.getValue, as the host's createLevels does.
    private void method_3786(class_3949 listener) {
        for (java.util.Map.Entry<class_5321<class_5363>, class_5363> entry : levelStems.entrySet()) {
            Object stem = entry.getValue();
            if (stem instanceof class_5363 s) levelStems.put(entry.getKey(), s);
        }
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.computeIfAbsent(key.method_29177().toString(), k -> {
            // A level whose stem is in data (data/<ns>/dimension/<path>.json) is made from it, after createLevels saw it.
            class_5321<class_5363> stemKey = class_5321.method_29179(class_7924.field_41224, key.method_29177());
            class_5363 stem = field_25132.method_45926().<class_5363>method_30530(class_7924.field_41224).method_29107(stemKey);
            if (stem != null) {
                levelStems.put(stemKey, stem);
                method_3786(null);
            }
            return new class_3218(this, key, levelStems.get(stemKey));
        });
    }
    public class_3218 method_30002() {
        return method_3847(class_5321.method_29179(class_7924.field_41223, new class_2960("minecraft", "overworld")));
    }
    public Iterable<class_3218> method_3738() { return new java.util.ArrayList<>(worlds.values()); }
    public class_3324 method_3760() { return playerManager; }
    // Runs the task at once: the stand-in server has one thread.
    public void execute(Runnable task) { task.run(); }
    public class_2170 method_3734() { return commandManager; }
    public class_60 method_3857() { return lootManager; }
    public class_5455.class_6890 method_30611() { return field_25132.method_45926(); }
    public boolean method_18854() { return true; }

    public void method_3748(java.util.function.BooleanSupplier shouldKeepTicking) {
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        for (class_3218 world : method_3738()) {
            net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.START_WORLD_TICK.invoker().onStartTick(world);
            world.method_18765(shouldKeepTicking);
            net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
