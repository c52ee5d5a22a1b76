package com.wellero.trueir.components.eventbus;

/**
 * The Event is used for sending via the event bus
 * in order to avoid having to create many subclasses implementing {@link IEvent}.
 *
 * @param <D> the type of the event payload
 */
public class Event<D> implements IEvent {

    /**
     * Null until a payload is set through the constructor or data(D); the event carries it
     * unchanged.
     */
    private D mD;

    public Event() {

    }

    public Event(D d) {
        data(d);
    }

    /**
     * Set the payload to this event
     *
     * @param d the payload to be set
     */
    public void data(D d) {
        mD = d;
    }

    /**
     * Get the payload from this event.
     *
     * @return the payload
     */
    public D data() {
        return mD;
    }

}
