/*
 * Runs one of three posted jobs chosen by kind. first and second are cast according to kind, so a
 * task built with the wrong objects fails with ClassCastException when it runs. A kind other than
 * 12, 16 or 29 does nothing.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.AddIPTVActivity;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Collection;

import app.core.TransportRegistry;
import app.glide.NetworkPreferences;
import app.registrar.DiscoveryController;
import app.transport.ChannelFactory;

import app.ads.callbacks.SplashAdManager;
import ui.adapter.IptvAdapter;

/**
 * The app's posted-task runnable (merged into this package). kind 12 checks a native ad's media
 * view size a second after inflation; kind 16 hands a network state change (NetworkStateReceiver,
 * on the platform's handler thread) to every explorer and every external channel factory; kind 29
 * shows the loaded IPTV playlists on AddIPTVActivity.
 */
public final class PostedTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PostedTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12: {
                NativeAdView adView = (NativeAdView) second;
                View media = adView.getMediaView();
                // The manager's context is preferred; the ad view's own context fills in when it
                // is null.
                Context context = ((SplashAdManager) first).context;
                if (context == null) {
                    context = adView.getContext();
                }
                // 120dp in pixels: at a density of 2.0 that is 240px, and a media view under it in
                // either dimension is only logged, not resized.
                float sizeMin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, context.getResources().getDisplayMetrics());
                Log.d("GamAd", "Native w/h media : " + media.getWidth() + "/" + media.getHeight());
                if (media.getWidth() < sizeMin || media.getHeight() < sizeMin) {
                    Log.w("GamAd", "Size media native not valid, minimum " + sizeMin + "px");
                }
                return;
            }
            case 16: {
                NetworkPreferences state = (NetworkPreferences) second;
                // Explorers are updated whether or not a transport registry exists.
                for (DiscoveryController explorer : (Collection<DiscoveryController>) androidx.fragment.app.ExplorerManager.allExplorers()) {
                    explorer.setListener(state);
                }
                TransportRegistry registry = TransportRegistry.getInstance();
                // A null registry skips the channel factories, but the explorers above have
                // already been given the state.
                if (registry != null) {
                    for (ChannelFactory channelFactory : registry.channelFactories.values()) {
                        channelFactory.configure(state);
                    }
                }
                return;
            }
            case 29: {
                AddIPTVActivity activity = (AddIPTVActivity) first;
                // Replaces any existing adapter; second has to be the list of loaded playlists.
                activity.iptvRecyclerView.setAdapter(new IptvAdapter(activity, 1, (ArrayList) second));
                return;
            }
        }
    }
}
