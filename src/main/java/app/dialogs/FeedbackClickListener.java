package app.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.media.MediaUtils;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.how_to_use.HowToUseActivity;

/**
 * Modes: 0 and 1 pick yes or no, 2 opens the supported-TV list, 3 is submit, 4 is cancel, and any other
 * value opens the how-to screen.
 */
public final class FeedbackClickListener implements View.OnClickListener{
    private final int mode;
    private final FeedbackDialog owner;

    public FeedbackClickListener(FeedbackDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int i = mode;
        FeedbackDialog dialog = owner;
        switch (i) {
            case 0:
                // Код для первой кнопки
                dialog.selectedYes = Boolean.TRUE;
                // Redraws both check icons from selectedYes.
                dialog.updateCheckState();
                break;
            case 1:
                // Код для второй кнопки
                dialog.selectedYes = Boolean.FALSE;
                dialog.updateCheckState();
                break;
            case 2:
                DeviceDialog confirmDialog = new DeviceDialog(dialog.activity);
                confirmDialog.show();
                break;
            case 3:
                // callback.target must be a CastMediaActivity. With no callback the dialog just
                // closes.
                if (dialog.callback != null) {
                    ((CastMediaActivity) dialog.callback.target).closeScreen();
                }
                dialog.dismiss();
                break;
            case 4:
                // Does the same as submit: the cast screen closes, which stops playback, and the
                // dialog closes.
                if (dialog.callback != null) {
                    ((CastMediaActivity) dialog.callback.target).closeScreen();

                }
                dialog.dismiss();
                break;
            default:
                // The feedback dialog stays open while the how-to screen starts.
                Activity activity = dialog.activity;
                activity.startActivity(new Intent(dialog.activity, HowToUseActivity.class));
                MediaUtils.overrideSlideTransition(dialog.activity);
                break;
        }
    }
    

}
