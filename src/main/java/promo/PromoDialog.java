package promo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.belvarex.screenmirroring2.miracast.casttv.R;

import db.ActionCallback;

/**
 * Asks the user to rate the app after a TV connection. Rating opens the store page and marks
 * "rate" in the "data" preferences, so the prompt is not offered again.
 */
public final class PromoDialog extends Dialog {
    public static PromoDialog instance;
    public final Activity activity;
    public final ActionCallback listener;
    /** Set once the user has rated. */
    public boolean dismissed;

    public PromoDialog(Activity activity, ActionCallback listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_promo);
        findViewById(R.id.btn_promo_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissed = true;
                activity.getSharedPreferences("data", 0).edit().putBoolean("rate", true).apply();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });
        findViewById(R.id.btn_promo_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
