package state;

/** Whether the thing it describes is active; BridgeAdapter.isActive reads it. */
public class ActivityState {
    public boolean active;
}
