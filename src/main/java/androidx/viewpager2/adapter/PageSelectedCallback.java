package androidx.viewpager2.adapter;

import androidx.viewpager2.widget.ViewPager2;

import app.dialogs.GuideDialog;

/**
 * The app's page-change callback; kind 2 keeps the guide dialog's dots and text on the page shown.
 */
public final class PageSelectedCallback extends ViewPager2.OnPageChangeCallback {
    public final Object host;
    public final int kind;

    public PageSelectedCallback(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (kind) {
            case 2:
                ((GuideDialog) host).selectPage(position);
                return;
            default:
        }
    }
}
