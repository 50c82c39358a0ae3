/*
 * Binding over a ConstraintLayout root with eight id-mapped children and no bound variables. Its
 * constructor maps the views, clears the root's mapping tag, registers itself on the root and
 * marks itself dirty. executeBindings() only resets dirtyFlags, so the first scheduled rebind
 * simply clears the pending state.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class SettingsBinding extends BaseBinding {
  public static final SparseIntArray viewIndexMap;

  static {
    // Indices 1 through 8; slot 0 stays reserved for the root ConstraintLayout.
    viewIndexMap=new SparseIntArray();
    viewIndexMap.put(R.id.iv_back,1);
    viewIndexMap.put(R.id.tv_setting,2);
    viewIndexMap.put(R.id.ln_premium,3);
    viewIndexMap.put(R.id.ln_languages,4);
    viewIndexMap.put(R.id.ln_htu,5);
    viewIndexMap.put(R.id.ln_share,6);
    viewIndexMap.put(R.id.ln_rate_app,7);
    viewIndexMap.put(R.id.ln_privacy_policy,8);
  }

  public long dirtyFlags = -1L;

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags=0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // True whenever any bit of dirtyFlags is set. After construction this lasts until
    // executeBindings() runs.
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
      dirtyFlags=1L;
    }
    requestRebind();
  }

  public SettingsBinding(View root) {
    // Nine slots: the root at 0 and the ids mapped to 1 through 8.
    this(root, ViewDataBinding.mapBindings(null, root, 9, null, viewIndexMap));
  }
  private SettingsBinding(View root, Object[] bindings) {
    super(null, root);
    ((ConstraintLayout)bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
}
