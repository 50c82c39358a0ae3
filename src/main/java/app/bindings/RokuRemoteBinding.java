/*
 * Binds a TV remote layout that has no bound expressions. A static table assigns each view id a
 * slot, mapBindings fills a 46-slot array from the inflated root, and the private constructor
 * casts the slots to their view types and passes buttons and containers to the superclass.
 * Construction tags the root with this binding and marks it dirty; later rebinds only clear
 * dirtyFlags under this object's lock.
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

public final class RokuRemoteBinding extends FragmentRemoteRokuBinding {
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, until invalidateAll in the constructor sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        // Each index must match the slot cast in the constructor, so renumbering an id means
        // changing its cast too. Indexes must stay below the 46 passed to mapBindings.
        SparseIntArray sparseIntArray = viewIndexes;
        // Slot 0 holds the root, cast to ConstraintLayout in the constructor, so ids start at 1.
        sparseIntArray.put(R.id.iv_rm1_roku, 1);
        sparseIntArray.put(R.id.iv_rm2_roku, 2);
        sparseIntArray.put(R.id.iv_rm3_roku, 3);
        sparseIntArray.put(R.id.iv_home_roku, 4);
        sparseIntArray.put(R.id.iv_power_roku, 5);
        // Slot 6 is the first view passed to the superclass, ahead of the root.
        sparseIntArray.put(R.id.csl_home_roku, 6);
        sparseIntArray.put(R.id.guideline13, 7);
        sparseIntArray.put(R.id.guideline14, 8);
        sparseIntArray.put(R.id.constraintLayout4, 9);
        sparseIntArray.put(R.id.relativeLayout2, 10);
        sparseIntArray.put(R.id.ll_remote_left_roku, 11);
        sparseIntArray.put(R.id.ll_remote_right_roku, 12);
        sparseIntArray.put(R.id.ll_remote_up_roku, 13);
        sparseIntArray.put(R.id.ll_remote_down_roku, 14);
        sparseIntArray.put(R.id.ll_remote_ok_roku, 15);
        sparseIntArray.put(R.id.guideline16, 16);
        sparseIntArray.put(R.id.guideline17, 17);
        sparseIntArray.put(R.id.guideline19, 18);
        sparseIntArray.put(R.id.guideline20, 19);
        sparseIntArray.put(R.id.iv_mouse_roku, 20);
        sparseIntArray.put(R.id.ll_number_roku, 21);
        // The digit keys in slots 22 to 31 are cast to TextView in the constructor but are not
        // passed to the superclass.
        sparseIntArray.put(R.id.tv_one_roku, 22);
        sparseIntArray.put(R.id.tv_two_roku, 23);
        sparseIntArray.put(R.id.tv_three_roku, 24);
        sparseIntArray.put(R.id.tv_four_roku, 25);
        sparseIntArray.put(R.id.tv_five_roku, 26);
        sparseIntArray.put(R.id.tv_six_roku, 27);
        sparseIntArray.put(R.id.tv_seven_roku, 28);
        sparseIntArray.put(R.id.tv_eight_roku, 29);
        sparseIntArray.put(R.id.tv_nine_roku, 30);
        sparseIntArray.put(R.id.tv_zero_roku, 31);
        sparseIntArray.put(R.id.iv_guide_roku, 32);
        sparseIntArray.put(R.id.iv_source_roku, 33);
        sparseIntArray.put(R.id.iv_back_roku, 34);
        sparseIntArray.put(R.id.iv_exit_roku, 35);
        sparseIntArray.put(R.id.iv_vol_up_roku, 36);
        sparseIntArray.put(R.id.iv_vol_down_roku, 37);
        sparseIntArray.put(R.id.iv_record_roku, 38);
        sparseIntArray.put(R.id.iv_mute_roku, 39);
        sparseIntArray.put(R.id.iv_search_roku, 40);
        sparseIntArray.put(R.id.iv_fast_rewind_roku, 41);
        sparseIntArray.put(R.id.iv_play_pause_roku, 42);
        sparseIntArray.put(R.id.iv_fast_forward_roku, 43);
        sparseIntArray.put(R.id.iv_ch_up_roku, 44);
        sparseIntArray.put(R.id.iv_ch_down_roku, 45);
    }

    public RokuRemoteBinding(View view) {
        // Passing null for included layouts means this screen embeds no child binding; 46 is one
        // more than the highest slot, 45.
        this(view, ViewDataBinding.mapBindings(null, view, 46, null, viewIndexes));
    }

    // Views are mapped once and handed over here.
    private RokuRemoteBinding(View view, Object[] views) {
        // Argument order must match the superclass constructor exactly: slot 6, then the root,
        // then the image keys starting with slots 34, 45 and 44, followed by the number row (21)
        // and the direction pad (14, 11, 15, 12, 13). The OK key at slot 15 is a ConstraintLayout,
        // not a LinearLayout.
        super(null, view, (ConstraintLayout) views[6], (ConstraintLayout) views[0], (ImageView) views[34], (ImageView) views[45], (ImageView) views[44], (ImageView) views[35], (ImageView) views[43], (ImageView) views[41], (ImageView) views[32], (ImageView) views[4], (ImageView) views[20], (ImageView) views[39], (ImageView) views[42], (ImageView) views[5], (ImageView) views[38], (ImageView) views[1], (ImageView) views[2], (ImageView) views[3], (ImageView) views[40], (ImageView) views[33], (ImageView) views[37], (ImageView) views[36], (LinearLayout) views[21], (LinearLayout) views[14], (LinearLayout) views[11], (ConstraintLayout) views[15], (LinearLayout) views[12], (LinearLayout) views[13]);
        // Slots not passed up, such as 9, 10, the guidelines at 7, 8 and 16 to 19, and the digits
        // at 22 to 31, are only cast here. Each cast throws ClassCastException if the layout puts
        // another view type in that slot, for example anything but a TextView at slot 29.
        ConstraintLayout constraintLayout2 = (ConstraintLayout) views[9];
        ConstraintLayout constraintLayout3 = (ConstraintLayout) views[6];
        ConstraintLayout constraintLayout4 = (ConstraintLayout) views[0];
        Guideline guideline = (Guideline) views[7];
        Guideline guideline2 = (Guideline) views[8];
        Guideline guideline3 = (Guideline) views[16];
        Guideline guideline4 = (Guideline) views[17];
        Guideline guideline5 = (Guideline) views[18];
        Guideline guideline6 = (Guideline) views[19];
        ImageView imageView = (ImageView) views[34];
        ImageView imageView2 = (ImageView) views[45];
        ImageView imageView3 = (ImageView) views[44];
        ImageView imageView4 = (ImageView) views[35];
        ImageView imageView5 = (ImageView) views[43];
        ImageView imageView6 = (ImageView) views[41];
        ImageView imageView7 = (ImageView) views[32];
        ImageView imageView8 = (ImageView) views[4];
        ImageView imageView9 = (ImageView) views[20];
        ImageView imageView10 = (ImageView) views[39];
        ImageView imageView11 = (ImageView) views[42];
        ImageView imageView12 = (ImageView) views[5];
        ImageView imageView13 = (ImageView) views[38];
        ImageView imageView14 = (ImageView) views[1];
        ImageView imageView15 = (ImageView) views[2];
        ImageView imageView16 = (ImageView) views[3];
        ImageView imageView17 = (ImageView) views[40];
        ImageView imageView18 = (ImageView) views[33];
        ImageView imageView19 = (ImageView) views[37];
        ImageView imageView20 = (ImageView) views[36];
        LinearLayout linearLayout = (LinearLayout) views[21];
        LinearLayout linearLayout2 = (LinearLayout) views[14];
        LinearLayout linearLayout3 = (LinearLayout) views[11];
        ConstraintLayout constraintLayout = (ConstraintLayout) views[15];
        LinearLayout linearLayout4 = (LinearLayout) views[12];
        LinearLayout linearLayout5 = (LinearLayout) views[13];
        RelativeLayout relativeLayout = (RelativeLayout) views[10];
        TextView textView = (TextView) views[29];
        TextView textView2 = (TextView) views[26];
        TextView textView3 = (TextView) views[25];
        TextView textView4 = (TextView) views[30];
        TextView textView5 = (TextView) views[22];
        TextView textView6 = (TextView) views[28];
        TextView textView7 = (TextView) views[27];
        TextView textView8 = (TextView) views[24];
        TextView textView9 = (TextView) views[23];
        TextView textView10 = (TextView) views[31];

        // Clears the tag left on the superclass's layout view once mapping has read it.
        layout.setTag(null);
        // Lets DataBindingUtil.getBinding on the root return this binding.
        view.setTag(R.id.dataBinding, this);
        // Starts the binding dirty, with a flag value of 1, before requestRebind runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // A rebind only resets the flags; this layout has no expressions to evaluate.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use when
            // writing them.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks the binding dirty; requestRebind then schedules
            // executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
