package listeners;

/** Told of a pager's scroll state, drag state and page offset changes. */
public interface PageCallback {
    void onStateChanged(int state);

    void onDragStateChanged(int state);

    void onOffsetChanged(int position, float offset);
}
