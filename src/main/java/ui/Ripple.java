package ui;

/** When the last debounced click ran; shared by every click listener that ignores quick repeats. */
public final class Ripple {
    public static long lastClickTime;

    private Ripple() {
    }
}
