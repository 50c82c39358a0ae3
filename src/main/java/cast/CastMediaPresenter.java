package cast;

/**
 * Ties the cast screen's playlist rows to the screen: activity is the CastMediaActivity and
 * bottomSheet the dialog that shows the playlist.
 */
public final class CastMediaPresenter {
    public final Object activity;
    public final Object bottomSheet;
    public final int kind;

    public CastMediaPresenter(Object activity, Object bottomSheet, int kind) {
        this.activity = activity;
        this.bottomSheet = bottomSheet;
        this.kind = kind;
    }
}
