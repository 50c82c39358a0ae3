/*
 * Binds a layout whose root FrameLayout holds a ViewPager2. mapBindings fills two slots: slot 1
 * goes to the superclass as viewPager, and slot 0 is kept as pagerFrame. There are no bound
 * expressions, so dirtyFlags, guarded by this object's lock, only records whether a rebind is
 * pending.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class ViewPagerBinding extends AbstractViewPagerBinding {
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final FrameLayout pagerFrame;

    static {
        SparseIntArray sparseIntArray = viewIndexes;
        // Slot 0 is the root, so the pager takes slot 1 and mapBindings needs 2 slots.
        sparseIntArray.put(R.id.view_pager2, 1);
    }

    public ViewPagerBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, viewIndexes));
    }

    // Views are mapped once and handed over here.
    private ViewPagerBinding(View view, Object[] views) {
        super((Object) null, view, (ViewPager2) views[1]);
        FrameLayout frameLayout = (FrameLayout) views[0];
        this.pagerFrame = frameLayout;
        // Clears the root's mapping tag once mapBindings has read it.
        frameLayout.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        // Starts the binding dirty, with a flag value of 1, before requestRebind runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 1 marks the binding dirty; requestRebind then schedules executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
