package d2;

import app.device.Description;

import java.util.HashMap;
import java.util.List;

/**
 * The registrar's announcement verifier: remembers each service description it was shown, by sid.
 * A description shown again with different content is a conflict, and the registrar then
 * re-announces its discovery records.
 */
public final class JmdnsManager {
    public final int kind;
    private final HashMap<String, Description> announced = new HashMap<>();

    public JmdnsManager(int kind) {
        this.kind = kind;
    }

    /** True when any of the descriptions changes one that was already shown under its sid. */
    public synchronized boolean hasConflict(List<Description> descriptions) {
        boolean conflict = false;
        for (Description description : descriptions) {
            Description previous = this.announced.put(description.sid, description);
            if (previous != null && !previous.deepEquals(description)) {
                conflict = true;
            }
        }
        return conflict;
    }

    public synchronized void reset() {
        this.announced.clear();
    }
}
