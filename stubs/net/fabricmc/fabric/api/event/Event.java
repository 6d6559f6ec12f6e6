// Stand-in for Fabric API's Event: keeps its listeners in order; invoker() calls them all.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Unlike Fabric API's Event, this stub has no phases, so listeners run only in registration order.
 */
public class Event<T> {
    private final Class<? super T> type;
    private final Function<T[], T> invokerFactory;
    private final List<T> listeners = new ArrayList<>();
    protected volatile T invoker;

    public Event(Class<? super T> type, Function<T[], T> invokerFactory) {
        this.type = type;
        this.invokerFactory = invokerFactory;
        rebuild();
    }

    public T invoker() {
        return invoker;
    }

    public synchronized void register(T listener) {
        if (listener == null) {
            throw new NullPointerException("Tried to register a null listener");
        }
        listeners.add(listener);
        rebuild();
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        T[] array = listeners.toArray((T[]) Array.newInstance(type, listeners.size()));
        invoker = invokerFactory.apply(array);
    }
}
