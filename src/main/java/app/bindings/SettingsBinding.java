package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvarex.screenmirroring2.miracast.casttv.R;

/**
 * Binds the settings screen. Only slot 0, the root, is read here; it must be a ConstraintLayout or
 * the cast throws.
 */
public final class SettingsBinding extends BaseBinding {
  public static final SparseIntArray viewIndexMap;

  static {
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
  public final void C() {
    synchronized(this) {
      dirtyFlags=0L;
    }
  }

  @Override
  public final boolean F() {
    synchronized(this) {
      if(dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void G() {
    synchronized(this) {
      dirtyFlags=1L;
    }
    J();
  }

  public SettingsBinding(View root) {
    // The count 9 is one past the highest slot, 8, in viewIndexMap.
    this(root, androidx.databinding.e_2.I(root, 9, null, viewIndexMap));
  }
  private SettingsBinding(View root, Object[] bindings) {
    super(null, root);
    ((ConstraintLayout)bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    G();
  }
}
