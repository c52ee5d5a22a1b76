package com.wellero.trueir.components.eventbus;

/**
 * Event listener listen when the event bus sends an event
 *
 * @param <T> Event class
 */
public interface EventListener<T extends IEvent> {
    /**
     * Runs synchronously on the thread that sent the event.
     */
    void onEvent(T event);
}
