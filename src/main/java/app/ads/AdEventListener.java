/*
 * Stores each loaded ad in a static slot on MediaUtils, choosing the slot by the event type fixed
 * at construction. Interstitial holders go to slots for types 1 and 2, and ad objects go to slots
 * for types 3 to 11. For types 5, 6 and 9, the AdStateListener registered in MediaUtils is told
 * when the ad loads and when it is dismissed.
 */
package app.ads;

import android.util.Log;

import app.media.MediaUtils;

import actions.ActivityAction;
import adholder.AdObject;

public final class AdEventListener extends ActivityAction {

	/**
	 * Any value outside 1 to 11 makes every callback a no-op.
	 */
	public final int eventType;

	public AdEventListener(int eventType) {
		this.eventType = eventType;
	}

	@Override
	public final void onInterstitialLoaded(AdSlotHolder adSlotHolder) {
		switch (eventType) {
			case 1:
				Log.d("TAG", "onInterstitialLoad: interback");
				MediaUtils.backInterstitial = adSlotHolder;
				break;
			case 2:
				Log.d("TAG", "onInterstitialLoad: inter search");
				MediaUtils.bannerAd = adSlotHolder;
				break;
		}
	}

	@Override
	public final void onAdLoaded(AdObject adObject) {
		switch (eventType) {
			case 3:
				MediaUtils.interstitialAd = adObject;
				break;
			case 4:
				MediaUtils.rewardedAd = adObject;
				break;
			case 5:
				MediaUtils.mirroringNativeAd = adObject;
				// The listener is read at callback time, so a null one still stores the ad.
				AdStateListener adCallback = MediaUtils.noNetworkCallback;
				if (adCallback != null) {
					adCallback.onLoaded();
				}
				break;
			case 6:
				MediaUtils.screenMirrorNativeAd = adObject;
				AdStateListener adCallback2 = MediaUtils.noNetworkCallback;
				if (adCallback2 != null) {
					adCallback2.onLoaded();
				}

				break;
			case 7:
				MediaUtils.guideNativeAd = adObject;
				break;
			case 8:
				MediaUtils.secondGuideNativeAd = adObject;
				break;
			case 9:
				MediaUtils.nativeAd = adObject;
				AdStateListener adCallback1 = MediaUtils.loadingCallback;
				if (adCallback1 != null) {
					adCallback1.onLoaded();
				}

				break;

			// Types 10 and 11 fill the same slots as 6 and 5 but notify no listener.
			case 10:
				MediaUtils.screenMirrorNativeAd = adObject;
				break;
			case 11:
				MediaUtils.mirroringNativeAd = adObject;
				break;
		}
	}

	@Override
	public final void onAdDismissed() {
		// Only types 5, 6 and 9 react to dismissal.
		switch (eventType) {
			case 5:

				AdStateListener adCallback = MediaUtils.noNetworkCallback;
				if (adCallback != null) {
					adCallback.onDismissed();
				}
				break;
			case 6:

				AdStateListener adCallback2 = MediaUtils.noNetworkCallback;
				if (adCallback2 != null) {
					adCallback2.onDismissed();
				}
				break;

			case 9:

				AdStateListener adCallback1 = MediaUtils.loadingCallback;
				if (adCallback1 != null) {
					adCallback1.onDismissed();
				}
				break;
		}
	}
}
