// Stand-in for Minecraft's World / Level (intermediary class_1937): block states, block entities and entities in maps.
// Every block write goes through method_8652 and method_30092 (4 args).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

public abstract class class_1937 implements class_1936, AutoCloseable {
    private static class_1863 recipes;
    public final class_5819 field_9229 = class_5819.method_43047();
    public final boolean field_9236;
    private final class_5321<class_1937> registryKey;
    protected final class_2874 dimensionType;
    protected final Map<Long, class_2680> blocks = new HashMap<>();
    private final Map<Long, TreeSet<Integer>> columns = new HashMap<>();
    protected final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    protected final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    protected final List<class_1657> players = new ArrayList<>();
    protected final Props properties = new Props();
    private final class_1928 gameRules = new class_1928();
    protected float field_9253;
    protected float field_9251;
    protected float field_9254;
    protected float field_9252;
    protected long time;
    private final class_3569 skyLight = new class_3569(new class_2802(this));

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient) {
        this(registryKey, isClient, new class_2874(true, false, -64, 384));
    }

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient, class_2874 dimensionType) {
        this.registryKey = registryKey;
        this.field_9236 = isClient;
        this.dimensionType = dimensionType;
    }

    public class_5321<class_1937> method_27983() { return registryKey; }
    @Override
    public class_2874 method_8597() { return dimensionType; }
    @Override
    public boolean method_8608() { return field_9236; }
    @Override
    public int method_31605() { return dimensionType.comp_652(); }
    @Override
    public int method_31607() { return dimensionType.comp_651(); }
    @Override
    public class_5217 method_8401() { return properties; }
    @Override
    public class_5819 method_8409() { return field_9229; }
    public class_1928 method_8450() { return gameRules; }
    public long method_8510() { return time; }
    /**
     * Day means time of day modulo 24000 below 12300 (6000 is day, 13000 night), regardless of
     * weather or a fixed-time dimension, where Minecraft uses the sky's darkness level.
     */
    public boolean method_8530() { return properties.timeOfDay % 24000L < 12300L; }
    public class_1863 method_8433() { return standinRecipes(); }

    // Stand-in only: the one recipe manager of the run.
    public static synchronized class_1863 standinRecipes() {
        if (recipes == null) {
            recipes = new class_1863();
        }
        return recipes;
    }

    // ---- blocks ----

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 s = blocks.get(pos.method_10063());
        // Positions outside the height range read like any unset one here, where Minecraft answers
        // with void air.
        return s == null ? class_2246.field_10124.method_9564() : s;
    }

    @Override
    public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }

    public boolean method_8477(class_2338 pos) { return !method_31606(pos) && method_8621().method_11952(pos); }
    public boolean method_8505(class_1657 player, class_2338 pos) { return true; }

    /**
     * Builds a new chunk object on each call, as method_8398 does with its chunk manager, while
     * Minecraft hands back the ones it keeps.
     */
    public class_2818 method_8497(int chunkX, int chunkZ) { return new class_2818(this, new class_1923(chunkX, chunkZ)); }

    @Override
    public class_2802 method_8398() { return new class_2802(this); }

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { return method_30092(pos, state, flags, 512); }

    @Override
    public boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
        if (!method_8477(pos)) {
            return false;
        }
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        long key = pos.method_10063();
        TreeSet<Integer> column = columns.computeIfAbsent(class_1923.method_8331(pos.method_10263(), pos.method_10260()), k -> new TreeSet<>());
        if (state.method_26215()) {
            blocks.remove(key);
            column.remove(pos.method_10264());
        } else {
            blocks.put(key, state);
            column.add(pos.method_10264());
        }
        boolean moved = (flags & 64) != 0;
        if (!field_9236) {
            old.method_26197(this, pos, state, moved);
            state.method_26182(this, pos, old, moved);
        } else if (!old.method_27852(state.method_26204()) && old.method_31709()) {
            method_8544(pos);
        }
        if (state.method_31709() && method_8320(pos) == state) {
            class_2586 be = blockEntities.get(pos);
            if (be == null || !be.method_11017().method_20526(state)) {
                class_2586 created = ((class_2343) state.method_26204()).method_10123(pos, state);
                if (created != null) {
                    method_8438(created);
                }
            } else {
                be.method_31664(state);
            }
        }
        if (method_8320(pos) != state) {
            return true;
        }
        method_8413(pos, old, state, flags);
        if ((flags & 1) != 0) {
            method_8408(pos, old.method_26204());
        }
        if ((flags & 16) == 0 && maxUpdateDepth > 0) {
            int f = flags & ~33;
            for (class_2350 d : class_2350.values()) {
                class_2338 n = pos.method_10093(d);
                class_2680 ns = method_8320(n);
                class_2680 updated = ns.method_26191(d.method_10153(), state, this, n, pos);
                if (updated != ns) {
                    if (updated.method_26215() && !ns.method_26215()) {
                        method_30093(n, (f & 32) == 0, null, maxUpdateDepth - 1);
                    } else {
                        method_30092(n, updated, f, maxUpdateDepth - 1);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Empty: no client or listener learns of the change, unlike Minecraft's server world.
     */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) { }

    // Tells the six neighbours that the block at pos changed.
    @Override
    public void method_8408(class_2338 pos, class_2248 block) {
        for (class_2350 d : class_2350.values()) {
            method_8492(pos.method_10093(d), block, pos);
        }
    }

    // Powered when a neighbour is a redstone block (the only power source of the stand-in).
    public boolean method_49803(class_2338 pos) {
        for (class_2350 d : class_2350.values()) {
            if (method_8320(pos.method_10093(d)).method_27852(class_2246.field_10002)) {
                return true;
            }
        }
        return false;
    }

    public void method_8492(class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos) {
        if (!field_9236) {
            method_8320(pos).method_26181(this, pos, sourceBlock, sourcePos, false);
        }
    }

    @Override
    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8652(pos, method_8316(pos).method_15759(), 3 | (move ? 64 : 0));
    }

    public boolean method_30093(class_2338 pos, boolean drop, class_1297 breaker, int maxUpdateDepth) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        if (drop) {
            class_2248.method_9511(state, this, pos, method_8321(pos), breaker, class_1799.field_8037);
        }
        return method_30092(pos, method_8316(pos).method_15759(), 3, maxUpdateDepth);
    }

    @Override
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        TreeSet<Integer> column = columns.get(class_1923.method_8331(x, z));
        if (column != null) {
            for (Integer y : column.descendingSet()) {
                if (heightmap.method_16402().test(method_8320(new class_2338(x, y, z)))) {
                    return y + 1;
                }
            }
        }
        return method_31607();
    }

    // Sky light goes through the sky-light storage (method_31931), block light is the block's luminance.
    @Override
    public int method_8314(class_1944 type, class_2338 pos) {
        // Block light does not spread: a lit block raises only its own position, while Minecraft's
        // light engine carries light to the positions around it.
        return type == class_1944.field_9284 ? skyLight.standinLight(pos) : method_8320(pos).method_26213();
    }

    @Override
    public boolean method_8311(class_2338 pos) {
        return dimensionType.comp_642() && pos.method_10264() >= method_8624(class_2902.class_2903.field_13197, pos.method_10263(), pos.method_10260());
    }

    // The biome filled last over the position (as /fillbiome does), else plains.
    @Override
    public class_6880<class_1959> method_23753(class_2338 pos) {
        for (int i = biomeFills.size() - 1; i >= 0; i--) {
            class_2338 a = biomeFills.get(i).getKey()[0], b = biomeFills.get(i).getKey()[1];
            if (pos.method_10263() >= a.method_10263() && pos.method_10264() >= a.method_10264() && pos.method_10260() >= a.method_10260()
                    && pos.method_10263() <= b.method_10263() && pos.method_10264() <= b.method_10264() && pos.method_10260() <= b.method_10260()) {
                return biomeFills.get(i).getValue();
            }
        }
        return standin$sourceBiome(pos);
    }

    // The biome the level itself has at the position, under any fill.
    protected class_6880<class_1959> standin$sourceBiome(class_2338 pos) { return PLAINS; }

    // One holder, so biomes read at two places compare equal, as registry holders do.
    private static final class_6880<class_1959> PLAINS = class_6880.method_40223(class_1959.standinPlains());

    private final List<Map.Entry<class_2338[], class_6880<class_1959>>> biomeFills = new ArrayList<>();

    // Stand-in only: sets the biome in the box from..to (inclusive).
    public void standin$fillBiome(class_2338 from, class_2338 to, class_5321<class_1959> biome) {
        biomeFills.add(Map.entry(new class_2338[] {from.method_10062(), to.method_10062()}, new class_6880.class_6883<>(null, biome, class_1959.standinPlains())));
    }

    // ---- block entities ----

    @Override
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    public void method_8438(class_2586 blockEntity) {
        blockEntity.method_31662(this);
        class_2586 old = blockEntities.put(blockEntity.method_11016().method_10062(), blockEntity);
        if (old != null && old != blockEntity) {
            old.method_11012();
        }
    }

    public void method_8544(class_2338 pos) {
        class_2586 be = blockEntities.remove(pos);
        if (be != null) {
            be.method_11012();
        }
    }

    // ---- entities ----

    @Override
    public boolean method_8649(class_1297 entity) {
        // Always succeeds and replaces any entity with the same id, while Minecraft refuses an
        // entity whose UUID is already in the world.
        entities.put(entity.method_5628(), entity);
        if (entity instanceof class_1657 player && !players.contains(player)) {
            players.add(player);
        }
        return true;
    }

    public class_1297 method_8469(int id) { return entities.get(id); }

    // Entity status events go to clients; the stand-in has none.
    public void method_8421(class_1297 entity, byte status) { }

    public class_1297 standinEntity(UUID uuid) {
        for (class_1297 e : entities.values()) {
            if (uuid.equals(e.method_5667())) {
                return e;
            }
        }
        return null;
    }

    // Stand-in only: forgets an entity (the host calls this for removed entities).
    public void standinRemove(class_1297 entity) {
        entities.remove(entity.method_5628());
        players.remove(entity);
    }

    @Override
    public Iterable<class_1297> standinEntities() { return new ArrayList<>(entities.values()); }

    @Override
    public List<? extends class_1657> method_18456() { return players; }

    public class_1927 method_8437(class_1297 entity, double x, double y, double z, float power, class_1937.class_7867 type) {
        return method_8454(entity, x, y, z, power, false, type);
    }

    public class_1927 method_8454(class_1297 entity, double x, double y, double z, float power, boolean createFire, class_1937.class_7867 type) {
        // Blocks break for every type but field_40888, without the mobGriefing check Minecraft
        // makes for mob explosions, and createFire is ignored, so no fire starts.
        class_1927 explosion = new class_1927(this, entity, x, y, z, power, type != class_7867.field_40888);
        explosion.method_8348();
        explosion.method_8350(true);
        return explosion;
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { }

    // ---- weather ----

    public float method_8430(float delta) { return class_3532.method_16439(delta, field_9253, field_9251); }
    public float method_8478(float delta) { return class_3532.method_16439(delta, field_9254, field_9252) * method_8430(delta); }

    public void method_8519(float rain) {
        float f = class_3532.method_15363(rain, 0.0F, 1.0F);
        this.field_9253 = f;
        this.field_9251 = f;
    }

    public void method_8496(float thunder) {
        float f = class_3532.method_15363(thunder, 0.0F, 1.0F);
        this.field_9254 = f;
        this.field_9252 = f;
    }

    public boolean method_8419() { return method_8430(1.0F) > 0.2; }
    /**
     * Thunder is not limited to dimensions with sky light and no ceiling as it is in Minecraft.
     */
    public boolean method_8546() { return method_8478(1.0F) > 0.9; }

    public class_2338 method_8536(int x, int y, int z, int mask) {
        // Draws from field_9229, while Minecraft steps a separate seed of its own, so the same
        // seed gives other positions; r = 0x00030201 gives (x+1, y+(3 & mask), z+2).
        int r = field_9229.method_43054();
        return new class_2338(x + (r & 15), y + (r >> 16 & mask), z + (r >> 8 & 15));
    }

    @Override
    public void close() { }

    public enum class_7867 {
        field_40888, field_40889, field_40890, field_40891
    }

    // The level's properties: time and weather.
    protected static class Props implements class_5217 {
        boolean raining;
        boolean thundering;
        int clearWeatherTime;
        int rainTime;
        int thunderTime;
        long timeOfDay;

        @Override
        public boolean method_156() { return raining; }
        @Override
        public void method_157(boolean raining) { this.raining = raining; }
        @Override
        public boolean method_203() { return thundering; }
    }
}
