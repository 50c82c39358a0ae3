/*
 * Concrete LanguageCardBinding for a ConstraintLayout-rooted layout with no bound variables. The
 * constructor runs mapBindings with viewIndexMap, passes the found views up by slot, registers
 * this binding on the root and marks it dirty. After that, executeBindings() only clears
 * dirtyFlags, because there are no values to push into the views.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.belvarex.screenmirroring2.miracast.casttv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LanguageExpandableBinding extends LanguageCardBinding {
  public static final SparseIntArray viewIndexMap;

  static {
    // Maps each view id to its index in the array that mapBindings returns. No id uses 0, because
    // that slot holds the root layout.
    viewIndexMap=new SparseIntArray();
    viewIndexMap.put(R.id.container,1);
    viewIndexMap.put(R.id.ivLanguage,2);
    viewIndexMap.put(R.id.tvLanguageName,3);
    viewIndexMap.put(R.id.tvLanguageDescription,4);
    viewIndexMap.put(R.id.layoutTools,5);
    viewIndexMap.put(R.id.flSubThumbContainer,6);
    viewIndexMap.put(R.id.ivSubLanguage1,7);
    viewIndexMap.put(R.id.ivSubLanguage2,8);
    viewIndexMap.put(R.id.ivSubLanguage3,9);
    viewIndexMap.put(R.id.ivSubLanguage4,10);
    viewIndexMap.put(R.id.btnDropDown,11);
    viewIndexMap.put(R.id.cbLanguageSelected,12);
    viewIndexMap.put(R.id.line,13);
    viewIndexMap.put(R.id.rvSubItems,14);
  }

  /**
   * All bits are set at first, so a fresh binding counts as pending until executeBindings() runs.
   */
  public long dirtyFlags = -1L;

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags=0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Any non-zero value means dirty. It is written under the lock before requestRebind(), so
      // the scheduled rebind already sees pending work.
      dirtyFlags=1L;
    }
    requestRebind();
  }

  public LanguageExpandableBinding(View root) {
    // The count 15 must exceed the highest index in viewIndexMap, which is 14, or that view would
    // not fit in the returned array.
    this(root, ViewDataBinding.mapBindings(null, root, 15, null, viewIndexMap));
  }
  private LanguageExpandableBinding(View root, Object[] bindings) {
    // Arguments are matched through viewIndexMap. For example, tvLanguageDescription sits at slot
    // 4 and becomes descriptionText, and tvLanguageName at slot 3 becomes nameText. Each cast
    // throws ClassCastException if the layout holds a different view class.
    super(null, root,(AppCompatImageView)bindings[11]
        ,(AppCompatImageView)bindings[12]
        ,(MaterialCardView)bindings[1]
        ,(FrameLayout)bindings[6]
        ,(CircleImageView)bindings[2]
        ,(View)bindings[13]
        ,(RecyclerView)bindings[14]
        ,(TextView)bindings[4]
        ,(TextView)bindings[3]
        );
    ((ConstraintLayout)bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this object.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
}
