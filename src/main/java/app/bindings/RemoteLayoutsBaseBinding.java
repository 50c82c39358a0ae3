package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RemoteLayoutsBaseBinding extends ViewDataBinding {

    public final PinButtonListener remoteFireTv;
    public final FragmentRemoteLgBinding remoteLg;
    public final BackInvokedCallbackAdapter remoteRoku;
    public final FragmentRemoteSonyBinding remoteSony;
    public final FragmentRemoteSamsungBinding remoteSamsung;

    /**
     * Parameters come in Fire TV, LG, Roku, Sony, Samsung order. This differs from the slot order
     * 1 to 5 the subclass uses.
     */
    public RemoteLayoutsBaseBinding(Object bindingComponent, View view, PinButtonListener pinButtonListener, FragmentRemoteLgBinding fragmentRemoteLgBinding, BackInvokedCallbackAdapter backInvokedCallbackAdapter, FragmentRemoteSonyBinding fragmentRemoteSonyBinding, FragmentRemoteSamsungBinding fragmentRemoteSamsungBinding) {
        // The subclass's G() sets 32, which is 1 << 5, one bit above this count.
        super(5, view, bindingComponent);
        this.remoteFireTv = pinButtonListener;
        this.remoteLg = fragmentRemoteLgBinding;
        this.remoteRoku = backInvokedCallbackAdapter;
        this.remoteSony = fragmentRemoteSonyBinding;
        this.remoteSamsung = fragmentRemoteSamsungBinding;
    }

}
