package events;

/**
 * Message posted on the EventBus between the mirroring screens and ForegroundService, for example
 * "MESSAGE_ACTION_STREAMING_START" or "MESSAGE_ACTION_PIN_UPDATE".
 */
public final class PinUpdateEvent {
    public final String message;

    public PinUpdateEvent(String message) {
        this.message = message;
    }
}
