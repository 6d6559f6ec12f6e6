// Stand-in for Minecraft's ServerWorld / ServerLevel (intermediary class_3218): the level the stand-in server ticks.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;
    private final class_3215 chunkManager;
    private final class_26 persistentStateManager = new class_26();
    private final class_3485 structureTemplateManager = new class_3485();
    private final PriorityQueue<Tick> ticks = new PriorityQueue<>();
    private final Set<List<Object>> pending = new HashSet<>();
    private long tickOrder;
    private final long seed;
    private final Set<class_1923> loadedChunks = new HashSet<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        this(server, key, null);
    }

    // A level made from its stem takes the stem's dimension type and chunk generator (biomes come from its source).
    public class_3218(MinecraftServer server, class_5321<class_1937> key, class_5363 stem) {
        super(key, false, stem == null ? new class_2874(true, false, -64, 384) : stem.comp_1012().comp_349());
        this.server = server;
        // The seed is the hash of the dimension id, so each level gets its own; Minecraft gives
        // every dimension the world's one generator seed.
        this.seed = key.method_29177().hashCode();
        this.chunkManager = new class_3215(this, stem == null ? new class_2794(new class_1966()) : stem.comp_1013());
        this.fromStem = stem != null;
    }

    private final boolean fromStem;

    @Override
    protected class_6880<class_1959> standin$sourceBiome(class_2338 pos) {
        if (!fromStem) {
            return super.standin$sourceBiome(pos);
        }
        return chunkManager.method_12129().method_12098().method_38109(pos.method_10263() >> 2, pos.method_10264() >> 2, pos.method_10260() >> 2,
                new class_6544.class_6552());
    }

    public MinecraftServer method_8503() { return server; }
    @Override
    public long method_8412() { return seed; }
    public class_3215 method_14178() { return chunkManager; }
    @Override
    public class_2802 method_8398() { return chunkManager; }
    public class_26 method_17983() { return persistentStateManager; }
    public class_3485 method_14183() { return structureTemplateManager; }

    @Override
    @SuppressWarnings("unchecked")
    public List<class_3222> method_18456() { return (List<class_3222>) (List<?>) players; }

    public class_1297 method_14190(UUID uuid) { return standinEntity(uuid); }

    // Adds the entity and fires Fabric's ENTITY_LOAD.
    @Override
    public boolean method_8649(class_1297 entity) {
        boolean added = super.method_8649(entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        return added;
    }

    // Forgets the entity and fires Fabric's ENTITY_UNLOAD.
    @Override
    public void standinRemove(class_1297 entity) {
        super.standinRemove(entity);
        ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
    }

    /**
     * Sends nothing and always returns 0; Minecraft sends the particles to nearby players and
     * returns how many it sent to.
     */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return 0;
    }

    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        properties.clearWeatherTime = clearDuration;
        properties.rainTime = rainDuration;
        properties.thunderTime = rainDuration;
        properties.raining = raining;
        properties.thundering = thundering;
    }

    public void method_29199(long timeOfDay) { properties.timeOfDay = timeOfDay; }

    // ---- scheduled ticks ----

    @Override
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        if (pending.add(List.of(pos.method_10062(), block))) {
            ticks.add(new Tick(time + delay, tickOrder++, pos.method_10062(), block, null));
        }
    }

    @Override
    public void method_39281(class_2338 pos, class_3611 fluid, int delay) {
        if (pending.add(List.of(pos.method_10062(), fluid))) {
            ticks.add(new Tick(time + delay, tickOrder++, pos.method_10062(), null, fluid));
        }
    }

    private record Tick(long at, long order, class_2338 pos, class_2248 block, class_3611 fluid) implements Comparable<Tick> {
        @Override
        public int compareTo(Tick o) { return at != o.at ? Long.compare(at, o.at) : Long.compare(order, o.order); }
    }

    // ---- the tick ----

    public void method_18765(BooleanSupplier shouldKeepTicking) {
        // Time of day always advances here; Minecraft advances it only while the doDaylightCycle
        // game rule is on.
        time++;
        properties.timeOfDay++;
        tickWeather();
        while (!ticks.isEmpty() && ticks.peek().at <= time) {
            Tick t = ticks.poll();
            pending.remove(List.of(t.pos, t.block != null ? t.block : t.fluid));
            if (t.block != null) {
                class_2680 state = method_8320(t.pos);
                if (state.method_27852(t.block)) {
                    state.method_26192(this, t.pos, field_9229);
                }
            } else {
                class_3610 fs = method_8316(t.pos);
                if (fs.method_39360(t.fluid)) {
                    fs.method_15770(this, t.pos);
                }
            }
        }
        // A fixed 3, where Minecraft reads the randomTickSpeed game rule.
        int speed = 3;
        for (class_1923 c : tickedChunks()) {
            class_2818 chunk = method_8497(c.field_9181, c.field_9180);
            if (loadedChunks.add(c)) {
                ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(this, chunk);
            }
            method_18203(chunk, speed);
        }
        for (class_2586 be : new ArrayList<>(blockEntities.values())) {
            tickBlockEntity(be);
        }
        Iterator<class_1297> it = new ArrayList<>(entities.values()).iterator();
        while (it.hasNext()) {
            class_1297 e = it.next();
            if (e.method_31481()) {
                standinRemove(e);
            } else {
                e.method_5773();
                if (e.method_31481()) {
                    standinRemove(e);
                }
            }
        }
    }

    private <T extends class_2586> void tickBlockEntity(T be) {
        if (be.method_11015()) {
            return;
        }
        class_2680 state = method_8320(be.method_11016());
        if (state.method_26204() instanceof class_2343 provider && be.method_11017().method_20526(state)) {
            @SuppressWarnings("unchecked")
            class_2591<T> type = (class_2591<T>) be.method_11017();
            class_5558<T> ticker = provider.method_31645(this, state, type);
            if (ticker != null) {
                ticker.tick(this, be.method_11016(), state, be);
            }
        }
    }

    // Chunks within two chunks of a player (loaded, with Fabric's CHUNK_LOAD, the first time).
    private List<class_1923> tickedChunks() {
        List<class_1923> out = new ArrayList<>();
        for (class_1657 p : players) {
            class_1923 c = new class_1923(p.method_24515());
            // A fixed five-by-five square of chunks; Minecraft picks ticked chunks by simulation
            // distance.
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    class_1923 n = new class_1923(c.field_9181 + dx, c.field_9180 + dz);
                    if (!out.contains(n)) {
                        out.add(n);
                    }
                }
            }
        }
        return out;
    }

    private void tickWeather() {
        if (properties.clearWeatherTime > 0) {
            properties.clearWeatherTime--;
            properties.raining = false;
            properties.thundering = false;
        } else {
            // When a timer runs out the weather only stops; Minecraft also picks new random
            // durations, so rain and thunder come back.
            if (properties.rainTime > 0 && --properties.rainTime == 0) {
                properties.raining = false;
            }
            if (properties.thunderTime > 0 && --properties.thunderTime == 0) {
                properties.thundering = false;
            }
        }
        field_9253 = field_9251;
        field_9251 = class_3532.method_15363(field_9251 + (properties.raining ? 0.01F : -0.01F), 0.0F, 1.0F);
        field_9254 = field_9252;
        field_9252 = class_3532.method_15363(field_9252 + (properties.thundering ? 0.01F : -0.01F), 0.0F, 1.0F);
    }

    // Ice and snow from the sky, then random ticks of the chunk's blocks and fluids.
    public void method_18203(class_2818 chunk, int randomTickSpeed) {
        class_1923 cp = chunk.method_12004();
        int x = cp.method_8326(), z = cp.method_8328();
        // Only ice forms here; Minecraft also lays snow while it snows.
        if (field_9229.method_43048(16) == 0) {
            class_2338 top = method_8598(class_2902.class_2903.field_13197, method_8536(x, 0, z, 15));
            class_2338 below = top.method_10074();
            class_1959 biome = method_23753(top).comp_349();
            if (biome.method_8705(this, below)) {
                method_8501(below, class_2246.field_10295.method_9564());
            }
        }
        if (randomTickSpeed > 0) {
            for (int sy = method_31607() >> 4; sy < method_31600() >> 4; sy++) {
                for (int i = 0; i < randomTickSpeed; i++) {
                    class_2338 p = method_8536(x, sy << 4, z, 15);
                    class_2680 state = method_8320(p);
                    if (state.method_26229()) {
                        state.method_26199(this, p, field_9229);
                    }
                    class_3610 fs = state.method_26227();
                    if (fs.method_15773()) {
                        fs.method_15757(this, p, field_9229);
                    }
                }
            }
        }
    }
}
