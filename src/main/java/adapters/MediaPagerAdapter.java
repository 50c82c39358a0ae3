/*
 * Supplies ViewPager2 with four onboarding pages, one per entry of PAGE_LAYOUTS: pages 0 and 2 are
 * the ad fragments and pages 1 and 3 are StepFragments. Every page gets its index as the
 * "position" argument, which StepFragment uses to pick its layout. The step button calls back into
 * OnBoardingActivity, so the pager has to be hosted there.
 */
package adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.onboarding.OnBoardingActivity;

import fragments.SecondaryAdFragment;
import ui.NetworkAdFragment;

/**
 * The four onboarding pages. Each page's button moves the onboarding on, and the last one leaves
 * it.
 */
public final class MediaPagerAdapter extends FragmentStateAdapter {
    /**
     * Indexed by page position, and its length is the page count, so adding a layout here also
     * adds a page.
     */
    static final int[] PAGE_LAYOUTS = {
            R.layout.fragment_onboarding_step_one,
            R.layout.fragment_onboarding_step_two,
            R.layout.fragment_onboarding_step_three,
            R.layout.fragment_onboarding_step_four
    };

    public MediaPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final Fragment createFragment(int position) {
        // The first and third pages carry the onboarding natives.
        Fragment fragment = position == 0 ? new NetworkAdFragment() : position == 2 ? new SecondaryAdFragment() : new StepFragment();
        // Example: position 3 matches neither ad case, so a StepFragment gets position 3 and
        // inflates the step-four layout.
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return PAGE_LAYOUTS.length;
    }

    /**
     * One onboarding page, bound from its step layout.
     */
    public static final class StepFragment extends Fragment {
        public ViewDataBinding binding;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // requireArguments throws on a fragment built without arguments; createFragment sets
            // them in every branch.
            binding = DataBindingUtil.inflate(inflater, PAGE_LAYOUTS[requireArguments().getInt("position")], container, false);
            // Ties the binding's observers to the view's lifecycle rather than the fragment's, so
            // they stop when the view is destroyed.
            binding.setLifecycleOwner(getViewLifecycleOwner());
            // The cast inside fails unless the host activity is an OnBoardingActivity.
            binding.getRoot().findViewById(R.id.tv_get_start).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((OnBoardingActivity) requireActivity()).advanceOrFinish();
                }
            });
            return binding.getRoot();
        }
    }
}
