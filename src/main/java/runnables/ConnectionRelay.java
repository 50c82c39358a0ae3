package runnables;

import com.bumptech.glide.Glide;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;

/**
 * Shows one item on the cast screen and sends it to the TV: photos go as images (type 0), audio
 * as type 1, IPTV channels as HLS playlists (type 3) and everything else as video (type 2).
 */
public final class ConnectionRelay implements Runnable {
    public final CastMediaActivity activity;
    public final String castType;
    public final String title;
    public final String path;
    public final String thumb;
    public final int kind;

    public ConnectionRelay(CastMediaActivity activity, String castType, String title, String path, String thumb, int kind) {
        this.activity = activity;
        this.castType = castType;
        this.title = title;
        this.path = path;
        this.thumb = thumb;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (castType.equalsIgnoreCase("PHOTO_OFFLINE") || castType.equalsIgnoreCase("PHOTO_ONLINE") || castType.equalsIgnoreCase("IMAGE_DRIVER")) {
            activity.castMedia(0, path, title);
            return;
        }
        activity.videoNameText.setText(title);
        if (thumb != null && !thumb.isEmpty()) {
            Glide.with(activity).load(thumb).into(activity.mainImage);
        }
        activity.castMedia(castType.equalsIgnoreCase("AUDIO_OFFLINE") ? 1 : castType.equalsIgnoreCase("IPTV") ? 3 : 2, path, title);
    }
}
