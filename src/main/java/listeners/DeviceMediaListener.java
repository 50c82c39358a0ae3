package listeners;

import java.util.ArrayList;

/**
 * Receives what a media load task found. onNoResult is called on the main thread when the load
 * fails; the album tasks then still deliver an empty list through onItemsLoaded.
 */
public interface DeviceMediaListener {
    void onItemsLoaded(ArrayList items);

    default void onNoResult() {
    }
}
