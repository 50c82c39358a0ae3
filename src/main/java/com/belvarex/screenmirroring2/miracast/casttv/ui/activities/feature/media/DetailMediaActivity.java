/*
 * Shows either photos or videos from the ManagerDataPlay media list in a grid, choosing title,
 * grid direction and adapter from the "TYPE" extra. The cast icon shows the TVConnectController
 * state at setup; tapping it opens a DeviceDialog for the connected device, or starts
 * SearchTVActivity when nothing is connected. onCreate calls initViews itself after BaseActivity's
 * setup, and onResume hides the premium icon.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.manager.n_2;
import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;

import base.BaseActivity;

import java.util.ArrayList;

import app.dialogs.DeviceDialog;

import drive.ConnectDialogCallback;

import presenters.ItemPresenter;

import app.media.render.MultiTypeHandler;

import premium.PremiumManager;

public class DetailMediaActivity extends BaseActivity implements View.OnClickListener {
    public RecyclerView mediaRecycler;
    public ImageView backImage;
    public ImageView premiumImage;
    public ImageView connectImage;
    public TextView titleText;
    /**
     * Only the adapter matching type is created, so the other one stays null for the life of the
     * screen.
     */
    public ItemPresenter photoAdapter;
    public ItemPresenter videoAdapter;

    public ArrayList mediaList;
    public int type = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_detail_media;

    }

    @Override
    public final void initViews() {
        mediaRecycler = findViewById(R.id.rcv_list_media);
        backImage = findViewById(R.id.imv_back);
        premiumImage = findViewById(R.id.cast_premium);
        connectImage = findViewById(R.id.cast_connect);
        titleText = findViewById(R.id.tv_title);
        premiumImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        connectImage.setOnClickListener(this);
        // Chosen once from the connection state at setup time.
        int connected = TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_cast_not_connect;
        connectImage.setImageResource(connected);
        // 0 shows photos, anything else shows videos
        type = getIntent().getIntExtra("TYPE", 0);
        if (type == 0) {
            titleText.setText("Photo");
            // Vertical grid with 3 columns for photos.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            mediaRecycler.setLayoutManager(layoutManager);
            // Starts empty; the shared media list is pushed in below once both adapters are set
            // up.
            photoAdapter = new ItemPresenter(this, new ArrayList(),new n_2(this, 18),0);
            mediaRecycler.setAdapter(photoAdapter);
        } else {
            titleText.setText("Video");
            // Horizontal orientation turns the span of 3 into rows, so videos scroll sideways.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.HORIZONTAL, false);
            mediaRecycler.setLayoutManager(layoutManager);
            videoAdapter = new ItemPresenter(this, new ArrayList(),new MultiTypeHandler(this, 16),1);
            mediaRecycler.setAdapter(videoAdapter);
        }
        mediaList = ManagerDataPlay.getInstance().getListMedia();
        // A null or empty list leaves the grid with its empty adapter.
        if (mediaList != null && mediaList.size() > 0) {
            // Branches on the same type as above, so updateList always reaches the adapter that
            // was actually created.
            if (type == 0) {
                photoAdapter.updateList(mediaList);
            } else {
                videoAdapter.updateList(mediaList);
            }
        }
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cast_connect) {
            if (TVConnectController.getInstance().isConnected()) {
                // The dialog is built with the connected device's name, and its callback gets the
                // dialog itself so it can act on it.
                DeviceDialog deviceDialog = new DeviceDialog(this, TVConnectController.getInstance().getDeviveName());
                deviceDialog.adapter = new ConnectDialogCallback(this, deviceDialog, 5);
                deviceDialog.show();
            } else {
                SearchTVActivity.launch(this);
            }
        } else if (view.getId() == R.id.cast_premium) {

        } else if (view.getId() == R.id.imv_back) {
            finishScreen();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Guards against premiumImage still being null when initViews has not assigned it.
        if (premiumImage != null) {
            boolean isCheck = PremiumManager.getInstance().isPremium;
            // The icon is hidden whatever value isPremium holds.
            premiumImage.setVisibility(View.GONE);
        }

    }
}
