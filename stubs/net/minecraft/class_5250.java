// Stand-in for Minecraft's MutableText (intermediary class_5250): only what the mod calls.
package net.minecraft;

public class class_5250 implements class_2561 {
    private static java.util.Map<String, String> lang;
    private final String literal;
    private final String key;
    private final Object[] args;
    private final java.util.List<class_2561> siblings = new java.util.ArrayList<>();
    private final java.util.List<class_124> formats = new java.util.ArrayList<>();

    public class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 text) { siblings.add(text); return this; }
    public class_5250 method_27693(String text) { return method_10852(class_2561.method_43470(text)); }
    public class_5250 method_27692(class_124 formatting) { formats.add(formatting); return this; }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.siblings.addAll(siblings);
        copy.formats.addAll(formats);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(key == null ? literal : translate(key, args));
        for (class_2561 sibling : siblings) {
            out.append(sibling.getString());
        }
        return out.toString();
    }

    @Override
    public String toString() { return getString(); }

    // Resolves a key through assets/<ns>/lang/en_us.json on the classpath (the mod, ad_astra, minecraft, jade).
    public static String translate(String key, Object[] args) {
        String pattern = lang().getOrDefault(key, key);
        if (args == null || args.length == 0) return pattern;
        Object[] plain = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            plain[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        }
        try {
            // Uses Java's String.format, which accepts any specifier, unlike Minecraft's
            // translatable text, which parses only %s, %n$s and %% placeholders itself.
            return String.format(java.util.Locale.ROOT, pattern, plain);
        } catch (java.util.IllegalFormatException e) {
            String result = pattern;
            for (Object arg : plain) result = result.replaceFirst("%(\\d+\\$)?[sd]", java.util.regex.Matcher.quoteReplacement(String.valueOf(arg)));
            return result;
        }
    }

    /**
     * Reads only en_us.json files from these four namespaces on the classpath and keeps them for
     * the whole process, unlike the Minecraft client, which loads the selected language from its
     * resource packs.
     */
    private static synchronized java.util.Map<String, String> lang() {
        if (lang != null) return lang;
        lang = new java.util.HashMap<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = class_5250.class.getClassLoader();
        for (String ns : new String[] {"minecraft", "ad_astra", "zalsalix", "jade"}) {
            try {
                java.util.Enumeration<java.net.URL> urls = loader.getResources("assets/" + ns + "/lang/en_us.json");
                while (urls.hasMoreElements()) {
                    try (java.io.Reader reader = new java.io.InputStreamReader(urls.nextElement().openStream(), java.nio.charset.StandardCharsets.UTF_8)) {
                        com.google.gson.JsonObject json = com.google.gson.JsonParser.parseReader(reader).getAsJsonObject();
                        json.entrySet().forEach(e -> {
                            if (e.getValue().isJsonPrimitive()) lang.put(e.getKey(), e.getValue().getAsString());
                        });
                    }
                }
            } catch (Exception ignored) {
                // a missing or broken lang file leaves keys untranslated
            }
        }
        return lang;
    }
}
