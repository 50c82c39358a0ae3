package guide;

import android.view.View;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.how_to_use.HowToUseActivity;

/**
 * The guide screen's two buttons: mode 0 is back, mode 1 is "got it"; both leave the guide.
 */
public final class ClickListener implements View.OnClickListener {
    public final HowToUseActivity activity;
    public final int mode;

    public ClickListener(HowToUseActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                activity.finish();
        }
    }
}
