// Stand-in for Minecraft's DataTracker (intermediary class_2945): only what the mod calls.
package net.minecraft;

public class class_2945 {
    private static final java.util.Map<Class<?>, Integer> MAX_IDS = new java.util.HashMap<>();
    private final class_1297 entity;
    private final java.util.Map<Integer, Object> values = new java.util.HashMap<>();

    public class_2945(class_1297 entity) { this.entity = entity; }

    // Ids continue from the nearest superclass that registered data.
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        // No id cap; Minecraft throws IllegalArgumentException for ids above 254.
        synchronized (MAX_IDS) {
            int id = -1;
            if (MAX_IDS.containsKey(entityClass)) {
                id = MAX_IDS.get(entityClass);
            } else {
                for (Class<?> c = entityClass.getSuperclass(); c != null; c = c.getSuperclass()) {
                    if (MAX_IDS.containsKey(c)) { id = MAX_IDS.get(c); break; }
                }
            }
            MAX_IDS.put(entityClass, id + 1);
            return new class_2940<>(id + 1, handler);
        }
    }
    public <T> void method_12784(class_2940<T> key, T value) { values.put(key.method_12713(), value); }
    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!values.containsKey(key.method_12713())) throw new IllegalArgumentException("Data " + key.method_12713() + " not registered for " + entity);
        return (T) values.get(key.method_12713());
    }
    public <T> void method_12778(class_2940<T> key, T value) { method_12779(key, value, false); }
    public <T> void method_12779(class_2940<T> key, T value, boolean force) {
        if (!values.containsKey(key.method_12713())) throw new IllegalArgumentException("Data " + key.method_12713() + " not registered for " + entity);
        // Never notifies the entity; Minecraft calls its onTrackedDataSet on a change or when
        // forced.
        values.put(key.method_12713(), value);
    }
}
