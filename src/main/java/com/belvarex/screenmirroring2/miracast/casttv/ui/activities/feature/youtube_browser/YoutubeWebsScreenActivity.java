/*
 * Loads the site address, taken from the url extra or a string resource, into a WebView with
 * JavaScript and DOM storage on. The WebViewClient's onLoadResource hook collects video addresses
 * into videoList. The list button's icon and indicator follow whether videoList is empty.
 * castVideo fills ManagerDataPlay's fields and opens CastMediaActivity, or opens SearchTVActivity
 * when no TV is connected. Back walks the WebView history before the leave prompt appears.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.youtube_browser;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;
import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;

import java.util.ArrayList;
import java.util.Locale;

import app.core2.DeferredAction;
import app.dialogs.AppPromptDialog;
import app.dialogs.MessageDialog2;
import app.media.MediaUtils;
import app.youtube.YoutubeTarget;
import base.BaseActivity;
import youtube.YoutubeBrowserFragment;

/**
 * Web video browser: shows the chosen site ("browser_type" youtube or vimeo, or the "url" extra)
 * in a WebView, collects the video files the page loads into videoList, lists them through
 * YoutubeBrowserFragment and casts the chosen one (YOUTUBE_ONLINE). Back asks before leaving.
 */
public class YoutubeWebsScreenActivity extends BaseActivity implements View.OnClickListener {
    /** Raised by the no-resource dialog's refresh before it reloads the page. */
    public static Boolean reloadRequested = Boolean.FALSE;

    public WebView webView;
    public ImageView backIcon;
    public ImageView castConnectIcon;
    public ImageView listButton;
    public View listIndicator;
    public TextView titleText;
    public YoutubeBrowserFragment browserFragment;
    /** Video addresses found on the visited pages, oldest first. */
    public final ArrayList<String> videoList = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_youtube_webs;
    }

    @Override
    public final void initViews() {
        webView = findViewById(R.id.web_view);
        backIcon = findViewById(R.id.imv_back);
        castConnectIcon = findViewById(R.id.cast_connect);
        listButton = findViewById(R.id.imv_list);
        listIndicator = findViewById(R.id.view_indicator);
        titleText = findViewById(R.id.tv_title);

        // A missing or unknown browser_type falls through to YouTube for both the address and the
        // title; only the exact string "vimeo" picks Vimeo.
        String type = getIntent().getStringExtra("browser_type");
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            // The sites' addresses are settings (youtube_site_url, vimeo_site_url).
            url = getString("vimeo".equals(type) ? R.string.vimeo_site_url : R.string.youtube_site_url);
        }
        titleText.setText("vimeo".equals(type) ? "Vimeo" : "YouTube");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String resource) {
                addVideo(resource);
            }

            @Override
            public void onPageFinished(WebView view, String page) {
                // Cleared on every finished page, whether or not a reload was requested.
                reloadRequested = Boolean.FALSE;
            }
        });
        // Loading starts after the client is set, so the first page's resources also pass through
        // addVideo.
        webView.loadUrl(url);

        backIcon.setOnClickListener(this);
        castConnectIcon.setOnClickListener(this);
        listButton.setOnClickListener(this);
        updateListIcon();
        updateCastIcon();
    }

    /** Keeps an address that names a video file, once. */
    public final void addVideo(String resource) {
        if (resource == null) {
            return;
        }
        String path = resource.toLowerCase(Locale.US);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // The outer check avoids posting for known addresses. It is repeated inside the task
        // because two posts for the same address can both pass before either runs, and only the UI
        // thread changes the list.
        if ((path.endsWith(".mp4") || path.endsWith(".m3u8") || path.endsWith(".webm")) && !videoList.contains(resource)) {
            runOnUiThread(() -> {
                if (!videoList.contains(resource)) {
                    videoList.add(resource);
                    updateListIcon();
                }
            });
        }
    }

    public final void updateListIcon() {
        // An empty list shows the empty icon and hides the indicator; one or more found videos
        // show the other icon and the indicator.
        listButton.setImageResource(videoList.isEmpty() ? R.drawable.ic_yt_list_empty : R.drawable.ic_yt_list);
        listIndicator.setVisibility(videoList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final void updateCastIcon() {
        castConnectIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected_2 : R.drawable.ic_cast_not_connect);
    }

    /** Casts a found video to the connected TV, or opens the TV search first. */
    public final void castVideo(String url) {
        // Without a connection the search screen opens and nothing is cast.
        if (!TVConnectController.getInstance().isConnected()) {
            SearchTVActivity.launch(this);
            return;
        }
        // These fields are set before CastMediaActivity starts. The video address serves as both
        // path and thumbnail, and the title is the current page's.
        ManagerDataPlay.getInstance().pathCast = url;
        ManagerDataPlay.getInstance().titleCast = webView.getTitle();
        ManagerDataPlay.getInstance().thumbCast = url;
        ManagerDataPlay.getInstance().typeCast = "YOUTUBE_ONLINE";
        startActivity(new Intent(this, CastMediaActivity.class));
        MediaUtils.overrideSlideTransition(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imv_back) {
            onBackPressed();
        } else if (id == R.id.cast_connect) {
            // When a TV is already connected, the cast icon does nothing.
            if (!TVConnectController.getInstance().isConnected()) {
                SearchTVActivity.launch(this);
            }
        } else if (id == R.id.imv_list) {
            // With no videos found yet a message dialog appears; otherwise a deferred action runs.
            if (videoList.isEmpty()) {
                new MessageDialog2(this, new YoutubeTarget(this, 0)).show();
            } else {
                new DeferredAction(this, 9).run();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Guards a resume that comes before initViews has looked up the icon.
        if (castConnectIcon != null) {
            updateCastIcon();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first steps through the WebView history; the leave prompt appears only when there
        // is no earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        AppPromptDialog dialog = new AppPromptDialog(this, 0);
        dialog.callbackData = new YoutubeTarget(this, 0);
        dialog.show();
    }
}
