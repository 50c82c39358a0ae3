/*
 * Binds the views of the Fire TV remote layout to typed fields. A static table gives each view id
 * an array slot, and the public constructor has mapBindings fill a 20-slot array from the inflated
 * root. The private constructor then casts each slot and hands the views to the superclass in slot
 * order. No variables are bound, so dirtyFlags only tracks whether a rebind is pending.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.FragmentRemoteFireTvBinding;

import com.belvarex.screenmirroring2.miracast.casttv.R;

/**
 * Binding of fragment_remote_fire_tv.xml. Slot 0 is the root and the ids below take slots 1 to 19.
 */
public final class FireTvRemoteBinding extends FragmentRemoteFireTvBinding {
    /**
     * Maps each view id to its slot. The slots follow the ids in text order, so command_button10
     * gets slot 2 and command_button1 gets slot 10. If a slot changes here, the matching cast in
     * the private constructor must change with it.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 1
     * before any binding runs.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexes.put(R.id.command_button0_fire_tv, 1);
        viewIndexes.put(R.id.command_button10_fire_tv, 2);
        viewIndexes.put(R.id.command_button11_fire_tv, 3);
        viewIndexes.put(R.id.command_button13_fire_tv, 4);
        viewIndexes.put(R.id.command_button14_fire_tv, 5);
        viewIndexes.put(R.id.command_button15_fire_tv, 6);
        viewIndexes.put(R.id.command_button16_fire_tv, 7);
        viewIndexes.put(R.id.command_button17_fire_tv, 8);
        viewIndexes.put(R.id.command_button18_fire_tv, 9);
        viewIndexes.put(R.id.command_button1_fire_tv, 10);
        viewIndexes.put(R.id.command_button2_fire_tv, 11);
        viewIndexes.put(R.id.command_button3_fire_tv, 12);
        viewIndexes.put(R.id.command_button4_fire_tv, 13);
        viewIndexes.put(R.id.command_button5_fire_tv, 14);
        viewIndexes.put(R.id.command_button6_fire_tv, 15);
        viewIndexes.put(R.id.command_button7_fire_tv, 16);
        viewIndexes.put(R.id.command_button8_fire_tv, 17);
        viewIndexes.put(R.id.command_button9_fire_tv, 18);
        viewIndexes.put(R.id.touchpad_fire_tv, 19);
    }

    public FireTvRemoteBinding(View view) {
        // 20 is slot 0 for the root plus the 19 ids in the table.
        this(view, mapBindings(null, view, 20, null, viewIndexes));
    }

    private FireTvRemoteBinding(View view, Object[] views) {
        // The arguments follow slot order: slot 0 is the ConstraintLayout root, slots 1 to 18 are
        // ImageView buttons, and slot 19, the touchpad, is passed as a plain View.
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
                (ImageView) views[11],
                (ImageView) views[12],
                (ImageView) views[13],
                (ImageView) views[14],
                (ImageView) views[15],
                (ImageView) views[16],
                (ImageView) views[17],
                (ImageView) views[18],
                (View) views[19]);
        // Clears the root's tag, then tags the given view with this binding under R.id.dataBinding
        // so the binding can be looked up from its view.
        layout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so executing the bindings only clears the pending flag;
            // every read and write of dirtyFlags takes this object's lock.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
