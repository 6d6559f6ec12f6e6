// Stand-in for Minecraft's HandledScreens / MenuScreens (intermediary class_3929): keeps the registered screen providers.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type,
                                                                            class_3930<M, U> provider) {
        PROVIDERS.put(type, provider);
    }

    /** Stand-in only: the provider registered for a menu type, or null. */
    @SuppressWarnings("unchecked")
    public static <M extends class_1703> class_3930<M, ?> getProvider(class_3917<? extends M> type) {
        return (class_3930<M, ?>) PROVIDERS.get(type);
    }

    /** Stand-in only: builds the screen registered for the menu's type; null when none is registered. */
    public static <M extends class_1703> class_437 createScreen(class_3917<? extends M> type, M menu,
                                                              class_1661 inventory, class_2561 title) {
        class_3930<M, ?> provider = getProvider(type);
        return provider == null ? null : provider.create(menu, inventory, title);
    }

    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
}
