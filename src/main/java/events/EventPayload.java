package events;

/** An event that an EventRouter hands to a destination. */
public class EventPayload {
}
