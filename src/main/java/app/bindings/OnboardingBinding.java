/*
 * Binds the onboarding layout, whose id-to-slot map matches the nine entries of GuideBinding. The
 * public constructor maps ten slots once; the private one gives slots 1 and 9 to the base class,
 * clears the root's tag, stores this binding on the root and calls invalidateAll().
 * invalidateAll() sets dirtyFlags to 1 and requests a rebind, executeBindings() resets it to 0,
 * and hasPendingBindings() returns whether it is nonzero, each under the instance lock.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class OnboardingBinding extends OnboardingBaseBinding {

    /**
     * Slot index for each view id; slots 1 to 9 are taken, and slot 0 is the ConstraintLayout root
     * read in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.img_guide, 1);
        sparseIntArray.put(R.id.tv_title, 2);
        sparseIntArray.put(R.id.tv_sub_text, 3);
        sparseIntArray.put(R.id.ll_circle, 4);
        sparseIntArray.put(R.id.view_1, 5);
        sparseIntArray.put(R.id.view_2, 6);
        sparseIntArray.put(R.id.view_3, 7);
        sparseIntArray.put(R.id.view_4, 8);
        sparseIntArray.put(R.id.tv_get_start, 9);
    }

    public OnboardingBinding(View view) {
        // 10 covers slot 0 and the nine id slots; the array comes back indexed by those slots.
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, sViewsWithIds));
    }

    // Views are mapped once and handed over here.
    private OnboardingBinding(View view, Object[] bindings) {
        // The cast throws ClassCastException if slot 1 or slot 9 holds another view type.
        super((Object) null, view, (AppCompatImageView) bindings[1], (TextView) bindings[9]);
        LinearLayout llCircle = (LinearLayout) bindings[4];
        TextView tvSubText = (TextView) bindings[3];
        TextView tvTitle = (TextView) bindings[2];
        AppCompatImageView view1 = (AppCompatImageView) bindings[5];
        AppCompatImageView view2 = (AppCompatImageView) bindings[6];
        AppCompatImageView view3 = (AppCompatImageView) bindings[7];
        AppCompatImageView view4 = (AppCompatImageView) bindings[8];
        // -1 marks every bit dirty. invalidateAll() at the end narrows it to 1 before calling requestRebind().
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Dirty means any bit is set. executeBindings() is the only method here that clears it.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
