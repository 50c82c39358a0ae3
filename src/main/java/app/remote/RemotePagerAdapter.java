package app.remote;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.e1_2;
import androidx.fragment.app.f1_2;
import androidx.fragment.app.w0_2;

import app.castlist.ChannelsFragment;

import java.util.ArrayList;

public final class RemotePagerAdapter extends q2.a_2 {

    public final w0_2 fragmentManager;
    public final ArrayList fragments;
    public androidx.fragment.app.a_2 transaction = null;
    public boolean updating;
    public Fragment primaryItem = null;

    public RemotePagerAdapter(w0_2 fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.fragments = new ArrayList();
        RemoteAppBase appBase = new RemoteAppBase();
        this.fragments.clear();
        this.fragments.add(new RemoteControlFragment());
        this.fragments.add(new ChannelsFragment());
    }

    @Override
    public final void a(ViewGroup container, Object object) {
        Fragment fragment = (Fragment) object;
        if (this.transaction == null) {
            w0_2 fragmentManager = this.fragmentManager;
            this.transaction = new androidx.fragment.app.a_2(fragmentManager);
        }
        this.transaction.g(fragment);
        if (fragment.equals(this.primaryItem)) {
            this.primaryItem = null;
        }
    }

    @Override
    public final void b() {
        androidx.fragment.app.a_2 transaction = this.transaction;
        if (transaction != null) {
            if (!this.updating) {
                try {
                    this.updating = true;
                    if (transaction.g) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    transaction.h = false;
                    transaction.q.z(transaction, true);
                } finally {
                    this.updating = false;
                }
            }
            this.transaction = null;
        }
    }

    @Override
    public final int c() {
        return this.fragments.size();
    }

    @Override
    public final Object d(ViewGroup container, int position) {
        androidx.fragment.app.a_2 transaction = this.transaction;
        w0_2 fragmentManager = this.fragmentManager;
        if (transaction == null) {
            this.transaction = new androidx.fragment.app.a_2(fragmentManager);
        }
        long itemId = (long) position;
        // Reuse a fragment already registered under this position's tag
        Fragment fragment = fragmentManager.D("android:switcher:" + container.getId() + ':' + itemId);
        if (fragment != null) {
            f1_2 pendingTransaction = this.transaction;
            pendingTransaction.b(new e1_2(fragment, 7));
        } else {
            fragment = (Fragment) this.fragments.get(position);
            this.transaction.c(container.getId(), fragment, "android:switcher:" + container.getId() + ':' + itemId, 1);
        }
        if (fragment != this.primaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public final boolean e(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public final void g() {
    }

    @Override
    public final void h() {
    }

    @Override
    public final void i(Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != this.primaryItem) {
            Fragment fragment1 = this.primaryItem;
            if (fragment1 != null) {
                fragment1.setMenuVisibility(false);
                this.primaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            this.primaryItem = fragment;
        }
    }

    @Override
    public final void j(ViewGroup container) {
        if (container.getId() == -1) {
            StringBuilder sb = new StringBuilder("ViewPager with adapter ");
            sb.append(this);
            sb.append(" requires a view id");
            throw new IllegalStateException(sb.toString());
        }
    }
}
