/*
 * Wraps a CastMediaActivity as a ValueConsumer so that DriveImageAdapter and PhotoAdapter can
 * reach the activity through their host field when a thumbnail is clicked.
 */
package app.cast.play;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;

import consumer.ValueConsumer;

public final class ActivityConsumer implements ValueConsumer {

    public final CastMediaActivity activity;

    public ActivityConsumer(CastMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        int noPosition = CastMediaActivity.NO_POSITION;
    }
}
