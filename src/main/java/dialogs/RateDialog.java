/*
 * Shows the rate prompt as a titleless dialog with a transparent window background. Tapping Rate
 * Now opens the app's store listing for the activity's own package, then closes the dialog.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.belvarex.screenmirroring2.miracast.casttv.R;

import db.ActionCallback;

/**
 * The rate prompt opened from settings: the stars and "Rate Now", which opens the app's store page.
 */
public final class RateDialog extends Dialog {
    public final Activity activity;
    public final ActionCallback callback;

    public RateDialog(Activity activity, ActionCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, or the
        // platform throws.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_rate_app);
        // Color 0 is fully transparent, so the default dialog frame disappears and only the layout
        // draws.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        findViewById(R.id.tv_rate_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String packageName = activity.getPackageName();
                try {
                    // The market scheme opens the store app. When no activity handles it, the
                    // catch retries with the web listing, which a browser can open.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
                // The dialog closes once either route has started.
                dismiss();
            }
        });
    }
}
