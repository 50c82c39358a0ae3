/*
 * Binds a RelativeLayout root that includes five remote layouts and has no views mapped by id. The
 * public constructor maps six slots through sIncludes; the private one casts slots 1 to 5 into the
 * base fields, links each as a contained binding, tags the root and calls invalidateAll().
 * invalidateAll(), executeBindings(), hasPendingBindings() and setLifecycleOwner() each handle
 * this binding and then the five includes in slot order, from remoteSamsung to remoteSony.
 */
package app.bindings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.belvarex.screenmirroring2.miracast.casttv.R;


public final class RemoteLayoutsBinding extends RemoteLayoutsBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long dirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includedLayouts;
        // All five includes sit under root slot 0, and the i-th layout name fills slot i+1, so
        // slot 1 is remoteSamsung and slot 5 is remoteSony.
        includedLayouts.setIncludes(0, new String[]{"fragment_remote_samsung", "fragment_remote_roku", "fragment_remote_lg", "fragment_remote_fire_tv", "fragment_remote_sony"}, new int[]{1, 2, 3, 4, 5}, new int[]{R.layout.fragment_remote_samsung, R.layout.fragment_remote_roku, R.layout.fragment_remote_lg, R.layout.fragment_remote_fire_tv, R.layout.fragment_remote_sony});
    }

    public RemoteLayoutsBinding(View view) {
        // The id map is null, so only the root and the five include slots are filled.
        this(view, ViewDataBinding.mapBindings(null, view, 6, sIncludes, null));
    }

    // Views are mapped once and handed over here.
    private RemoteLayoutsBinding(View view, Object[] bindings) {
        // The base constructor takes remoteFireTv, remoteLg, remoteRoku, remoteSony, remoteSamsung
        // in that order, so the slots are read as 4, 3, 2, 5, 1.
        super((Object) null, view, (FragmentRemoteFireTvBinding) bindings[4], ((FragmentRemoteLgBinding) bindings[3]), ((FragmentRemoteRokuBinding) bindings[2]), ((FragmentRemoteSonyBinding) bindings[5]), ((FragmentRemoteSamsungBinding) bindings[1]));
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        // Link every included layout's binding to this one.
        ViewDataBinding fireTvBinding = this.remoteFireTv;
        if (fireTvBinding != null) {
            setContainedBinding(fireTvBinding);
        }
        ViewDataBinding lgBinding = this.remoteLg;
        if (lgBinding != null) {
            setContainedBinding(lgBinding);
        }
        ViewDataBinding rokuBinding = this.remoteRoku;
        if (rokuBinding != null) {
            setContainedBinding(rokuBinding);
        }
        ViewDataBinding sonyBinding = this.remoteSony;
        if (sonyBinding != null) {
            setContainedBinding(sonyBinding);
        }
        ViewDataBinding samsungBinding = this.remoteSamsung;
        if (samsungBinding != null) {
            setContainedBinding(samsungBinding);
        }
        // The tag is set after all five links are made and before invalidateAll() reaches the
        // includes.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Each include then executes in slot order, after this binding's flags are cleared.
        executeBindingsOn(this.remoteSamsung);
        executeBindingsOn(this.remoteRoku);
        executeBindingsOn(this.remoteLg);
        executeBindingsOn(this.remoteFireTv);
        executeBindingsOn(this.remoteSony);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's flags are zero; the first include that reports pending
        // work ends the check.
        if (this.remoteSamsung.hasPendingBindings()) {
            return true;
        }
        if (this.remoteRoku.hasPendingBindings()) {
            return true;
        }
        if (this.remoteLg.hasPendingBindings()) {
            return true;
        }
        if (this.remoteFireTv.hasPendingBindings()) {
            return true;
        }
        if (this.remoteSony.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is 1 << 5, leaving bits 0 to 4 clear. Each include's invalidateAll() then runs before requestRebind().
            this.dirtyFlags = 32L;
        }
        this.remoteSamsung.invalidateAll();
        this.remoteRoku.invalidateAll();
        this.remoteLg.invalidateAll();
        this.remoteFireTv.invalidateAll();
        this.remoteSony.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Each include gets the same owner, in slot order.
        this.remoteSamsung.setLifecycleOwner(owner);
        this.remoteRoku.setLifecycleOwner(owner);
        this.remoteLg.setLifecycleOwner(owner);
        this.remoteFireTv.setLifecycleOwner(owner);
        this.remoteSony.setLifecycleOwner(owner);
    }
}
