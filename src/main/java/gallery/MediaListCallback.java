package gallery;

import java.util.ArrayList;

/**
 * Receives the items of a media load, or the news that nothing could be loaded.
 */
public interface MediaListCallback {
    void onMediaLoaded(ArrayList items);

    void onNoResult();
}
