/*
 * Sets up a web-cast screen and asks for screen capture permission as soon as its views are built.
 * initViews subscribes to EventBus, builds a ServerConstants receiver and registers it for the
 * "com.product.webserver.receiver" broadcast, wires the back and action buttons, and fires the
 * capture request. If capture is granted, onActivityResult starts the receiver's service intent
 * and hands the receiver to TVConnectController; any other answer closes the task. TimeKey events
 * then track the web connection state, and a connect event returns RESULT_OK to the caller and
 * closes the screen. The EventBus subscription registered first in initViews is dropped in
 * onDestroy.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.browser;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.connectsdk.TVConnectController;
import com.belvarex.screenmirroring2.miracast.casttv.R;

import base.BaseActivity;

import webcast.BrowserClickListener;
import webcast.ServerConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import model.TimeKey;

public class FileBrowserActivity extends BaseActivity {
    public String url;
    public ImageView backImage;
    public Button actionButton;
    public TextView titleText;
    public LinearLayout groupLayout;
    public ServerConstants webReceiver;
    public TextView ipText;



    @Override
    public final int getLayoutId() {
        return R.layout.activity_file_browser;
    }

    @Override
    public final void initViews() {
        EventBus.getDefault().register(this);
        webReceiver = new ServerConstants(this);
        Context context = webReceiver.context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later, registerReceiver needs an export flag for non-system
            // broadcasts, and 2 is the value of Context.RECEIVER_EXPORTED; older levels lack this
            // overload, so they take the two-argument form.
            context.registerReceiver(webReceiver, new IntentFilter("com.product.webserver.receiver"), 2);
        } else {
            context.registerReceiver(webReceiver, new IntentFilter("com.product.webserver.receiver"));
        }
        titleText = (TextView) findViewById(R.id.tv_title);
        groupLayout = (LinearLayout) findViewById(R.id.lnl_group);
        backImage = (ImageView) findViewById(R.id.imv_back);
        actionButton = (Button) findViewById(R.id.button_1);
        LinearLayout nativeLayoutAds = (LinearLayout) findViewById(R.id.ln_native);
        ipText = (TextView) findViewById(R.id.tv_ip);
        titleText.setText(getString(R.string.title_web_cast));
        groupLayout.setVisibility(View.GONE);
        // Back and action buttons share one listener class, told apart by the index 0 or 1 passed
        // in.
        backImage.setOnClickListener(new BrowserClickListener(this,0));
        actionButton.setOnClickListener(new BrowserClickListener(this,1));
        // Ask the user for screen capture permission
        MediaProjectionManager mMediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // Request code 4578 must match the check in onActivityResult, where the user's answer
        // decides between starting the service and closing the task.
        startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), 4578);

    }
    @Override
    public final void initData() {

    }
    /**
     * Does nothing when url is null or empty; otherwise hands the parsed URI to whichever app
     * handles a VIEW intent.
     */
    public void open(View view) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 4578) {
            // -1 is Activity.RESULT_OK; a cancel (0) or any other code falls through to
            // finishAndRemoveTask below.
            if (i2 == -1) {
                // Capture granted: start the receiver's service
                try {
                    // Both the receiver's context and its service intent are null-checked, so a
                    // missing one just skips the start instead of throwing.
                    Context context = this.webReceiver.context;
                    if (context != null) {
                        Intent serviceIntent = this.webReceiver.serviceIntent;
                        if (serviceIntent != null) {
                            context.startService(serviceIntent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This handoff runs even when startService threw, because the exception is only
                // printed.
                TVConnectController.getInstance().mWebBroadCast = this.webReceiver;
                return;
            }
            // Removes the whole task, not just this screen, when capture is refused.
            finishAndRemoveTask();
        }
    }
    @Override
    public final void onBackPressed() {
        finishScreen();
    }

    /**
     * MAIN thread mode makes setResult and finishScreen run on the UI thread whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TimeKey event) {
        // A null key here would throw NullPointerException, since equals is called on the key
        // itself.
        if (event.key.equals("KEY_CONNECTED_WEB")) {
            TVConnectController.getInstance().isConnectWeb = true;
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result","result");
            // The "result" extra plus RESULT_OK tells the caller the web connection succeeded
            // before the screen closes.
            setResult(RESULT_OK,returnIntent);
            finishScreen();

        }
        if (event.key.equals("KEY_DISCONNECTED_WEB")) {
            TVConnectController.getInstance().isConnectWeb = false;
        }
        if (event.key.equals("KEY_CONNECTED_WEB")) {
        }
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering TimeKey events to it.
        EventBus.getDefault().unregister(this);

    }
}
