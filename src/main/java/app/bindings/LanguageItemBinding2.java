/*
 * Binds the language item layout: the public constructor maps six slots once, and the private one
 * hands slots 3 to 5 to the base class, tags the root with this binding and calls invalidateAll().
 * dirtyFlags is guarded by the instance lock: invalidateAll() sets it, executeBindings() clears it
 * and hasPendingBindings() tests it.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.utils.CurvedView;

public final class LanguageItemBinding2 extends LanguageItemBaseBinding {

    /**
     * Slots 1 to 5 go to the ids, from imgLine to cbLanguageSelected; slot 0 is the
     * ConstraintLayout root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imgLine, 1);
        sparseIntArray.put(R.id.container, 2);
        sparseIntArray.put(R.id.tvName, 3);
        sparseIntArray.put(R.id.ivLanguage, 4);
        sparseIntArray.put(R.id.cbLanguageSelected, 5);
    }

    public LanguageItemBinding2(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    // Views are mapped once and handed over here.
    private LanguageItemBinding2(View view, Object[] bindings) {
        // The base constructor takes cbLanguageSelected, ivLanguage, tvName in that order, so the
        // slots are read as 5, 4, 3.
        super((Object) null, view, (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[3]);
        MaterialCardView container = (MaterialCardView) bindings[2];
        CurvedView imgLine = (CurvedView) bindings[1];
        // Starts with all bits set. invalidateAll() below resets it to 1 and then calls requestRebind().
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Stores this binding on the root under R.id.dataBinding so it can be found from the view.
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
