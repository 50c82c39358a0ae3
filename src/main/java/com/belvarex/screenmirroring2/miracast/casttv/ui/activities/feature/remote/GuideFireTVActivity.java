/*
 * Shows the Fire TV guide screen with a recolored status bar, shows a MessageDialog while the
 * "set_show" preference is false, and hands the close button's clicks to a ClickDispatcher.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.remote;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import backnav.ClickDispatcher;

import base.BaseActivity;

import com.belvarex.screenmirroring2.miracast.casttv.R;

import app.dialogs.MessageDialog;

import app.prefs.AppPrefs;

public class GuideFireTVActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_guide_fire_tv;
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initView() {
        Window window = getWindow();
        // setStatusBarColor only takes effect when the translucent-status flag is cleared and the
        // window draws its own system bar backgrounds, so both flag changes must come before the
        // color call.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(GuideFireTVActivity.this, R.color.color_txt));

        SharedPreferences prefs = AppPrefs.getSecondInstance(GuideFireTVActivity.this).context.getSharedPreferences(
                "app-content",
                Context.MODE_PRIVATE);
        // A missing key reads as false, so the dialog shows until something stores true under
        // "set_show".
        boolean showMessage = prefs.getBoolean("set_show", false);
        if (showMessage == false) {
            Dialog listChannelDialog = new MessageDialog(GuideFireTVActivity.this);
            if (!listChannelDialog.isShowing()) {
                listChannelDialog.show();
            }
        }

        ImageView imv_close = this.findViewById(R.id.imv_close);
        imv_close.setOnClickListener(new ClickDispatcher(GuideFireTVActivity.this, 7));
    }
}
