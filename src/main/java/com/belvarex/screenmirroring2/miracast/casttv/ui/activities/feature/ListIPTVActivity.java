/*
 * Shows the entries of one IPTV playlist, whose string arrives in the "data_iptv" intent extra.
 * loadData shows a LoadingDialog and hands that string to an M3uParseTask, which reports to a
 * TaskAdapter holding this activity. loadData needs initViews to have run first: it uses
 * progressDialog and iptvData, and only initViews sets them.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.TVConnectController;
import com.belvarex.screenmirroring2.miracast.casttv.R;

import base.BaseActivity;

import app.tvconnect.ListActionListener;

import app.dispatch.TaskAdapter;

import app.tasks.M3uParseTask;

import app.dialog.LoadingDialog;

public class ListIPTVActivity extends BaseActivity {
    public final String logTag = "IPTVPlayListActivity";
    public String iptvData;
    public RecyclerView playlistRecyclerView;
    public ImageView backButton;
    public ImageView statusIcon;
    public LoadingDialog progressDialog;
    public final String errorLogTag = "IPTVPlayListActivity-error";

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list_iptv;
    }

    @Override
    public final void loadData() {
        // The dialog is shown before the parse starts, so the user sees loading feedback for the
        // whole run of the task.
        progressDialog.show();

        M3uParseTask task = new M3uParseTask(new TaskAdapter(this, 10), iptvData);
        task.execute();
    }

    @Override
    public final void initViews() {
        backButton = findViewById(R.id.img_back_iptv);

        statusIcon = findViewById(R.id.img_status_connect);

        playlistRecyclerView = findViewById(R.id.rcv_iptv_playlist);
        playlistRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // This is null when the extra is missing, and it is passed to the parse task as it is.
        iptvData = getIntent().getStringExtra("data_iptv");

        progressDialog = new LoadingDialog(this, 2);

        backButton.setOnClickListener(new ListActionListener(this, 0));

        statusIcon.setOnClickListener(new ListActionListener(this, 1));

        if (statusIcon != null) {
            statusIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_cast_not_connect);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The icon is repainted on every resume, so it matches TVConnectController's current state
        // after the user returns from another screen.
        if (statusIcon != null) {
            statusIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_cast_not_connect);
        }
    }
}
