package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.dispatch.TaskAdapter;
import backnav.ClickDispatcher;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.sub.IAPActivity;

/**
 * Two message dialogs chosen by constructor. The Context constructor (mode 0) shows the
 * allow-debug layout with an OK button; the IAPActivity constructor (mode 1) shows the
 * subscription-success layout. Layout and views come through BaseLayoutDialog.onCreate, and the
 * buttons go to ClickDispatcher with codes 11 and 14.
 */
public final class MessageDialog extends BaseLayoutDialog {

    public final int mode;

    public TextView primaryView;

    /**
     * Holds the TaskAdapter callback in mode 1. In mode 0 it is null until initViews stores the OK
     * button here.
     */
    public Object okButton;

    public MessageDialog(IAPActivity activity, TaskAdapter callback) {
        super(activity);
        this.mode = 1;
        okButton = callback;
    }

    public MessageDialog(Context context) {
        super(context);
        this.mode = 0;
        // Repeats the assignment the base constructor already made.
        this.context = context;
    }


    @Override
    public final int getLayoutId() {
        int i;
        switch (mode) {
            case 0:
                i = R.layout.dialog_allow_debug;
                break;
            default:
                i = R.layout.dialog_sub_success;
        }
        return i;
    }

    @Override
    public final void initViews() {
        switch (mode) {
            case 0: {
                primaryView = this.findViewById(R.id.imv_check);

                okButton = (Button) this.findViewById(R.id.tv_ok);
                ((Button) okButton).setOnClickListener(new ClickDispatcher(this, 11));
                break;
            }
            default: {
                this.primaryView = this.findViewById(R.id.btn_okay);
                this.primaryView.setOnClickListener(new ClickDispatcher(this, 14));
            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        switch (mode) {
            case 0: {
                super.onCreate(savedInstanceState);
                // Re-applies the same width and height the base setup used, so mode 0 ends up laid
                // out like the other mode.
                getWindow().setLayout(-1, -2);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(this.getWindow().getAttributes());
                this.getWindow().setAttributes(lp);
                break;
            }
            default: {
                super.onCreate(savedInstanceState);
            }
        }
    }


}
