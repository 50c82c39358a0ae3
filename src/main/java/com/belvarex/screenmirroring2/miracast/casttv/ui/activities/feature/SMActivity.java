/*
 * Screen-mirroring guide with two main buttons. The guide button shows a GuideDialog. The start
 * button, and also the hidden premium icon, open the system wireless display settings, falling
 * back to cast settings and then to a "Device not supported" toast. Both toolbar cast icons are
 * hidden, and back goes through goBack.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvarex.screenmirroring2.miracast.casttv.R;

import base.BaseActivity;

import app.dialogs.GuideDialog;

public class SMActivity extends BaseActivity implements View.OnClickListener {
    public Button startMirrorButton;
    public Button howToButton;
    public TextView titleText;
    /**
     * 0 until a button is tapped, then 1 after the guide button or 2 after the start button. It is
     * read only in the guide button's catch block.
     */
    public int pendingAction = 0;
    public ImageView castConnectIcon;
    public ImageView castPremiumIcon;
    public ImageView backIcon;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_hty) {
            try {
                // Set before the dialog is built, so if building or showing it throws, the catch
                // reads 1 and tries once more with a new GuideDialog.
                pendingAction = 1;

                GuideDialog welcomeDialog = new GuideDialog(this);
                welcomeDialog.show();

            } catch (Exception e) {
                e.printStackTrace();
                if (pendingAction == 1) {
                    new GuideDialog(this).show();
                    return;
                } else if (pendingAction == 2) {

                    openWifiDisplaySettings();


                    return;
                }
                return;
            }
        } else if (id == R.id.btn_start_screen_mirroring) {
            try {
                // Records mirroring as the last action. openWifiDisplaySettings handles its own
                // launch failures.
                pendingAction = 2;
                openWifiDisplaySettings();


            } catch (Exception e2) {
                e2.printStackTrace();
                openWifiDisplaySettings();
            }
        } else if (id == R.id.cast_premium) {
            openWifiDisplaySettings();
        } else if (id == R.id.imv_back) {
            onBackPressed();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sm_guide;
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void initViews() {
        backIcon = findViewById(R.id.imv_back);
        howToButton = findViewById(R.id.btn_hty);
        castPremiumIcon = findViewById(R.id.cast_premium);
        castConnectIcon = findViewById(R.id.cast_connect);
        titleText=findViewById(R.id.tv_title);
        startMirrorButton = findViewById(R.id.btn_start_screen_mirroring);
        // The connection icon gets no listener here. The premium icon, though hidden, still has
        // one that opens the display settings.
        castConnectIcon.setVisibility(View.GONE);
        titleText.setText(getString(R.string.mirror_screen));
        castPremiumIcon.setVisibility(View.GONE);
        backIcon.setOnClickListener(this);
        castPremiumIcon.setOnClickListener(this);

        howToButton.setOnClickListener(this);
        startMirrorButton.setOnClickListener(this);
    }


    @Override
    public final void onBackPressed() {
        goBack();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Hidden again on every resume, guarded against a null view.
        if (castPremiumIcon != null) {
            castPremiumIcon.setVisibility(View.GONE);
        }
    }

    // Falls back to the cast settings screen where wireless display settings are missing
    public final void openWifiDisplaySettings() {
        try {
            // When no activity handles this action, startActivity throws
            // ActivityNotFoundException, which sends control to the cast settings attempt.
            startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                startActivity(new Intent("android.settings.CAST_SETTINGS"));
            } catch (Exception e2) {
                e2.printStackTrace();
                // Shown only when neither settings screen can be opened. It uses the application
                // context and a long duration.
                Toast.makeText(getApplicationContext(), "Device not supported", Toast.LENGTH_LONG).show();
            }
        }
    }
}
