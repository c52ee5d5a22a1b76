/*
 * Keeps one lazily created object per class inside each numbered group, in a static table of
 * tables keyed by group id and then by class name. Every caller passing the same group id and
 * class gets the same instance until remove drops the whole group.
 */
package com.wellero.trueir.components.eventbus;

import java.util.Hashtable;

public class EventBus {
    private static Hashtable<Integer, Hashtable<String, Object>> sTable = new Hashtable<>();

    public static <T> T get(Integer groupId, Class<T> klass) {
        Hashtable<String, Object> hash = sTable.get(groupId);
        Object o = hash != null ? hash.get(klass.getName()) : null;
        if (o == null) {
            // The class needs an accessible no-arg constructor; if newInstance throws, the trace
            // is printed, nothing is stored and null is returned.
            try {
                o = klass.newInstance();
                if (hash == null) {
                    hash = new Hashtable<>();
                    sTable.put(groupId, hash);
                }
                hash.put(klass.getName(), o);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return (T) o;
    }

    public static void remove(Integer groupId) {
        sTable.remove(groupId);
    }
}
