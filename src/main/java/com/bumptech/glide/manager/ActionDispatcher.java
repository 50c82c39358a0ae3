package com.bumptech.glide.manager;

import java.util.List;

import billing.MetricName;
import purchase.PurchaseUpdateListener;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.sub.IAPActivity;

/**
 * The purchase screen's billing callback (kind 22): a purchase that billing reports as made shows
 * the success dialog, whose button closes the purchase screen.
 */
public final class ActionDispatcher implements PurchaseUpdateListener {
    public final Object target;
    public final int kind;

    public ActionDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onPurchasesUpdated(MetricName result, List purchases) {
        if (result.responseCode == 0 && purchases != null && !purchases.isEmpty()) {
            IAPActivity activity = (IAPActivity) target;
            new n_2(activity, kind).showIapDialog();
        }
    }
}
