package listeners;

import java.util.ArrayList;

/**
 * Receives what a media load task found. onNoResult is called when the load fails; the task then
 * still delivers an empty list through onItemsLoaded.
 */
public interface DeviceMediaListener {
    void onItemsLoaded(ArrayList items);

    default void onNoResult() {
    }
}
