package listeners;

import java.util.ArrayList;

/**
 * Receives a refreshed media list.
 */
public interface ScopedListener {
    void upDateMediaList(ArrayList mediaList);
}
