/*
 * Shows the activity_menu_browser layout with no views wired and no data loaded, since both setup
 * hooks are empty and onCreate only defers to BaseActivity.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.browser;

import android.os.Bundle;

import com.belvarex.screenmirroring2.miracast.casttv.R;

import base.BaseActivity;

public class MenuBrowserActivity extends BaseActivity {
    @Override
    public final int getLayoutId() {
        return R.layout.activity_menu_browser;
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
