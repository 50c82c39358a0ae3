/*
 * Binds the views of the LG remote layout to typed fields. A static table gives each of 38 view
 * ids an array slot, and the public constructor has mapBindings fill a 39-slot array from the
 * inflated root. The private constructor casts each slot and passes the views to the superclass in
 * slot order. dirtyFlags only records whether a rebind is pending, because no variables are bound.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.FragmentRemoteLgBinding;

import com.belvarex.screenmirroring2.miracast.casttv.R;

/**
 * Binding of fragment_remote_lg.xml. Slot 0 is the root and the ids below take slots 1 to 38.
 */
public final class LgRemoteBinding extends FragmentRemoteLgBinding {
    /**
     * Maps each view id to its slot, and the order is not numeric. tv_key_button2, 13 and 24 take
     * slots 1 to 3, the touchpad takes slot 11, and remote_button0 and remote_button1 come last at
     * 37 and 38. The casts in the private constructor depend on these exact slots.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Holds every bit set until the constructor's call to invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexes.put(R.id.tv_key_button2_lg, 1);
        viewIndexes.put(R.id.tv_key_button13_lg, 2);
        viewIndexes.put(R.id.tv_key_button24_lg, 3);
        viewIndexes.put(R.id.remote_button2_lg, 4);
        viewIndexes.put(R.id.remote_button3_lg, 5);
        viewIndexes.put(R.id.remote_button4_lg, 6);
        viewIndexes.put(R.id.remote_button5_lg, 7);
        viewIndexes.put(R.id.remote_button6_lg, 8);
        viewIndexes.put(R.id.remote_button7_lg, 9);
        viewIndexes.put(R.id.remote_button8_lg, 10);
        viewIndexes.put(R.id.touchpad_lg, 11);
        viewIndexes.put(R.id.tv_key_button3_lg, 12);
        viewIndexes.put(R.id.tv_key_button4_lg, 13);
        viewIndexes.put(R.id.tv_key_button5_lg, 14);
        viewIndexes.put(R.id.tv_key_button6_lg, 15);
        viewIndexes.put(R.id.tv_key_button7_lg, 16);
        viewIndexes.put(R.id.tv_key_button8_lg, 17);
        viewIndexes.put(R.id.tv_key_button9_lg, 18);
        viewIndexes.put(R.id.tv_key_button10_lg, 19);
        viewIndexes.put(R.id.tv_key_button11_lg, 20);
        viewIndexes.put(R.id.tv_key_button12_lg, 21);
        viewIndexes.put(R.id.tv_key_button14_lg, 22);
        viewIndexes.put(R.id.tv_key_button15_lg, 23);
        viewIndexes.put(R.id.tv_key_button16_lg, 24);
        viewIndexes.put(R.id.tv_key_button17_lg, 25);
        viewIndexes.put(R.id.tv_key_button18_lg, 26);
        viewIndexes.put(R.id.tv_key_button19_lg, 27);
        viewIndexes.put(R.id.tv_key_button20_lg, 28);
        viewIndexes.put(R.id.tv_key_button21_lg, 29);
        viewIndexes.put(R.id.tv_key_button22_lg, 30);
        viewIndexes.put(R.id.tv_key_button23_lg, 31);
        viewIndexes.put(R.id.tv_key_button25_lg, 32);
        viewIndexes.put(R.id.tv_key_button26_lg, 33);
        viewIndexes.put(R.id.tv_key_button27_lg, 34);
        viewIndexes.put(R.id.tv_key_button28_lg, 35);
        viewIndexes.put(R.id.tv_key_button29_lg, 36);
        viewIndexes.put(R.id.remote_button0_lg, 37);
        viewIndexes.put(R.id.remote_button1_lg, 38);
    }

    public LgRemoteBinding(View view) {
        // 39 is slot 0 for the root plus the 38 ids in the table, so the highest index read is 38.
        this(view, mapBindings(null, view, 39, null, viewIndexes));
    }

    private LgRemoteBinding(View view, Object[] views) {
        // Slot 0 is cast to the ConstraintLayout root, and each slot from 1 to 38 is cast to
        // ImageView except slot 11, the touchpad, which is passed as a plain View. Moving the
        // touchpad to another slot would make one of these casts fail.
        super(null, view, (ConstraintLayout) views[0],
                (ImageView) views[1],
                (ImageView) views[2],
                (ImageView) views[3],
                (ImageView) views[4],
                (ImageView) views[5],
                (ImageView) views[6],
                (ImageView) views[7],
                (ImageView) views[8],
                (ImageView) views[9],
                (ImageView) views[10],
                (View) views[11],
                (ImageView) views[12],
                (ImageView) views[13],
                (ImageView) views[14],
                (ImageView) views[15],
                (ImageView) views[16],
                (ImageView) views[17],
                (ImageView) views[18],
                (ImageView) views[19],
                (ImageView) views[20],
                (ImageView) views[21],
                (ImageView) views[22],
                (ImageView) views[23],
                (ImageView) views[24],
                (ImageView) views[25],
                (ImageView) views[26],
                (ImageView) views[27],
                (ImageView) views[28],
                (ImageView) views[29],
                (ImageView) views[30],
                (ImageView) views[31],
                (ImageView) views[32],
                (ImageView) views[33],
                (ImageView) views[34],
                (ImageView) views[35],
                (ImageView) views[36],
                (ImageView) views[37],
                (ImageView) views[38]);
        // Clears the root's tag and tags the given view with this binding under R.id.dataBinding
        // so the binding can be found from its view.
        layout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Leaves a rebind pending, so hasPendingBindings is true until executeBindings clears it.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so executing only resets the flag under this object's
            // lock.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true for any nonzero value, which covers both the initial -1 and the 1 set
            // by invalidateAll.
            return this.dirtyFlags != 0L;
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
