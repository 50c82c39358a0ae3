/*
 * Handles the purchase screen's buttons, choosing the action by the mode fixed at construction. 0
 * starts billing for the screen's selected productId, 1 acts like the back key, 2 opens the policy
 * page in a browser, and any other value opens the terms page.
 */
package purchase;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.sub.IAPActivity;

import premium.PremiumManager;

/**
 * The purchase screen's actions. Mode 0 buys the selected plan through billing, 1 closes the
 * screen, 2 opens the privacy policy and 3 the terms of service.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final IAPActivity activity;
    public final int mode;

    public ActionClickListener(IAPActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // The result comes back through PremiumManager.onPurchasesUpdated, not here;
                // productId is whichever plan PlanClickListener last selected.
                PremiumManager.getInstance().purchase(activity, activity.productId);
                break;
            case 1:
                activity.onBackPressed();
                break;
            case 2:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/policy")));
                break;
            default:
                // Any mode other than 0, 1 or 2 lands here.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/terms")));
                break;
        }
    }
}
