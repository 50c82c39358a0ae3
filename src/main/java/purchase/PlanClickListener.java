/*
 * Handles taps on the purchase screen's plan rows by mode. 0 opens the store's
 * subscription-management page, 1 selects the monthly product, and 2 or any other value selects
 * the lifetime product. Selecting sets the screen's productId, which ActionClickListener mode 0
 * then buys, and swaps the two check icons so that exactly one shows as checked.
 */
package purchase;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.sub.IAPActivity;

/**
 * The purchase screen's plan rows. Mode 1 selects the monthly plan, 2 the lifetime plan; mode 0
 * ("Cancel anytime") opens the store's subscriptions page, where a plan is cancelled.
 */
public final class PlanClickListener implements View.OnClickListener {
    public final IAPActivity activity;
    public final int mode;

    public PlanClickListener(IAPActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions")));
                break;
            case 1:
                // This is the same id PremiumManager uses for the monthly price, so the shown
                // price and the bought product agree.
                activity.productId = "monthly.trial3days";
                activity.monthlyCheck.setImageResource(R.drawable.ic_button_checked);
                activity.lifetimeCheck.setImageResource(R.drawable.ic_button_unchecked);
                break;
            default:
                // This matches the id behind PremiumManager.getLifetimePrice.
                activity.productId = "screenmirroring.lifetime";
                activity.monthlyCheck.setImageResource(R.drawable.ic_button_unchecked);
                activity.lifetimeCheck.setImageResource(R.drawable.ic_button_checked);
                break;
        }
    }
}
