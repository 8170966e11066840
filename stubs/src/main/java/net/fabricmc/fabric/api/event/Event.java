// Stand-in for Fabric API's Event: listeners kept in the order registered.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** The host calls each listener in turn. */
    public List<T> listeners() {
        return List.copyOf(listeners);
    }
}
