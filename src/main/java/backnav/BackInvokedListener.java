package backnav;

/** Told when the system back gesture or button is invoked. */
public interface BackInvokedListener {
    void onBackInvoked();
}
