// Stand-in for the Fabric API event: keeps its listeners in order and calls them through its invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
    private static final List<Event<?>> ALL = new ArrayList<>();
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    /** invokerFactory builds the invoker over the live list of listeners. */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(listeners);
        ALL.add(this);
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }

    /** A new game starts with no listeners. */
    public static void clearAll() {
        ALL.forEach(event -> event.listeners.clear());
    }
}
