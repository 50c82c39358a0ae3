package app.items;

/**
 * One row of the how-to guide list: a title and the drawable shown beside it.
 */
public final class IconTextItem {
    public final String title;
    public final int iconRes;

    public IconTextItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
