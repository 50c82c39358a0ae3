package config;

/**
 * A condition that a scheduled upload waits for.
 */
public enum Flag {
    DEVICE_IDLE
}
