package app.youtube;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.youtube_browser.YoutubeWebsScreenActivity;

/**
 * The browser screen that a dialog acts on: the exit prompt leaves it, and the no-resource dialog
 * reloads its page. kind is handed on to the YoutubeCallback that the exit path creates.
 */
public final class YoutubeTarget {
    public final YoutubeWebsScreenActivity activity;
    public final int kind;

    public YoutubeTarget(YoutubeWebsScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
