/*
 * Handles media shared into the app. loadData reads the incoming intent's MIME type and URI,
 * taking the data URI and otherwise the first clip item. It then shows either a photo preview or
 * the video layout and starts a MediaLoadTask on that URI. Start Cast hands mediaList to
 * CastMediaActivity through the ManagerDataPlay singleton, which carries the title, path,
 * thumbnail, type and start position, or opens SearchTVActivity when no TV is connected. The
 * activity registers with EventBus in initViews and unregisters in onDestroy. Every back path
 * starts MainActivity and finishes this screen.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.media.MediaUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.n_2;
import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;

import base.BaseActivity;

import handlers.MediaLoadTask;

import app.media.render.MultiTypeHandler;

import java.util.ArrayList;

import model.VideoItem;
import model.TimeKey;

import app.dialogs.DeviceDialog;

import drive.ConnectDialogCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaActionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Raw list whose elements are cast to VideoItem when casting, so any other element type throws
     * ClassCastException, which is caught and logged. This class reads the list but never assigns
     * it.
     */
    public ArrayList mediaList;
    public TextView startCastButton;
    public ImageView photoActionView;
    public ImageView castConnectIcon;
    public ImageView castPremiumIcon;
    public ImageView backIcon;
    public TextView titleText;

    public LinearLayout videoLayout;

    /**
     * Stays 0 until loadData picks a kind: 1 for image MIME types and 2 for any other non-empty
     * type. With no type on the intent it stays 0, and Start Cast then takes the video path.
     */
    public int mediaType = 0;
    public Uri mediaUri;
    public ProgressBar progressBar;
    public ViewGroup adsContainer;

    @Override
    public final void onBackPressed() {
        // Starting MainActivity instead of popping the stack means leaving always lands on the
        // main screen, even when another app's share opened this one.
        startActivity(new Intent(this, MainActivity.class));
        MediaUtils.overrideSlideTransition(this);
        finish();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is printed rather than thrown, so destruction carries
        // on.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The event's contents are ignored. It only triggers a repaint of the cast icon and hides the
     * premium icon and ad container.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TimeKey event) {
        try {
            if (castConnectIcon != null) {
                castConnectIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_cast_not_connect);
            }
            if (castPremiumIcon != null) {
                castPremiumIcon.setVisibility(View.GONE);
            }
            adsContainer.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_startCast) {
            if (!TVConnectController.getInstance().isConnected()) {
                SearchTVActivity.launch(this);
                return;
            }
            // Images go through castPhotoList. Every other mediaType continues below as
            // "VIDEO_OFFLINE".
            if (mediaType == 1) {
                castPhotoList();
                return;
            }

            try {
                // If mediaList is still null, the NullPointerException is caught and logged, so a
                // tap made before the list exists does nothing.
                if (!mediaList.isEmpty()) {
                    Intent intent = new Intent(this, CastMediaActivity.class);
                    // The singleton is filled before startActivity, and no intent extras carry the
                    // media. The item path serves as both pathCast and thumbCast, and
                    // currentPosCast 0 starts at the first item.
                    ManagerDataPlay.getInstance().titleCast = ((VideoItem) mediaList.get(0)).source;
                    ManagerDataPlay.getInstance().pathCast = ((VideoItem) mediaList.get(0)).path;
                    ManagerDataPlay.getInstance().typeCast = "VIDEO_OFFLINE";
                    ManagerDataPlay.getInstance().thumbCast=((VideoItem) mediaList.get(0)).path;
                    ManagerDataPlay.getInstance().currentPosCast = 0;
                    ManagerDataPlay.getInstance().setListMedia(mediaList);
                    startActivity(intent);
                    MediaUtils.overrideSlideTransition(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.cast_connect) {
            if (!TVConnectController.getInstance().isConnected()) {
                SearchTVActivity.launch(this);
                return;
            }
            // When already connected, the tap shows the current device's name in a DeviceDialog,
            // whose adapter field must be set before show().
            DeviceDialog deviceDialog = new DeviceDialog(this, TVConnectController.getInstance().getDeviveName());
            deviceDialog.adapter = new ConnectDialogCallback(this, deviceDialog,3);
            deviceDialog.show();
        } else if (id == R.id.cast_premium) {
            // Unlike btn_startCast, this path casts the photo list without checking the TV
            // connection first.
            castPhotoList();
        } else if (id == R.id.imv_back) {
            startActivity(new Intent(this, MainActivity.class));
            MediaUtils.overrideSlideTransition(this);
            finish();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_media_action;
    }

    @Override
    public final void loadData() {
        // Only intents with a non-empty MIME type are handled. Otherwise mediaUri stays null, no
        // task starts, and the views keep their layout defaults.
        if (getIntent().getType() != null && !getIntent().getType().isEmpty()) {
            if (getIntent().getType().contains("image")) {
                mediaType = 1;
                // The data URI wins over clip data, and only the first clip item is used. If
                // neither exists, mediaUri stays null and is still passed to Glide and the task.
                if (getIntent().getData() != null) {
                    mediaUri = getIntent().getData();
                } else if (getIntent().getClipData() != null) {
                    mediaUri = getIntent().getClipData().getItemAt(0).getUri();
                }
                photoActionView.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                titleText.setText(getString(R.string.cast_photo));
                Glide.with(this).load(mediaUri).into(photoActionView);

                MediaLoadTask task2 = new MediaLoadTask(this, this,new n_2( this, 14), mediaUri);
                task2.execute();
                // Returning here keeps the video branch below from also running for images.
                return;
            }
            this.mediaType = 2;
            photoActionView.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);
            if (getIntent().getData() != null) {
                this.mediaUri = getIntent().getData();
            } else if (getIntent().getClipData() != null) {
                this.mediaUri = getIntent().getClipData().getItemAt(0).getUri();
            }
            titleText.setText(getString(R.string.cast_videos));
            MultiTypeHandler handler = new MultiTypeHandler(this, 12);
            MediaLoadTask task1 = new MediaLoadTask(this, this, handler, mediaUri);
            task1.execute();
        }
    }

    @Override
    public final void initViews() {
        EventBus.getDefault().register(this);
        photoActionView = findViewById(R.id.imv_photoAction);
        backIcon = findViewById(R.id.imv_back);
        castPremiumIcon = findViewById(R.id.cast_premium);
        castConnectIcon = findViewById(R.id.cast_connect);
        titleText = findViewById(R.id.tv_title);
        adsContainer = findViewById(R.id.main_ads_native);
        startCastButton = findViewById(R.id.btn_startCast);
        videoLayout = findViewById(R.id.linear_videoView);
        progressBar = findViewById(R.id.progressBar);

        backIcon.setOnClickListener(this);
        castConnectIcon.setOnClickListener(this);
        castPremiumIcon.setOnClickListener(this);
        startCastButton.setOnClickListener(this);

        if (castConnectIcon != null) {
            castConnectIcon.setImageResource(!TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_not_connect : R.drawable.ic_cast_connected);
        }
    }

    /**
     * Does nothing on a null or empty list. It sets typeCast "PHOTO_OFFLINE", starts at index 0,
     * and adds the extra "MediaAction" = "Photo" to the intent.
     */
    public final void castPhotoList() {
        if (mediaList != null  && !mediaList.isEmpty() && mediaList.size() > 0) {

            try {
                Intent intent = new Intent(this, CastMediaActivity.class);
                ManagerDataPlay.getInstance().titleCast = ((VideoItem)mediaList.get(0)).source;
                ManagerDataPlay.getInstance().pathCast = ((VideoItem)mediaList.get(0)).path;
                ManagerDataPlay.getInstance().typeCast = "PHOTO_OFFLINE";
                ManagerDataPlay.getInstance().thumbCast=((VideoItem)mediaList.get(0)).path;
                ManagerDataPlay.getInstance().setListMedia(mediaList);
                ManagerDataPlay.getInstance().currentPosCast = 0;
                intent.putExtra("MediaAction", "Photo");
                startActivity(intent);
                MediaUtils.overrideSlideTransition(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the repaint before super.onResume and hides the premium icon and ad container on every
     * resume, guarding each view against null.
     */
    @Override
    public final void onResume() {
        if (castConnectIcon != null) {
            castConnectIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_cast_not_connect);
        }
        if (castPremiumIcon != null) {
            castPremiumIcon.setVisibility(View.GONE);
        }

        if (adsContainer != null) {
            adsContainer.setVisibility(View.GONE);
        }

        super.onResume();
    }

}
