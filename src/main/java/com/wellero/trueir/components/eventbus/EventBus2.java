/*
 * Holds a process-wide listener list per event class and delivers each sent event to the listeners
 * registered under that event's exact runtime class. A listener registered for a superclass or
 * interface is not called for subclass events.
 */
package com.wellero.trueir.components.eventbus;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class EventBus2 {

    private static Hashtable<Class, List<EventListener>> EVENT_LISTENER_LIST = new Hashtable<>();

    public static <T extends IEvent> void sendEvent(T event) {
        List<EventListener> listeners = EVENT_LISTENER_LIST.get(event.getClass());
        if (listeners != null && listeners.size() > 0) {
            // Iterating over a copy lets a listener add or remove listeners from inside onEvent
            // without breaking the loop; listeners added during dispatch wait until the next send.
            for (EventListener l : new ArrayList<EventListener>(listeners)) {
                l.onEvent(event);
            }
        }
    }

    public static <T extends IEvent> void addListener(Class<T> klass, EventListener<T> l) {
        if (l == null) return;
        List<EventListener> list = EVENT_LISTENER_LIST.get(klass);
        if (list == null) {
            list = new ArrayList<>();
            EVENT_LISTENER_LIST.put(klass, list);
        }
        // Duplicates are detected with equals, so registering the same listener twice still
        // delivers each event once.
        if (!list.contains(l)) {
            list.add(l);
        }
    }

    public static <T extends IEvent> void removeListener(Class<T> klass, EventListener<T> l) {
        if (l == null) return;
        List<EventListener> list = EVENT_LISTENER_LIST.get(klass);
        if (list != null) {
            list.remove(l);
        }
    }

    /**
     * Drops every listener for that one event class, while clear below empties the table for all
     * classes.
     */
    public static <T extends IEvent> void clearListener(Class<T> klass) {
        EVENT_LISTENER_LIST.remove(klass);
    }

    public static void clear() {
        EVENT_LISTENER_LIST.clear();
    }
}
