/*
 * One Dialog class serves two screens, chosen by the constructor. With a YoutubeTarget it shows a
 * no-resource-found message whose close and refresh controls are handled by RefreshClickListener.
 * With a SearchTVActivity it shows a pairing alert whose cancel and OK buttons are handled by
 * PairingClickListener. The constructor argument goes into data in mode 0 and into target in mode
 * 1, and onCreate stores a view in the other field, so each field's type depends on the mode.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.bumptech.glide.manager.n_2;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;

import app.youtube.YoutubeTarget;

public final class MessageDialog2 extends Dialog {

    /**
     * Assigned 0 once in the static block; PairingClickListener reads it.
     */
    public static final int DEFAULT_VALUE;
    public final int mode;
    /**
     * The YoutubeTarget in mode 0, read by RefreshClickListener; the OK button in mode 1.
     */
    public Object data;
    /**
     * The dispatcher in mode 1, read by PairingClickListener; the refresh layout in mode 0.
     */
    public Object target;
    public View primaryView;

    public MessageDialog2(Context context, YoutubeTarget youtubeTarget) {
        super(context);
        this.mode = 0;
        this.data = youtubeTarget;
    }

    public MessageDialog2(SearchTVActivity searchTVActivity, n_2 actionDispatcher) {
        super(searchTVActivity);
        this.mode = 1;
        this.target = actionDispatcher;
    }

    public final void onCreate(Bundle savedInstanceState) {
        RelativeLayout relativeLayout;
        switch (this.mode) {
            case 0:
                super.onCreate(savedInstanceState);
                setContentView(R.layout.dialog_no_resource_found);
                // Lets the back key close this dialog.
                setCancelable(true);
                getWindow().setBackgroundDrawable(new ColorDrawable(0));
                getWindow().getAttributes().windowAnimations = R.style.AnimationDialog;
                // MATCH_PARENT width and WRAP_CONTENT height, then applied through a copied
                // LayoutParams as in DeviceDialog.
                getWindow().setLayout(-1, -2);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(getWindow().getAttributes());
                getWindow().setAttributes(layoutParams);
                relativeLayout = (RelativeLayout) findViewById(R.id.rl_refresh);
                this.target = relativeLayout;
                ImageView imageView = (ImageView) findViewById(R.id.imv_close);
                this.primaryView = imageView;

                RefreshClickListener refreshClickListener = new RefreshClickListener(this, 0);
                imageView.setOnClickListener(refreshClickListener);

                relativeLayout.setOnClickListener(new RefreshClickListener(this, 1));
                break;
            default:
                super.onCreate(savedInstanceState);
                // FEATURE_NO_TITLE, requested before setContentView adds any content.
                requestWindowFeature(1);
                setContentView(R.layout.dialog_pairing_alert);
                AppCompatButton appCompatButton = (AppCompatButton) findViewById(R.id.btn_cancel);
                this.primaryView = appCompatButton;
                this.data = (AppCompatButton) findViewById(R.id.btn_ok);
                appCompatButton.setOnClickListener(new PairingClickListener(this, 0));
                View view = (View) this.data;
                final PairingClickListener pairingClickListener0 = new PairingClickListener(this, 1);
                (view).setOnClickListener(pairingClickListener0);
                break;
        }
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
