package app.dialogs;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PinTextWatcher;
import app.dispatch2.DispatchRunnable;
import app.media.render.MultiTypeHandler;
import app.pin.PinMaskTransform;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;

/**
 * One dialog class serves three prompts, picked by mode: 0 is the exit-browser prompt, 1 the
 * more-app prompt, and any other value the pin-code entry. BaseLayoutDialog.onCreate inflates the
 * layout from getLayoutId and then calls initViews. initViews fills primaryView, secondaryView and
 * thirdView with view types that differ per mode and attaches that mode's click listeners. The
 * listeners read these fields back by casting, so each field's type depends on the mode in force.
 */
public final class AppPromptDialog extends BaseLayoutDialog {

    /**
     * Fixed at construction; getLayoutId and initViews must agree on it, since initViews looks up
     * ids that exist only in the matching layout.
     */
    public final int mode;

    /**
     * Equal to the exit-browser mode.
     */
    public static final int DEFAULT_MODE = 0;

    public final Activity activity;

    public View primaryView;

    public View secondaryView;

    /**
     * Holds the exit text view in mode 0 and the OK text view in pin mode. In mode 1 initViews
     * leaves it alone, and AppPromptClickListener expects a TaskAdapter that the caller stored
     * here.
     */
    public Object thirdView;

    /**
     * In mode 2 this holds the handler. In mode 0, ExitBrowserClickListener expects a
     * YoutubeTarget set by the caller. In mode 1, initViews overwrites it with the continue
     * button.
     */
    public Object callbackData;

    public AppPromptDialog(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Mode 2 falls into the default branch of every switch in this class, so this constructor
     * always yields the pin-code dialog.
     */
    public AppPromptDialog(SearchTVActivity activity, MultiTypeHandler callback) {
        super(activity);
        this.mode = 2;
        this.activity = activity;
        this.callbackData = callback;
    }

    @Override
    public final int getLayoutId() {
        int i;
        // Any mode other than 0 or 1 gives the pin-code layout, so an unknown mode behaves as pin
        // entry.
        switch (mode) {
            case 0:
                i = R.layout.dialog_exit_browser;
                break;
            case 1:
                i = R.layout.dialog_more_app;
                break;
            default:
                i = R.layout.dialog_pin_code;
                break;
        }
        return i;
    }

    @Override
    public final void initViews() {
        switch (mode) {
            case 0: {
                primaryView = (ViewGroup) this.findViewById(R.id.main_ads_native);
                secondaryView = (TextView) this.findViewById(R.id.tv_cancel);

                thirdView = (TextView) this.findViewById(R.id.tv_exit);
                primaryView = (ViewGroup) this.findViewById(R.id.main_ads_native);
                ((TextView) secondaryView).setOnClickListener(new ExitBrowserClickListener(this, 0));
                ((TextView) thirdView).setOnClickListener(new ExitBrowserClickListener(this, 1));
                break;
            }
            case 1: {
                primaryView = (ImageView) this.findViewById(R.id.imv_close);
                // Replaces whatever the caller put in callbackData, so in this mode the field
                // cannot carry caller data.
                callbackData = (Button) this.findViewById(R.id.btn_continue);
                secondaryView = (ImageView) this.findViewById(R.id.imv_cover);
                // Glide loads the cover image asynchronously into the view, tied to the activity's
                // lifecycle.
                com.bumptech.glide.Glide.with(this.activity).load("https://lh3.googleusercontent.com/deQQqyUOaJ2gW5C3xLnRMTrRYyPE1X4DAxi_QYXgVO1nlK4yJYqitgxaTTR3HeR63g=h310").into((ImageView) secondaryView);
                ((ImageView) this.primaryView).setOnClickListener(new AppPromptClickListener(this, 0));
                ((Button) this.callbackData).setOnClickListener(new AppPromptClickListener(this, 1));
                break;
            }
            default: {
                // These window settings repeat the ones the base onCreate already applied before
                // calling initViews.
                this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                this.getWindow().getAttributes().windowAnimations = R.style.AnimationDialog;
                this.getWindow().setLayout(-1, -2);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(this.getWindow().getAttributes());
                this.getWindow().setAttributes(lp);
                // PairingKeyClickListener modes: 0 is OK, 1 is cancel.
                thirdView = (TextView) this.findViewById(R.id.tv_pinCodeOk);
                primaryView = (EditText) this.findViewById(R.id.edt_pinCodeInput);
                secondaryView = (TextView) this.findViewById(R.id.tv_pinCodeCancel);
                ((TextView) this.thirdView).setOnClickListener(new PairingKeyClickListener(this, 0));
                ((TextView) this.secondaryView).setOnClickListener(new PairingKeyClickListener(this, 1));
                // Numeric password input
                ((EditText) primaryView).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                ((EditText) primaryView).setTransformationMethod(new PinMaskTransform());
                ((EditText) primaryView).addTextChangedListener(new PinTextWatcher(this, 2));
                ((EditText) primaryView).post(new DispatchRunnable((EditText) primaryView, 14));


            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Every branch only calls the base onCreate, so layout, window setup and initViews happen
        // the same way for each mode.
        switch (mode) {
            case 0: {
                super.onCreate(savedInstanceState);
                break;
            }
            case 1: {
                super.onCreate(savedInstanceState);
                break;
            }
            default: {
                super.onCreate(savedInstanceState);
            }
        }
    }

}
