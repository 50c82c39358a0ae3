package action;

/** Told which row of a media list was tapped. */
public interface ItemActionListener {
    void onItemClick(int position);
}
