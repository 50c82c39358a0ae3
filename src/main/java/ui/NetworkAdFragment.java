package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.onboarding.OnBoardingActivity;

import app.ads.NativeAdHost;
import app.bindings.NativeAdGuideBaseBinding;
import app.dispatch2.DispatchRunnable;
import app.media.MediaUtils;
import base.BaseFragment;

/**
 * First onboarding page, which carries the onboarding native ad. It registers itself in
 * MediaUtils.nativeAds so an offline load can hide its ad frame, and fills the frame once its view
 * is laid out.
 */
public final class NetworkAdFragment extends BaseFragment implements NativeAdHost {
    public static final int DEFAULT_VALUE = 0;

    public NativeAdGuideBaseBinding binding;

    public NativeAdGuideBaseBinding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_step_one, container, false);
        MediaUtils.nativeAds = this;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(new DispatchRunnable(this, 12));
        view.findViewById(R.id.tv_get_start).setOnClickListener(v -> ((OnBoardingActivity) requireActivity()).advanceOrFinish());
    }

    @Override
    public void onDestroyView() {
        if (MediaUtils.nativeAds == this) {
            MediaUtils.nativeAds = null;
        }
        super.onDestroyView();
    }
}
