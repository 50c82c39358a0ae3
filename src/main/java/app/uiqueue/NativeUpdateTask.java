/*
 * Base for queued tasks that carry a JSON payload, the set of view tags it targets and the event
 * time used to skip nodes updated later.
 */
package app.uiqueue;

import java.util.HashSet;

import org.json.JSONObject;

import events.EventHolder;

public abstract class NativeUpdateTask extends QueuedTask {
    public final HashSet viewTags;
    public final JSONObject payload;
    public final long eventTime;

    public NativeUpdateTask(EventHolder eventState, HashSet viewTags, JSONObject payload, long val) {
        super(eventState);
        // Copies the tag set so later changes by the caller do not affect this task.
        this.viewTags = new HashSet<>(viewTags);
        this.payload = payload;
        this.eventTime = val;
    }
}
