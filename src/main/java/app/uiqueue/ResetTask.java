/*
 * Queued task that sets the shared last payload to null, so the next duplicate-skipping hierarchy
 * update is not compared with the old payload.
 */
package app.uiqueue;

import events.EventHolder;

public final class ResetTask extends QueuedTask {

    @Override
    public final Object doInBackground(Object[] objArr) {
        this.eventState.lastPayload = null;
        return null;
    }

    public ResetTask(EventHolder eventState) {
        super(eventState);
    }
}
