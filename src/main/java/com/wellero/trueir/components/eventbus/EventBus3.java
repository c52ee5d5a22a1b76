/*
 * Keeps one listener registry per Context, in a static map, and delivers events only to listeners
 * registered on the bus for the same Context. Each listener's key is worked out by reflection from
 * the type argument of the EventListener interface its class implements. When the last listener
 * leaves a bus, that bus also removes itself from the map.
 */
package com.wellero.trueir.components.eventbus;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class EventBus3 {
    private static HashMap<Context, EventBus3> MAPS = new HashMap<>();

    /**
     * A null context yields null; otherwise the bus for that context is created on first use and
     * reused after that.
     */
    public static EventBus3 with(Context context) {
        EventBus3 eventBus3 = null;
        if (context != null) {
            eventBus3 = MAPS.get(context);
            if (eventBus3 == null) {
                eventBus3 = new EventBus3(context);
                MAPS.put(context, eventBus3);
            }
        }
        return eventBus3;
    }

    public static EventBus3 remove(Context context) {
        return context != null ? MAPS.remove(context) : null;
    }

    /**
     * Because this goes through with, sending to a context that has no bus yet creates and stores
     * an empty bus for it.
     */
    public static <T extends IEvent> void sendEvent(Context context, T event) {
        EventBus3 eventBus3 = with(context);
        if (eventBus3 != null) {
            eventBus3.sendEvent(event);
        }
    }

    /**
     * Keyed by event class, so an event reaches only the lists stored under its own runtime class.
     */
    private Hashtable<Class, List<EventListener>> mListener = new Hashtable<>();

    private Context mContext;

    private EventBus3(Context context) {
        mContext = context;
    }

    public <T extends IEvent> void sendEvent(T event) {
        // Since parameterized events are keyed by raw class, a listener typed for Event<String>
        // and one typed for Event<Integer> are both stored under Event.class, and both receive
        // every Event sent through this bus.
        List<EventListener> listeners = mListener.get(event.getClass());
        if (listeners != null && listeners.size() > 0) {
            for (EventListener l : new ArrayList<>(listeners)) {
                l.onEvent(event);
            }
        }
    }

    public <T extends IEvent> EventBus3 addListener(EventListener<T> l) {
        if (l != null) {
            // The key comes from the listener's declared generic interface; a parameterized event
            // such as Event<D> is keyed by its raw class. Lambdas carry no type argument and give
            // null, which the Hashtable rejects.
            Class klass = getGenericClass(l);
            List<EventListener> list = mListener.get(klass);
            if (list == null) {
                list = new ArrayList<>();
                mListener.put(klass, list);
            }
            if (!list.contains(l)) {
                list.add(l);
            }
        }
        return this;
    }

    public <T extends IEvent> EventBus3 removeListener(EventListener<T> l) {
        if (l != null) {
            // The key is derived exactly as in addListener, so the same listener instance maps
            // back to the list it was added to.
            Class klass = getGenericClass(l);
            List<EventListener> list = mListener.get(klass);
            if (list != null) {
                list.remove(l);
                if (list.size() == 0) {
                    mListener.remove(klass);
                    // Remove context if listener size is empty;
                    if (mListener.size() == 0) {
                        // After this, with(mContext) builds a new empty bus, and this instance can
                        // no longer be reached through the map.
                        EventBus3.remove(mContext);
                    }
                }
            }
        }
        return this;
    }

    /**
     * Only interfaces the listener's own class implements directly are inspected, and the first
     * type argument whose class (raw class, for a parameterized one) is an IEvent wins.
     */
    private <T extends IEvent> Class getGenericClass(EventListener<T> l) {
        for (Type t : l.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType) {
                Type[] generic = ((ParameterizedType) t).getActualTypeArguments();
                for (Type g : generic) {
                    if (g instanceof ParameterizedType) {
                        g = ((ParameterizedType) g).getRawType();
                    }
                    if (g instanceof Class) {
                        Class klass = (Class) g;
                        if (IEvent.class.isAssignableFrom(klass)) {
                            return klass;
                        }
                    }
                }
            }
        }
        return null;
    }
}
