package eventing;

import events.EventHolder;

/** Owns the event state that DeferredAction 1 resets on its worker. */
public class EventSource {
    public EventHolder eventHolder;
}
