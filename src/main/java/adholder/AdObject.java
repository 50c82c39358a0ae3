package adholder;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * One loaded native ad and the layout it is shown with: a Google NativeAd bound into layoutId, or
 * the view MAX already rendered.
 */
public final class AdObject {
    public final int layoutId;
    public final NativeAd nativeAd;
    public final View nativeView;

    public AdObject(int layoutId, NativeAd nativeAd) {
        this.layoutId = layoutId;
        this.nativeAd = nativeAd;
        this.nativeView = null;
    }

    public AdObject(int layoutId, View nativeView) {
        this.layoutId = layoutId;
        this.nativeAd = null;
        this.nativeView = nativeView;
    }
}
