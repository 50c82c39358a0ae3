/*
 * Declares two notifications: one for a cleared state, and one for a loaded raw ArrayList of
 * items.
 */
package app.mirror.model;

import java.util.ArrayList;

public interface MirrorListener {
    void onCleared();
    void onItemsLoaded(ArrayList items);
}
