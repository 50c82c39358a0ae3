/*
 * Binding over a RelativeLayout root with four id-mapped children and no bound variables.
 * Construction maps the views, clears the root's mapping tag, tags the root with this binding and
 * marks it dirty. executeBindings() then only resets the flag.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.RelativeLayout;

import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class LanguageItemBinding extends BaseBinding {
  public static final SparseIntArray viewIndexMap;

  static {
    // Indices 1 to 4 follow slot 0, which holds the root.
    viewIndexMap=new SparseIntArray();
    viewIndexMap.put(R.id.container,1);
    viewIndexMap.put(R.id.img_language,2);
    viewIndexMap.put(R.id.tv_title_language,3);
    viewIndexMap.put(R.id.rb_active,4);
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
      // Set under the lock before requestRebind(), so hasPendingBindings() stays true until the
      // rebind runs.
      dirtyFlags=1L;
    }
    requestRebind();
  }

  public LanguageItemBinding(View root) {
    // Five slots: index 0 for the root RelativeLayout and indices 1 to 4 for the ids in
    // viewIndexMap.
    this(root, ViewDataBinding.mapBindings(null, root, 5, null, viewIndexMap));
  }
  private LanguageItemBinding(View root, Object[] bindings) {
    super(null, root);
    ((RelativeLayout)bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
}
