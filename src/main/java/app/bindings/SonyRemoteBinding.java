/*
 * Binding that maps fifty view ids of a ConstraintLayout-rooted layout into fixed slots and passes
 * most of them, by position, to the FragmentRemoteSonyBinding constructor. It has no bound
 * variables. Construction maps the views, tags the root with this binding and marks it dirty, and
 * a later executeBindings() only clears the flag.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class SonyRemoteBinding extends FragmentRemoteSonyBinding {
  public static final SparseIntArray viewIndexMap;

  static {
    // Slots run from 1 to 50 with no gaps, and 0 is reserved for the root layout. A new id needs
    // the next free index and a matching rise in the count passed to mapBindings.
    viewIndexMap=new SparseIntArray();
    viewIndexMap.put(R.id.iv_rm1_sony,1);
    viewIndexMap.put(R.id.iv_rm2_sony,2);
    viewIndexMap.put(R.id.iv_rm3_sony,3);
    viewIndexMap.put(R.id.iv_home_sony,4);
    viewIndexMap.put(R.id.iv_power_sony,5);
    viewIndexMap.put(R.id.csl_home_sony,6);
    viewIndexMap.put(R.id.ct1_sony,7);
    viewIndexMap.put(R.id.guideline13,8);
    viewIndexMap.put(R.id.guideline14,9);
    viewIndexMap.put(R.id.constraintLayout4,10);
    viewIndexMap.put(R.id.relativeLayout2,11);
    viewIndexMap.put(R.id.ll_remote_left_sony,12);
    viewIndexMap.put(R.id.ll_remote_right_sony,13);
    viewIndexMap.put(R.id.ll_remote_up_sony,14);
    viewIndexMap.put(R.id.ll_remote_down_sony,15);
    viewIndexMap.put(R.id.ll_remote_ok_sony,16);
    viewIndexMap.put(R.id.guideline16,17);
    viewIndexMap.put(R.id.guideline17,18);
    viewIndexMap.put(R.id.guideline19,19);
    viewIndexMap.put(R.id.guideline20,20);
    viewIndexMap.put(R.id.tv_program_red_sony,21);
    viewIndexMap.put(R.id.tv_program_green_sony,22);
    viewIndexMap.put(R.id.tv_program_yellow_sony,23);
    viewIndexMap.put(R.id.tv_program_blue_sony,24);
    viewIndexMap.put(R.id.iv_mouse_sony,25);
    viewIndexMap.put(R.id.ll_number_sony,26);
    viewIndexMap.put(R.id.tv_one_sony,27);
    viewIndexMap.put(R.id.tv_two_sony,28);
    viewIndexMap.put(R.id.tv_three_sony,29);
    viewIndexMap.put(R.id.tv_four_sony,30);
    viewIndexMap.put(R.id.tv_five_sony,31);
    viewIndexMap.put(R.id.tv_six_sony,32);
    viewIndexMap.put(R.id.tv_seven_sony,33);
    viewIndexMap.put(R.id.tv_eight_sony,34);
    viewIndexMap.put(R.id.tv_nine_sony,35);
    viewIndexMap.put(R.id.tv_zero_sony,36);
    viewIndexMap.put(R.id.iv_vol_up_sony,37);
    viewIndexMap.put(R.id.iv_vol_down_sony,38);
    viewIndexMap.put(R.id.tv_menu_sony,39);
    viewIndexMap.put(R.id.tv_mute_sony,40);
    viewIndexMap.put(R.id.tv_source_sony,41);
    viewIndexMap.put(R.id.iv_fast_rewind_sony,42);
    viewIndexMap.put(R.id.iv_skip_next_sony,43);
    viewIndexMap.put(R.id.iv_fast_forward_sony,44);
    viewIndexMap.put(R.id.iv_ch_up_sony,45);
    viewIndexMap.put(R.id.iv_ch_down_sony,46);
    viewIndexMap.put(R.id.iv_option_sony,47);
    viewIndexMap.put(R.id.iv_help_sony,48);
    viewIndexMap.put(R.id.iv_return_sony,49);
    viewIndexMap.put(R.id.iv_audio_sony,50);
  }

  /**
   * Starts at -1L, which has all 64 bits set, so hasPendingBindings() reports pending work until executeBindings() clears it.
   */
  public long dirtyFlags = -1L;

  // No bound variables: only the dirty flags are cleared.
  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags=0L;
    }
  }

  /**
   * Reads the flags under the same lock that executeBindings() and invalidateAll() write under.
   */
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
      // 1L rather than the initial -1L still counts as dirty; only zero means clean.
      dirtyFlags=1L;
    }
    // Schedules a rebind. Because the flag is already set, hasPendingBindings() returns true until
    // that rebind runs.
    requestRebind();
  }

  public SonyRemoteBinding(View root) {
    // 51 slots hold indices 0 to 50. The count must stay one above the highest index in
    // viewIndexMap, or the last id would not fit.
    this(root, ViewDataBinding.mapBindings(null, root, 51, null, viewIndexMap));
  }
  private SonyRemoteBinding(View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order, so each one must
    // be read through viewIndexMap. For example, bindings[50] holds iv_audio_sony and goes third,
    // and bindings[6] holds csl_home_sony and goes first. Casts follow the real view class, not
    // the id prefix: tv_menu_sony at slot 39 is cast to ImageView and ll_remote_ok_sony at slot 16
    // to ConstraintLayout. Changing such a view's type in the layout makes its cast throw
    // ClassCastException here.
    super(null, root, (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[0], (ImageView) bindings[50], (ImageView) bindings[46], (ImageView) bindings[45], (ImageView) bindings[44], (ImageView) bindings[42], (ImageView) bindings[48], (ImageView) bindings[4], (ImageView) bindings[25], (ImageView) bindings[47], (ImageView) bindings[5], (ImageView) bindings[49], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[43], (ImageView) bindings[38], (ImageView) bindings[37], (LinearLayout) bindings[26], (LinearLayout) bindings[15], (LinearLayout) bindings[12], (ConstraintLayout) bindings[16], (LinearLayout) bindings[13], (LinearLayout) bindings[14], (TextView) bindings[34], (TextView) bindings[31], (TextView) bindings[30], (ImageView) bindings[39], (ImageView) bindings[40], (TextView) bindings[35], (TextView) bindings[27], (ImageView) bindings[24], (ImageView) bindings[22], (ImageView) bindings[21], (ImageView) bindings[23], (TextView) bindings[33], (TextView) bindings[32], (ImageView) bindings[41], (TextView) bindings[29], (TextView) bindings[28], (TextView) bindings[36]);
    // layout is inherited from FragmentRemoteSonyBinding and filled by the super call above. Its
    // tag is cleared once mapping is done.
    this.layout.setTag(null);
    // Stored under R.id.dataBinding so DataBindingUtil.getBinding() called on the root finds this
    // object.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
}
