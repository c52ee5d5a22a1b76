package com.wellero.trueir.components.eventbus;

/**
 * The IEvent interface used for the {@link EventListener}
 * to receive events from the event bus
 */
public interface IEvent {

}
