package eventlistener;

import android.os.Bundle;

/**
 * Receives one analytics event's parameters.
 */
public interface AnalyticsEventListener {
    void onEvent(Bundle bundle);
}
