package app.remote;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import app.castlist.ChannelsFragment;

import java.util.ArrayList;

public final class RemotePagerAdapter extends PagerAdapter {

    public final FragmentManager fragmentManager;
    public final ArrayList fragments;
    public FragmentTransaction transaction = null;
    public boolean updating;
    public Fragment primaryItem = null;

    public RemotePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.fragments = new ArrayList();
        RemoteAppBase appBase = new RemoteAppBase();
        this.fragments.clear();
        this.fragments.add(new RemoteControlFragment());
        this.fragments.add(new ChannelsFragment());
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (this.transaction == null) {
            FragmentManager fragmentManager = this.fragmentManager;
            this.transaction = fragmentManager.beginTransaction();
        }
        this.transaction.detach(fragment);
        if (fragment.equals(this.primaryItem)) {
            this.primaryItem = null;
        }
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        FragmentTransaction transaction = this.transaction;
        if (transaction != null) {
            if (!this.updating) {
                try {
                    this.updating = true;
                    transaction.commitNowAllowingStateLoss();
                } finally {
                    this.updating = false;
                }
            }
            this.transaction = null;
        }
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        FragmentTransaction transaction = this.transaction;
        FragmentManager fragmentManager = this.fragmentManager;
        if (transaction == null) {
            this.transaction = fragmentManager.beginTransaction();
        }
        long itemId = (long) position;
        // Reuse a fragment already registered under this position's tag
        Fragment fragment = fragmentManager.findFragmentByTag("android:switcher:" + container.getId() + ':' + itemId);
        if (fragment != null) {
            FragmentTransaction pendingTransaction = this.transaction;
            pendingTransaction.attach(fragment);
        } else {
            fragment = (Fragment) this.fragments.get(position);
            this.transaction.add(container.getId(), fragment, "android:switcher:" + container.getId() + ':' + itemId);
        }
        if (fragment != this.primaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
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
    public final void startUpdate(ViewGroup container) {
        if (container.getId() == -1) {
            StringBuilder sb = new StringBuilder("ViewPager with adapter ");
            sb.append(this);
            sb.append(" requires a view id");
            throw new IllegalStateException(sb.toString());
        }
    }
}
