// Stand-in for the Adjust SDK (not served by any registry): keeps the config and counts what is tracked; sends nothing.
package com.adjust.sdk;

public interface OnSessionTrackingSucceededListener {
    void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess value);
}
