/*
 * Base data binding shared by remote-style screens, holding seven typed views that subclasses such
 * as LanguageSelectBinding map and pass to the constructor, which stores them in parameter order.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RemoteBaseBinding extends ViewDataBinding {

    public final FrameLayout adFrame;
    public final RelativeLayout bottomBar;
    public final FrameLayout contentFrame;
    public final AppCompatImageView iconImage;
    public final RecyclerView recyclerView;
    public final ShimmerAdBinding adsShimmer;
    public final RelativeLayout topBar;

    public RemoteBaseBinding(Object obj, View view, FrameLayout frameLayout, AppCompatImageView appCompatImageView, RelativeLayout relativeLayout, RecyclerView recyclerView, RelativeLayout relativeLayout2, ShimmerAdBinding shimmerAdBinding, FrameLayout frameLayout2) {
        // The 1 reserves one observable-field slot in ViewDataBinding; views are stored as given,
        // so a wrong order at the call site puts views in the wrong fields.
        super(obj, view, 1);
        this.contentFrame = frameLayout;
        this.iconImage = appCompatImageView;
        this.topBar = relativeLayout;
        this.recyclerView = recyclerView;
        this.bottomBar = relativeLayout2;
        this.adsShimmer = shimmerAdBinding;
        this.adFrame = frameLayout2;
    }
}
