// Stand-in for Minecraft's RecipeManager (intermediary class_1863): only what the mod calls.
package net.minecraft;

public class class_1863 {
    private final java.util.Map<class_2960, class_1860<?>> recipes = new java.util.LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <C extends class_1263, T extends class_1860<C>> java.util.List<T> method_30027(class_3956<T> type) {
        java.util.List<T> out = new java.util.ArrayList<>();
        for (class_1860<?> r : recipes.values()) if (r.method_17716() == type) out.add((T) r);
        return out;
    }

    public <C extends class_1263, T extends class_1860<C>> java.util.Optional<T> method_8132(class_3956<T> type, C inventory, class_1937 world) {
        for (T r : method_30027(type)) if (r.method_8115(inventory, world)) return java.util.Optional.of(r);
        return java.util.Optional.empty();
    }

    public java.util.Optional<? extends class_1860<?>> method_8130(class_2960 id) { return java.util.Optional.ofNullable(recipes.get(id)); }

    // Stand-in: reads every data/<ns>/recipes/**.json on the classpath whose "type" names a registered serializer.
    public void standin$loadFromClasspath() {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) loader = class_1863.class.getClassLoader();
            java.util.Enumeration<java.net.URL> roots = loader.getResources("data");
            while (roots.hasMoreElements()) {
                java.net.URL root = roots.nextElement();
                java.net.URI uri = root.toURI();
                if (uri.getScheme().equals("jar")) {
                    try (java.nio.file.FileSystem fs = java.nio.file.FileSystems.newFileSystem(uri, java.util.Map.of())) {
                        scan(fs.getPath("/data"));
                    } catch (java.nio.file.FileSystemAlreadyExistsException e) {
                        scan(java.nio.file.FileSystems.getFileSystem(uri).getPath("/data"));
                    }
                } else {
                    scan(java.nio.file.Path.of(uri));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not load recipes", e);
        }
    }

    private void scan(java.nio.file.Path data) throws java.io.IOException {
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(data)) {
            for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files::iterator) {
                java.nio.file.Path rel = data.relativize(file);
                if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals("recipes") || !file.toString().endsWith(".json")) continue;
                String path = rel.subpath(2, rel.getNameCount()).toString().replace('\\', '/');
                class_2960 id = new class_2960(rel.getName(0).toString(), path.substring(0, path.length() - 5));
                // A file that fails to parse throws, and the catch above turns that into an
                // IllegalStateException that ends the whole load, whereas Minecraft logs the bad
                // recipe and goes on; a missing or unregistered type is skipped without a message.
                com.google.gson.JsonObject json = com.google.gson.JsonParser.parseString(java.nio.file.Files.readString(file)).getAsJsonObject();
                if (!json.has("type")) continue;
                class_1865<?> serializer = class_7923.field_41189.method_10223(new class_2960(json.get("type").getAsString()));
                if (serializer == null) continue;
                class_1860<?> recipe = serializer.method_8121(id, json);
                if (recipe != null) recipes.put(id, recipe);
            }
        }
    }
}
