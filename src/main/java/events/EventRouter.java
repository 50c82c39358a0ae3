/*
 * Holds the one Dispatcher that pairs an event payload with its destination; that dispatcher does
 * the routing itself.
 */
package events;

import work.model.EventDestination;

/** Routes events to destinations through its dispatcher. */
public final class EventRouter {
    public interface Dispatcher {
        void dispatch(EventPayload payload, EventDestination destination);
    }

    public final Dispatcher dispatcher;

    public EventRouter(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
