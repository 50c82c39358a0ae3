/*
 * Binds a TV remote layout with no bound expressions. A static table gives each view id a slot,
 * mapBindings fills a 51-slot array from the root, and the private constructor casts the slots and
 * passes buttons, containers, digit keys and colour keys to the superclass. Construction tags the
 * root with this binding and marks it dirty; rebinds only clear dirtyFlags under this object's
 * lock.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class SmartRemoteBinding extends FragmentRemoteSamsungBinding {
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        // Each index must match the slot cast in the constructor. Indexes must stay below the 51
        // passed to mapBindings.
        SparseIntArray sparseIntArray = viewIndexes;
        // Slot 0 holds the root, cast to ConstraintLayout in the constructor, so ids start at 1.
        sparseIntArray.put(R.id.iv_rm1_ss, 1);
        sparseIntArray.put(R.id.iv_rm2_ss, 2);
        sparseIntArray.put(R.id.iv_rm3_ss, 3);
        sparseIntArray.put(R.id.iv_home_ss, 4);
        sparseIntArray.put(R.id.iv_power_ss, 5);
        sparseIntArray.put(R.id.csl_home_ss, 6);
        // Slots 7 to 10 are passed to the superclass as LinearLayouts, after the direction pad.
        sparseIntArray.put(R.id.ll_exit_ss, 7);
        sparseIntArray.put(R.id.ll_info_ss, 8);
        sparseIntArray.put(R.id.ll_return_ss, 9);
        sparseIntArray.put(R.id.ll_tools_ss, 10);
        // Slots 11 to 15 and the guidelines at 21 to 24 are only cast in the constructor and never
        // passed to the superclass.
        sparseIntArray.put(R.id.ct1_ss, 11);
        sparseIntArray.put(R.id.guideline13, 12);
        sparseIntArray.put(R.id.guideline14, 13);
        sparseIntArray.put(R.id.constraintLayout4, 14);
        sparseIntArray.put(R.id.relativeLayout2, 15);
        sparseIntArray.put(R.id.ll_remote_left_ss, 16);
        sparseIntArray.put(R.id.ll_remote_right_ss, 17);
        sparseIntArray.put(R.id.ll_remote_up_ss, 18);
        sparseIntArray.put(R.id.ll_remote_down_ss, 19);
        sparseIntArray.put(R.id.ll_remote_ok_ss, 20);
        sparseIntArray.put(R.id.guideline16, 21);
        sparseIntArray.put(R.id.guideline17, 22);
        sparseIntArray.put(R.id.guideline19, 23);
        sparseIntArray.put(R.id.guideline20, 24);
        sparseIntArray.put(R.id.iv_mouse_ss, 25);
        sparseIntArray.put(R.id.ll_number_ss, 26);
        sparseIntArray.put(R.id.tv_one_ss, 27);
        sparseIntArray.put(R.id.tv_two_ss, 28);
        sparseIntArray.put(R.id.tv_three_ss, 29);
        sparseIntArray.put(R.id.tv_four_ss, 30);
        sparseIntArray.put(R.id.tv_five_ss, 31);
        sparseIntArray.put(R.id.tv_six_ss, 32);
        sparseIntArray.put(R.id.tv_seven_ss, 33);
        sparseIntArray.put(R.id.tv_eight_ss, 34);
        sparseIntArray.put(R.id.tv_nine_ss, 35);
        sparseIntArray.put(R.id.tv_zero_ss, 36);
        // Slots 37 to 40 are cast to ImageView, unlike the TextView digits at 27 to 36.
        sparseIntArray.put(R.id.tv_program_red_ss, 37);
        sparseIntArray.put(R.id.tv_program_green_ss, 38);
        sparseIntArray.put(R.id.tv_program_yellow_ss, 39);
        sparseIntArray.put(R.id.tv_program_blue_ss, 40);
        sparseIntArray.put(R.id.iv_vol_up_ss, 41);
        sparseIntArray.put(R.id.iv_vol_down_ss, 42);
        sparseIntArray.put(R.id.iv_menu_ss, 43);
        sparseIntArray.put(R.id.iv_mute_ss, 44);
        sparseIntArray.put(R.id.iv_ch_list_ss, 45);
        sparseIntArray.put(R.id.iv_ch_app_ss, 46);
        sparseIntArray.put(R.id.iv_source_ss, 47);
        sparseIntArray.put(R.id.iv_record_ss, 48);
        sparseIntArray.put(R.id.iv_ch_up_ss, 49);
        sparseIntArray.put(R.id.iv_ch_down_ss, 50);
    }

    public SmartRemoteBinding(View view) {
        // No included layouts, so there is no child binding; 51 is one more than the highest slot,
        // 50.
        this(view, ViewDataBinding.mapBindings(null, view, 51, null, viewIndexes));
    }

    // Views are mapped once and handed over here.
    private SmartRemoteBinding(View view, Object[] views) {
        // Argument order must match the superclass constructor: slot 6, then the root, sixteen
        // image keys, ten containers (with the OK key at 20 being a ConstraintLayout), then digits
        // and colour keys interleaved, for example 34, 31, 30, 35, 27 before the colour keys 40,
        // 38, 37, 39. A swapped pair of same-typed slots compiles and runs but binds the wrong
        // button.
        super(null, view, (ConstraintLayout) views[6], (ConstraintLayout) views[0], (ImageView) views[46], (ImageView) views[50], (ImageView) views[45], (ImageView) views[49], (ImageView) views[4], (ImageView) views[43], (ImageView) views[25], (ImageView) views[44], (ImageView) views[5], (ImageView) views[48], (ImageView) views[1], (ImageView) views[2], (ImageView) views[3], (ImageView) views[47], (ImageView) views[42], (ImageView) views[41], (LinearLayout) views[7], (LinearLayout) views[8], (LinearLayout) views[26], (LinearLayout) views[19], (LinearLayout) views[16], (ConstraintLayout) views[20], (LinearLayout) views[17], (LinearLayout) views[18], (LinearLayout) views[9], (LinearLayout) views[10], (TextView) views[34], (TextView) views[31], (TextView) views[30], (TextView) views[35], (TextView) views[27], (ImageView) views[40], (ImageView) views[38], (ImageView) views[37], (ImageView) views[39], (TextView) views[33], (TextView) views[32], (TextView) views[29], (TextView) views[28], (TextView) views[36]);
        // These casts check each slot's view type; a layout change that puts another type in a
        // slot makes construction fail with ClassCastException.
        ConstraintLayout constraintLayout2 = (ConstraintLayout) views[14];
        ConstraintLayout constraintLayout3 = (ConstraintLayout) views[6];
        ConstraintLayout constraintLayout4 = (ConstraintLayout) views[11];
        ConstraintLayout constraintLayout5 = (ConstraintLayout) views[0];
        Guideline guideline = (Guideline) views[12];
        Guideline guideline2 = (Guideline) views[13];
        Guideline guideline3 = (Guideline) views[21];
        Guideline guideline4 = (Guideline) views[22];
        Guideline guideline5 = (Guideline) views[23];
        Guideline guideline6 = (Guideline) views[24];
        ImageView imageView = (ImageView) views[46];
        ImageView imageView2 = (ImageView) views[50];
        ImageView imageView3 = (ImageView) views[45];
        ImageView imageView4 = (ImageView) views[49];
        ImageView imageView5 = (ImageView) views[4];
        ImageView imageView6 = (ImageView) views[43];
        ImageView imageView7 = (ImageView) views[25];
        ImageView imageView8 = (ImageView) views[44];
        ImageView imageView9 = (ImageView) views[5];
        ImageView imageView10 = (ImageView) views[48];
        ImageView imageView11 = (ImageView) views[1];
        ImageView imageView12 = (ImageView) views[2];
        ImageView imageView13 = (ImageView) views[3];
        ImageView imageView14 = (ImageView) views[47];
        ImageView imageView15 = (ImageView) views[42];
        ImageView imageView16 = (ImageView) views[41];
        LinearLayout linearLayout = (LinearLayout) views[7];
        LinearLayout linearLayout2 = (LinearLayout) views[8];
        LinearLayout linearLayout3 = (LinearLayout) views[26];
        LinearLayout linearLayout4 = (LinearLayout) views[19];
        LinearLayout linearLayout5 = (LinearLayout) views[16];
        ConstraintLayout constraintLayout = (ConstraintLayout) views[20];
        LinearLayout linearLayout6 = (LinearLayout) views[17];
        LinearLayout linearLayout7 = (LinearLayout) views[18];
        LinearLayout linearLayout8 = (LinearLayout) views[9];
        LinearLayout linearLayout9 = (LinearLayout) views[10];
        RelativeLayout relativeLayout = (RelativeLayout) views[15];

        // Clears the tag on the superclass's layout view after mapping has used it.
        layout.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding can find it.
        view.setTag(R.id.dataBinding, this);
        // Starts the binding dirty, with a flag value of 1, before requestRebind runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound from expressions, so executing only resets the flags.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock used by invalidateAll and executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A non-zero value marks the binding dirty until the scheduled rebind clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
