package events;

import org.json.JSONObject;

import work.model.WorkBundleHolder;

/**
 * State shared by the queued hierarchy tasks: the queue they run on one at a time, and the
 * payload last sent, which a hierarchy task compares against and a reset task clears.
 */
public final class EventHolder {
    public final WorkBundleHolder worker = new WorkBundleHolder(10);
    public JSONObject lastPayload;
}
