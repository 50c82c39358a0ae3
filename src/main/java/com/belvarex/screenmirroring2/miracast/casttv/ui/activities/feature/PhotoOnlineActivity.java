/*
 * Search screen for online photos. initViews finds the views, sets the title, hides the premium
 * icon, and gives the premium, speed and cast icons separate PhotoOnlineClickHandler instances.
 * loadData then installs the search query listener and the back handler, so it needs initViews to
 * have run first. castCurrentPhoto reads photoList at currentPosition and passes the whole list to
 * ManagerDataPlay before opening CastMediaActivity. Speech recognition results that come back
 * under requestCode are written into the search view.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaUtils;

import com.bumptech.glide.manager.n_2;
import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.view.SearchViewITG;

import base.BaseActivity;

import java.util.ArrayList;

import model.MediaFile;

import app.tvconnect.PhotoOnlineClickHandler;

import presenters.ItemPresenter;

import premium.PremiumManager;

public class PhotoOnlineActivity extends BaseActivity {
    public SearchViewITG searchView;

    public TextView titleText;
    public ImageView castConnectIcon;
    public ImageView castPremiumIcon;
    public ImageView speedIcon;
    public ImageView backIcon;
    public RelativeLayout loadingLayout;
    public RelativeLayout emptyLayout;
    public RecyclerView photoRecyclerView;
    /**
     * onActivityResult handles a result only when its code equals this value, the result is
     * RESULT_OK and the intent is non-null.
     */
    public final int requestCode = 2286;
    public ItemPresenter photoAdapter;
    /**
     * Raw list whose elements castCurrentPhoto casts to MediaFile. The field is final, so it is
     * changed in place and never replaced.
     */
    public final ArrayList photoList = new ArrayList();
    /**
     * Index into photoList. It defaults to 0, so with no update castCurrentPhoto casts the first
     * photo.
     */
    public int currentPosition = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity__photo_online;
    }

    @Override
    public final void loadData() {
        // Needs searchView, which only initViews assigns.
        searchView.setOnQueryTextListener(new n_2(this, 15));

        backIcon.setOnClickListener(new PhotoOnlineClickHandler(this, 3));
    }

    @Override
    public final void initViews() {
        titleText = findViewById(R.id.tv_title);
        castConnectIcon = (ImageView) findViewById(R.id.cast_connect);
        castPremiumIcon = (ImageView) findViewById(R.id.cast_premium);
        speedIcon = (ImageView) findViewById(R.id.img_text_speed);
        searchView = (SearchViewITG) findViewById(R.id.sv_photo_online);
        backIcon = (ImageView) findViewById(R.id.imv_back);
        loadingLayout = findViewById(R.id.rlt_loading);
        emptyLayout = findViewById(R.id.rlt_not_content);
        photoRecyclerView = findViewById(R.id.rv_list_photo_online);

        titleText.setText(getString(R.string.photo_online));

        if (castConnectIcon != null) {
            castConnectIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_cast_not_connect);
        }
        // Hidden at start and hidden again on every resume, yet it still gets a click handler.
        castPremiumIcon.setVisibility(View.GONE);
        castPremiumIcon.setOnClickListener(new PhotoOnlineClickHandler(this, 0));
        speedIcon.setOnClickListener(new PhotoOnlineClickHandler(this, 1));
        castConnectIcon.setOnClickListener(new PhotoOnlineClickHandler(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (castConnectIcon != null) {
            castConnectIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_cast_not_connect);
        }
        if (castPremiumIcon != null) {
            castPremiumIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Casts photoList[currentPosition]. It opens device search when not connected and does nothing
     * when PremiumManager's isPremium is false. An out-of-range position throws inside the try and
     * is only logged.
     */
    public final void castCurrentPhoto() {
        try {
            if (TVConnectController.getInstance().isConnected()) {
                if (PremiumManager.getInstance().isPremium) {
                    Intent intent = new Intent(this, CastMediaActivity.class);
                    // The photo URL serves as both the cast path and the thumbnail, and the file
                    // name becomes the title.
                    ManagerDataPlay.getInstance().pathCast = ((MediaFile) photoList.get(currentPosition)).url;
                    ManagerDataPlay.getInstance().titleCast = ((MediaFile) photoList.get(currentPosition)).name;
                    ManagerDataPlay.getInstance().thumbCast=((MediaFile) photoList.get(currentPosition)).url;
                    ManagerDataPlay.getInstance().currentPosCast = currentPosition;
                    ManagerDataPlay.getInstance().typeCast = "PHOTO_ONLINE";
                    // The whole list is stored together with the start index, not only the
                    // selected photo.
                    ManagerDataPlay.getInstance().setListPhotoOnl(photoList);
                    startActivity(intent);
                    MediaUtils.overrideSlideTransition(this);
                    return;
                }
                return;
            }
            SearchTVActivity.launch(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int code, int resultCode, Intent intent) {
        super.onActivityResult(code, resultCode, intent);
        try {
            if (code == this.requestCode && resultCode == Activity.RESULT_OK && intent != null) {
                // Put the recognized speech into the search field and submit it
                CharSequence stringExtra = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
                // A non-empty result is submitted at once. An empty one is written without
                // submitting. A missing or empty EXTRA_RESULTS list throws here and is only
                // logged.
                searchView.setQuery(stringExtra, !TextUtils.isEmpty(stringExtra));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // RESULT_OK is set before goBack, so a caller that started this screen for a result
        // receives OK on back.
        setResult(Activity.RESULT_OK);
        goBack();
    }
}
