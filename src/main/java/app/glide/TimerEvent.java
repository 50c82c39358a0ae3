/*
 * Kinds of metric event; TimedRunnable and TimedCallable log ADD_TIMER.
 */
package app.glide;

public enum TimerEvent {
    COUNTER,

    START_TIMER,

    STOP_TIMER,

    REMOVE_TIMER,

    ADD_TIMER,

    RECORD;
}
