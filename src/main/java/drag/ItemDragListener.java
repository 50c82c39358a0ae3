package drag;

/**
 * Told about playlist rows that were moved or removed.
 */
public interface ItemDragListener {
    void onItemMoved(int oldPosition, int newPosition);

    void onItemDismissed(int position);

    void onMove(int from, int to);
}
