// Stand-in for Minecraft's SimpleRegistry (intermediary class_2370): entries by id in insertion order, and tags.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class class_2370<T> implements class_7922<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final class_2960 defaultId;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final Map<class_2960, class_6880.class_6883<T>> refs = new HashMap<>();
    private final List<T> raw = new ArrayList<>();
    private final Map<class_6862<T>, Set<class_2960>> tags = new HashMap<>();
    private final Map<class_6862<T>, Set<T>> bound = new HashMap<>();
    // Stand-in only: builds a value from a data file data/<ns>/<registry path>/<path>.json the first time its key is asked for.
    private Function<JsonObject, T> dataLoader;

    public class_2370(class_5321<? extends class_2378<T>> key) { this(key, null); }

    public class_2370(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public class_2370<T> standinDataLoader(Function<JsonObject, T> loader) {
        this.dataLoader = loader;
        return this;
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() { return key; }

    @Override
    public class_2960 method_10137() { return defaultId; }

    @Override
    public synchronized <V extends T> V standinRegister(class_5321<T> k, V value) {
        class_2960 id = k.method_29177();
        // Re-registering an id replaces the old value, and removing that value from raw shifts
        // later raw ids down: with a, b, c at 0, 1, 2, registering b again gives a 0, c 1, b 2;
        // Minecraft throws on a duplicate key or a frozen registry, so its raw ids never move.
        T old = byId.put(id, value);
        if (old != null) {
            ids.remove(old);
            raw.remove(old);
        }
        ids.put(value, id);
        raw.add(value);
        class_6880.class_6883<T> ref = refs.get(id);
        if (ref == null) {
            refs.put(id, new class_6880.class_6883<>(this, k, value));
        } else {
            ref.method_45918(value);
        }
        return value;
    }

    @Override
    public class_2960 method_10221(T value) {
        class_2960 id = ids.get(value);
        return id == null ? defaultId : id;
    }

    @Override
    public Optional<class_5321<T>> method_29113(T value) {
        class_2960 id = ids.get(value);
        return id == null ? Optional.empty() : Optional.of(class_5321.method_29179(key, id));
    }

    @Override
    public int method_10206(T value) { return raw.indexOf(value); }

    @Override
    public T method_10223(class_2960 id) {
        T value = id == null ? null : byId.get(id);
        if (value == null && id != null && dataLoader != null) {
            value = loadFromData(id);
        }
        return value == null && defaultId != null && !defaultId.equals(id) ? byId.get(defaultId) : value;
    }

    @Override
    public boolean method_10250(class_2960 id) { return byId.containsKey(id) || dataLoader != null && method_10223(id) != null; }

    private T loadFromData(class_2960 id) {
        String path = "data/" + id.method_12836() + "/" + key.method_29177().method_12832() + "/" + id.method_12832() + ".json";
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return null;
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return standinRegister(class_5321.method_29179(key, id), dataLoader.apply(json));
        } catch (Exception e) {
            throw new IllegalStateException("Could not load " + path, e);
        }
    }

    @Override
    public T method_29107(class_5321<T> k) { return k == null ? null : method_10223(k.method_29177()); }

    @Override
    public T method_10200(int rawId) { return rawId >= 0 && rawId < raw.size() ? raw.get(rawId) : null; }

    @Override
    public Set<class_2960> method_10235() { return Collections.unmodifiableSet(byId.keySet()); }

    @Override
    public Set<Map.Entry<class_5321<T>, T>> method_29722() {
        Set<Map.Entry<class_5321<T>, T>> set = new LinkedHashSet<>();
        byId.forEach((id, v) -> set.add(new AbstractMap.SimpleImmutableEntry<>(class_5321.method_29179(key, id), v)));
        return set;
    }

    @Override
    public Set<class_5321<T>> method_42021() {
        return byId.keySet().stream().map(id -> class_5321.method_29179(key, id)).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> k) {
        if (method_29107(k) == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(refs.get(k.method_29177()));
    }

    @Override
    public class_6880<T> method_47983(T value) {
        class_2960 id = ids.get(value);
        return id != null ? refs.get(id) : class_6880.method_40223(value);
    }

    @Override
    public Iterable<class_6880<T>> method_40286(class_6862<T> tag) {
        List<class_6880<T>> list = new ArrayList<>();
        for (Map.Entry<class_2960, T> e : byId.entrySet()) {
            if (standinIsIn(tag, e.getKey())) {
                list.add(refs.get(e.getKey()));
            }
        }
        return list;
    }

    @Override
    public Stream<class_6880.class_6883<T>> method_40270() { return byId.keySet().stream().map(refs::get); }

    /**
     * Only tags already asked for through standinIsIn are streamed, while Minecraft streams every
     * tag loaded from data packs.
     */
    @Override
    public Stream<class_6862<T>> method_40273() { return new ArrayList<>(tags.keySet()).stream(); }

    @Override
    public Iterator<T> iterator() { return new ArrayList<>(byId.values()).iterator(); }

    @Override
    public synchronized boolean standinIsIn(class_6862<T> tag, class_2960 id) {
        Set<T> b = bound.get(tag);
        if (b != null && b.contains(byId.get(id))) {
            return true;
        }
        return tags.computeIfAbsent(tag, t -> loadTag(t.comp_327(), new HashSet<>())).contains(id);
    }

    @Override
    public synchronized void standinBind(class_6862<T> tag, T value) {
        bound.computeIfAbsent(tag, t -> Collections.newSetFromMap(new IdentityHashMap<>())).add(value);
    }

    private String tagDir() {
        String p = key.method_29177().method_12832();
        return switch (p) {
            case "block", "item", "fluid", "entity_type", "game_event" -> p + "s";
            default -> p;
        };
    }

    // Ids listed by every data/<ns>/tags/<dir>/<path>.json on the classpath, "#tag" entries expanded.
    private Set<class_2960> loadTag(class_2960 tagId, Set<class_2960> seen) {
        Set<class_2960> out = new HashSet<>();
        if (!seen.add(tagId)) {
            return out;
        }
        String path = "data/" + tagId.method_12836() + "/tags/" + tagDir() + "/" + tagId.method_12832() + ".json";
        try {
            Enumeration<URL> urls = Thread.currentThread().getContextClassLoader().getResources(path);
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    // Each file's entries are added regardless of a "replace" flag or "required":
                    // false, and an id that names no entry does not fail the load, unlike
                    // Minecraft's tag loader.
                    if (json.has("values")) {
                        for (JsonElement el : json.getAsJsonArray("values")) {
                            String s = el.isJsonObject() ? el.getAsJsonObject().get("id").getAsString() : el.getAsString();
                            if (s.startsWith("#")) {
                                out.addAll(loadTag(new class_2960(s.substring(1)), seen));
                            } else {
                                out.add(new class_2960(s));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read tag " + path, e);
        }
        out.addAll(BUILT_IN.getOrDefault(key.method_29177().method_12832() + " " + tagId, Set.of()));
        return out;
    }

    // Vanilla tags the stand-in has no data files for.
    private static final Map<String, Set<class_2960>> BUILT_IN = Map.of(
            "fluid minecraft:water", Set.of(new class_2960("water"), new class_2960("flowing_water")),
            "fluid minecraft:lava", Set.of(new class_2960("lava"), new class_2960("flowing_lava")));

    @Override
    public String toString() { return "Registry[" + key.method_29177() + "]"; }
}
