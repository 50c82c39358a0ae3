/*
 * Binds the rate layout from four mapped slots: the root, an image, the rating bar and the
 * tvRateNow text. The private constructor passes slots 2 and 3 to the base class, tags the root
 * and calls invalidateAll(). dirtyFlags then follows a set, clear and test cycle under the
 * instance lock, as in GuideBinding.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class RateBinding extends RateBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_rate, 1);
        sparseIntArray.put(R.id.simpleRatingBar, 2);
        sparseIntArray.put(R.id.tv_rate_now, 3);
    }

    public RateBinding(View view) {
        // 4 is the root slot plus the three ids above.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
    }

    // Views are mapped once and handed over here.
    private RateBinding(View view, Object[] bindings) {
        // Slot 2, filled from simpleRatingBar, becomes the ratingBar field.
        super((Object) null, view, (ScaleRatingBar) bindings[2], (TextView) bindings[3]);
        AppCompatImageView ivRate = (AppCompatImageView) bindings[1];
        // -1 sets every bit. invalidateAll() at the end of the constructor replaces it with 1.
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
            // The flags stay nonzero until executeBindings() runs, so hasPendingBindings() returns
            // true in between.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
