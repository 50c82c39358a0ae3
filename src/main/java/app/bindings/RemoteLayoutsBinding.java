package app.bindings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.belvarex.screenmirroring2.miracast.casttv.R;

import work.model.EventDestination;

public final class RemoteLayoutsBinding extends RemoteLayoutsBaseBinding {

    /**
     * Five includes and no id map, so only slot 0, the root, and slots 1 to 5 exist.
     */
    public static final EventDestination sIncludes;
    public long dirtyFlags;

    static {
        EventDestination includedLayouts = new EventDestination(6);
        sIncludes = includedLayouts;
        // Slot-to-layout order is 1 Samsung, 2 Roku, 3 LG, 4 Fire TV, 5 Sony. The constructor
        // casts depend on this order.
        includedLayouts.M(0, new int[]{1, 2, 3, 4, 5}, new int[]{R.layout.fragment_remote_samsung, R.layout.fragment_remote_roku, R.layout.fragment_remote_lg, R.layout.fragment_remote_fire_tv, R.layout.fragment_remote_sony}, new String[]{"fragment_remote_samsung", "fragment_remote_roku", "fragment_remote_lg", "fragment_remote_fire_tv", "fragment_remote_sony"});
    }

    public RemoteLayoutsBinding(View view) {
        // 6 slots cover the root plus five includes. null stands in place of an id map.
        this(view, ViewDataBinding.I(view, 6, sIncludes, null));
    }

    // Views are mapped once and handed over here.
    private RemoteLayoutsBinding(View view, Object[] bindings) {
        // Casts follow the slot order above, not parameter order: 4 is Fire TV, 3 LG, 2 Roku, 5
        // Sony, 1 Samsung.
        super((Object) null, view, (PinButtonListener) bindings[4], ((FragmentRemoteLgBinding) bindings[3]), ((BackInvokedCallbackAdapter) bindings[2]), ((FragmentRemoteSonyBinding) bindings[5]), ((FragmentRemoteSamsungBinding) bindings[1]));
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        // Link every included layout's binding to this one.
        ViewDataBinding fireTvBinding = this.remoteFireTv;
        if (fireTvBinding != null) {
            fireTvBinding.j = this;
        }
        ViewDataBinding lgBinding = this.remoteLg;
        if (lgBinding != null) {
            lgBinding.j = this;
        }
        ViewDataBinding rokuBinding = this.remoteRoku;
        if (rokuBinding != null) {
            rokuBinding.j = this;
        }
        ViewDataBinding sonyBinding = this.remoteSony;
        if (sonyBinding != null) {
            sonyBinding.j = this;
        }
        ViewDataBinding samsungBinding = this.remoteSamsung;
        if (samsungBinding != null) {
            samsungBinding.j = this;
        }
        view.setTag(R.id.dataBinding, this);
        G();
    }

    @Override
    public final void C() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        this.remoteSamsung.D();
        this.remoteRoku.D();
        this.remoteLg.D();
        this.remoteFireTv.D();
        this.remoteSony.D();
    }

    @Override
    public final boolean F() {
        // Dirty if this binding or any of the five includes is. The includes are checked outside
        // the lock, Samsung first.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.remoteSamsung.F()) {
            return true;
        }
        if (this.remoteRoku.F()) {
            return true;
        }
        if (this.remoteLg.F()) {
            return true;
        }
        if (this.remoteFireTv.F()) {
            return true;
        }
        if (this.remoteSony.F()) {
            return true;
        }
        return false;
    }

    @Override
    public final void G() {
        synchronized (this) {
            // 32 is 1 << 5, leaving bits 0 to 4 clear. Each include's G() then runs before J().
            this.dirtyFlags = 32L;
        }
        this.remoteSamsung.G();
        this.remoteRoku.G();
        this.remoteLg.G();
        this.remoteFireTv.G();
        this.remoteSony.G();
        J();
    }

    @Override
    public final void K(androidx.lifecycle.t_2 owner) {
        super.K(owner);
        this.remoteSamsung.K(owner);
        this.remoteRoku.K(owner);
        this.remoteLg.K(owner);
        this.remoteFireTv.K(owner);
        this.remoteSony.K(owner);
    }
}
