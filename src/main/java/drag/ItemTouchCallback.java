package drag;

/** Receives the moves and dismissals that dragging a list row makes. */
public interface ItemTouchCallback {
    void onItemMoved(int oldPosition, int newPosition);

    void onItemDismissed(int position);
}
