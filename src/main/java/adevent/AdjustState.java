package adevent;

/** Whether the app set up Adjust. */
public final class AdjustState {
    public static boolean adjustEnabled = false;

    private AdjustState() {
    }
}
