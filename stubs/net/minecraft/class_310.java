// Stand-in for Minecraft's MinecraftClient (intermediary class_310): one shared instance with plain fields.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class class_310 {
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public class_239 field_1765;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    private final class_776 blockRenderManager = new class_776();
    private final class_1092 bakedModelManager = new class_1092();
    private final class_5599 entityModelLoader = new class_5599();
    private final class_824 blockEntityRenderDispatcher = new class_824();
    private final Map<class_2960, Function<class_2960, class_1058>> atlases = new HashMap<>();
    private boolean paused;

    public static class_310 method_1551() {
        if (instance == null) {
            instance = new class_310();
        }
        return instance;
    }

    // The client's tick; Fabric fires END_CLIENT_TICK at its end.
    public void method_1574() {
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public boolean method_1493() {
        return paused;
    }

    public void method_1507(class_437 screen) {
        if (this.field_1755 != null) {
            this.field_1755.method_25432();
        }
        this.field_1755 = screen;
        if (screen != null) {
            // Fixed 427 by 240 size; Minecraft passes the window's scaled width and height.
            screen.method_25423(this, 427, 240);
        }
    }

    public class_776 method_1541() {
        return blockRenderManager;
    }

    public Function<class_2960, class_1058> method_1549(class_2960 atlas) {
        return atlases.computeIfAbsent(atlas, a -> {
            Map<class_2960, class_1058> sprites = new HashMap<>();
            return id -> sprites.computeIfAbsent(id, class_1058::new);
        });
    }

    public class_1092 method_1554() {
        return bakedModelManager;
    }

    public class_5599 method_31974() {
        return entityModelLoader;
    }

    public class_824 method_31975() {
        return blockEntityRenderDispatcher;
    }

    /**
     * Runs the task at once on any thread; Minecraft queues it when called off the client thread.
     */
    public void execute(Runnable task) {
        task.run();
    }
}
