// Stand-in for a game registry (class_7922): values by identifier and back.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_7922<T> {
    private final Map<class_2960, T> values = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    public <V extends T> V register(class_2960 id, V value) {
        values.put(id, value);
        ids.put(value, id);
        return value;
    }

    public T get(class_2960 id) {
        return values.get(id);
    }

    /** The value's identifier, or null when it was never registered. */
    public class_2960 method_10221(T value) {
        return ids.get(value);
    }
}
