package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.onboarding.OnBoardingActivity;

import app.ads.AdLoadCallback;
import app.bindings.ShimmerGuideBaseBinding;
import app.dispatch2.DispatchRunnable;
import app.media.MediaUtils;
import base.BaseFragment;

/**
 * Third onboarding page, which carries the secondary onboarding native ad. It registers itself in
 * MediaUtils.adListener so an offline load can hide its ad frame, and fills the frame once its view
 * is laid out.
 */
public final class SecondaryAdFragment extends BaseFragment implements AdLoadCallback {
    public static final int DEFAULT_VALUE = 0;

    public ShimmerGuideBaseBinding binding;

    public ShimmerGuideBaseBinding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_step_three, container, false);
        MediaUtils.adListener = this;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(new DispatchRunnable(this, 13));
        view.findViewById(R.id.tv_get_start).setOnClickListener(v -> ((OnBoardingActivity) requireActivity()).advanceOrFinish());
    }

    @Override
    public void onDestroyView() {
        if (MediaUtils.adListener == this) {
            MediaUtils.adListener = null;
        }
        super.onDestroyView();
    }
}
