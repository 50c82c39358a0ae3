/*
 * Shows a two-page ViewPager filled by RemotePagerAdapter, with two tab views that switch to
 * positions 0 and 1, and a cast icon that reflects TVConnectController's connection state. The
 * icon is refreshed when the views are set up and again in onResume, so returning from
 * SearchTVActivity shows a new connection. Tapping the icon opens the device dialog when a TV is
 * connected and the TV search screen otherwise.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.remote_2;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.connectsdk.TVConnectController;

import app.dialogs.DeviceDialog;
import app.remote.RemotePagerAdapter;
import base.BaseActivity;
import drive.ConnectDialogCallback;

/**
 * The remote screen: a pager with the remote for the connected TV's brand (RemoteControlFragment)
 * and that TV's app list (ChannelsFragment).
 */
public class RemoteActivity extends BaseActivity implements View.OnClickListener {
    public ImageView castConnectIcon;
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_remote;
    }

    @Override
    public void initView() {
        castConnectIcon = findViewById(R.id.cast_connect);
        viewPager = findViewById(R.id.vp_remote);
        // The adapter is set before any tab listener exists, so a tab tap always has pages to
        // switch between.
        viewPager.setAdapter(new RemotePagerAdapter(getSupportFragmentManager()));
        castConnectIcon.setOnClickListener(this);
        findViewById(R.id.imv_back).setOnClickListener(this);
        findViewById(R.id.tv_tab_remote).setOnClickListener(this);
        findViewById(R.id.tv_tab_channels).setOnClickListener(this);
        refreshConnectState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so a connection made or dropped elsewhere does not
        // leave a stale icon.
        refreshConnectState();
    }

    /** Shows whether a TV is connected in the cast icon. */
    public void refreshConnectState() {
        // Skips the update while the icon is not yet looked up, so a call before initView does
        // nothing.
        if (castConnectIcon != null) {
            castConnectIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected_2 : R.drawable.ic_cast_not_connect);
        }
    }

    public void closeScreen() {
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cast_connect) {
            if (TVConnectController.getInstance().isConnected()) {
                DeviceDialog deviceDialog = new DeviceDialog(this, TVConnectController.getInstance().getDeviveName());
                // The callback field is assigned before show, so it is in place when the dialog
                // appears.
                deviceDialog.adapter = new ConnectDialogCallback(this, deviceDialog, 8);
                deviceDialog.show();
            } else {
                startActivity(new Intent(this, SearchTVActivity.class));
            }
        } else if (id == R.id.imv_back) {
            // The back arrow goes through onBackPressed, so it behaves like the system back key.
            onBackPressed();
        } else if (id == R.id.tv_tab_remote) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.tv_tab_channels) {
            viewPager.setCurrentItem(1);
        }
    }
}
