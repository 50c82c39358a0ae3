/*
 * Lists IPTV entries in a vertical RecyclerView, with back, add-playlist and connection-status
 * buttons. initViews shows a RateAppDialog once, gives each button its own ActivityActionListener
 * told apart only by its integer argument, paints the cast icon from TVConnectController's
 * connection state, and starts an IptvLoadTask that reports back through an ActionCallback holding
 * this activity. onResume repaints the icon, so a connection made on another screen shows on
 * return.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature;

import android.content.SharedPreferences;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.TVConnectController;
import com.belvarex.screenmirroring2.miracast.casttv.R;

import app.tasks.IptvLoadTask;

import base.BaseActivity;

import app.dialogs.RateAppDialog;

import app.tvconnect.ActivityActionListener;

import db.ActionCallback;

public class AddIPTVActivity extends BaseActivity {
    public ImageView backButton;
    public ImageView addPlaylistButton;
    public ImageView statusIcon;
    public RecyclerView iptvRecyclerView;

    @Override
    public final int getLayoutId() {
            return R.layout.activity_add_iptv;
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void initViews() {
        // The note dialog is shown only the first time
        if (getSharedPreferences("app_note", 0).getBoolean("show_note", true)) {
            // The flag is written false before the dialog is shown, so the dialog does not come
            // back even if the user leaves without closing it.
            SharedPreferences.Editor edit = getSharedPreferences("app_note", 0).edit();
            edit.putBoolean("show_note", false);
            edit.apply();
            new RateAppDialog(this, 1).show();
        }

        backButton = findViewById(R.id.img_back_iptv);

        statusIcon = findViewById(R.id.img_status_connect);

        addPlaylistButton = findViewById(R.id.add_playlist);

        iptvRecyclerView = findViewById(R.id.rcv_iptv);
        iptvRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        addPlaylistButton.setOnClickListener(new ActivityActionListener(this, 0));

        backButton.setOnClickListener(new ActivityActionListener(this, 1));

        statusIcon.setOnClickListener(new ActivityActionListener(this, 2));

        statusIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_cast_not_connect);

        // The task is started only after every view field has been assigned and the list has its
        // layout manager.
        IptvLoadTask task = new IptvLoadTask(1, this, new ActionCallback(this, 6));
        task.execute();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The null check keeps this from throwing if onResume runs while statusIcon is still
        // unset.
        if (statusIcon != null) {
            statusIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_cast_not_connect);
        }
    }
}
