/*
 * Supplies the four pages of a guide pager. The four fields are templates that hold an image
 * resource and a hide flag, and createFragment copies the chosen template into a fresh
 * GuideFragment on each call. The third page hides its image and has resource 0.
 */
package ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belvarex.screenmirroring2.miracast.casttv.R;

import guide.GuideFragment;

public final class GuidePagerAdapter extends FragmentStateAdapter {
    public final GuideFragment firstGuide;
    public final GuideFragment secondGuide;
    public final GuideFragment thirdGuide;
    public final GuideFragment fourthGuide;

    /**
     * The templates are built once here and are never handed to the pager themselves.
     */
    public GuidePagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);

        GuideFragment g1 = new GuideFragment();
        g1.imageRes = R.drawable.ic_guide_sm_1;
        g1.hideImage = false;
        this.firstGuide = g1;

        GuideFragment g2 = new GuideFragment();
        g2.imageRes = R.drawable.ic_guide_sm_2;
        g2.hideImage = false;
        this.secondGuide = g2;

        GuideFragment g3 = new GuideFragment();
        g3.imageRes = 0;
        g3.hideImage = true;
        this.thirdGuide = g3;

        GuideFragment g4 = new GuideFragment();
        g4.imageRes = R.drawable.ic_guide_sm_4;
        g4.hideImage = false;
        this.fourthGuide = g4;
    }

    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = firstGuide;
        } else if (position == 1) {
            fragment = secondGuide;
        } else if (position == 2) {
            fragment = thirdGuide;
        } else if (position == 3) {
            fragment = fourthGuide;
        } else {
            // A position outside 0 to 3 falls back to the first page's settings.
            fragment = firstGuide;
        }
        // The pager asks again for a page it has let go, so each call gets a new fragment of that page.
        GuideFragment page = new GuideFragment();
        page.imageRes = ((GuideFragment) fragment).imageRes;
        page.hideImage = ((GuideFragment) fragment).hideImage;
        return page;
    }

    @Override
    public final int getItemCount() {
        // Fixed at four to match the templates; a larger count would repeat the first page through
        // the fallback.
        return 4;
    }
}
