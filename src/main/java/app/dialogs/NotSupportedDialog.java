/*
 * A not-supported message dialog built on BaseLayoutDialog. It overrides getLayoutId and initViews
 * to supply its layout and wire the OK button, and its show and dismiss overrides keep the shown
 * flag in step with visibility.
 */
package app.dialogs;

import android.app.Activity;
import android.widget.TextView;

import com.belvarex.screenmirroring2.miracast.casttv.R;

import backnav.ClickDispatcher;

public final class NotSupportedDialog extends BaseLayoutDialog {

    public static Activity activity;
    public static NotSupportedDialog instance;
    public TextView titleView;
    /**
     * Set to true just before super.show() and to false just after super.dismiss().
     */
    public boolean shown;

    protected NotSupportedDialog() {
        super(null);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_not_support;
    }

    @Override
    public final void initViews() {
        this.titleView = (TextView) findViewById(R.id.title);
        ((TextView) findViewById(R.id.tv_ok)).setOnClickListener(new ClickDispatcher(this, 13));
    }

    @Override // android.app.Dialog
    public final void dismiss() {
        super.dismiss();
        this.shown = false;
    }

    @Override // android.app.Dialog
    public final void show() {
        this.shown = true;
        super.show();
    }
}
