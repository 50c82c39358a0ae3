/*
 * Abstract binding whose five fields are the bindings of included remote layouts, not views; a
 * subclass supplies them from its mapped array. It passes 5 observable field slots to
 * ViewDataBinding, matching the number of included bindings.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RemoteLayoutsBaseBinding extends ViewDataBinding {

    public final FragmentRemoteFireTvBinding remoteFireTv;
    public final FragmentRemoteLgBinding remoteLg;
    public final FragmentRemoteRokuBinding remoteRoku;
    public final FragmentRemoteSonyBinding remoteSony;
    public final FragmentRemoteSamsungBinding remoteSamsung;

    public RemoteLayoutsBaseBinding(Object bindingComponent, View view, FragmentRemoteFireTvBinding fireTvBinding, FragmentRemoteLgBinding fragmentRemoteLgBinding, FragmentRemoteRokuBinding rokuBinding, FragmentRemoteSonyBinding fragmentRemoteSonyBinding, FragmentRemoteSamsungBinding fragmentRemoteSamsungBinding) {
        // The subclass's invalidateAll() sets 32, which is 1 << 5, one bit above this count.
        super(bindingComponent, view, 5);
        // Fields are stored in argument order, which differs from the slot order the subclass
        // reads them in.
        this.remoteFireTv = fireTvBinding;
        this.remoteLg = fragmentRemoteLgBinding;
        this.remoteRoku = rokuBinding;
        this.remoteSony = fragmentRemoteSonyBinding;
        this.remoteSamsung = fragmentRemoteSamsungBinding;
    }

}
