package events;

import work.model.WorkGenerationalId;

/** Told when a piece of work has finished, and whether it must run again. */
public interface EventHandler {
    void handle(WorkGenerationalId id, boolean needsReschedule);
}
