/*
 * Fragment with two buttons for the mirroring screen: one shows the guide dialog, and the other
 * opens the system wireless display settings, falling back to the cast settings. It also clears
 * the ad container each time its view is built. The host must be a ScreenMirrorActivity, because
 * onAttach casts the context to that type.
 */
package app.mirror.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.ScreenMirrorActivity;

import app.dialogs.GuideDialog;

public class CastOptionsFragment extends Fragment implements View.OnClickListener {
    public Button btnMain, btnStartScreen;
    public int iType = 0;

    public FrameLayout frAds;
    public ScreenMirrorActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity, so
        // the null checks in onClick only cover the time before attach.
        mActivity = (ScreenMirrorActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_screen_sm_direct, container, false);
        btnMain = mView.findViewById(R.id.btn_hty);
        btnStartScreen = mView.findViewById(R.id.btn_start_screen_mirroring);

        btnMain.setOnClickListener(this);
        btnStartScreen.setOnClickListener(this);

        frAds = mView.findViewById(R.id.fr_ads);
        // Empties the ad container so every newly created view starts with no ad views in it.
        frAds.removeAllViews();

        ShimmerFrameLayout shimmerLayout = mView.findViewById(R.id.shimmer_small);

        return mView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_hty) {
            try {
                // Records which action was requested so the catch block can retry the same one.
                iType = 1;

                if (mActivity != null) {
                    new GuideDialog(mActivity).show();
                }

            } catch (Exception ex) {
                ex.printStackTrace();

                // Because iType is set to 1 before anything in the try can throw, this branch
                // retries showing the guide dialog.
                if (iType == 1) {
                    if (mActivity != null) {
                        new GuideDialog(mActivity).show();
                    }
                } else if (iType == 2) {
                    openCastSettings();
                }
            }

        } else if (v.getId() == R.id.btn_start_screen_mirroring) {
            try {
                iType = 2;

                openCastSettings();

            } catch (Exception ex) {
                ex.printStackTrace();

                // Retries the same settings launch; openCastSettings catches and logs its own
                // failures, so this retry rarely runs.
                openCastSettings();
            }
        }
    }

    // Opens the wireless display settings, falling back to the cast settings.
    public final void openCastSettings() {
        try {
            startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
        } catch (Exception e) {
            e.printStackTrace();

            // Reached when startActivity throws, for example ActivityNotFoundException on devices
            // without a wireless display settings screen. A failure here is only logged, so the
            // click does nothing visible.
            try {
                startActivity(new Intent("android.settings.CAST_SETTINGS"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
