// Stand-in for the Google Mobile Ads SDK (not served by any registry): loads nothing real, calls the app's listeners as the SDK would.
package com.google.ads.mediation.admob;

import com.google.ads.mediation.AbstractAdViewAdapter;

/** Key class for AdMob's network extras bundle (AdRequest.Builder.addNetworkExtrasBundle). */
public final class AdMobAdapter extends AbstractAdViewAdapter {
    @Override
    public void showInterstitial() {}
}
