package app.dialogs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.PinTextWatcher;
import androidx.fragment.app.FragmentActivity;
import app.core2.DeferredAction;
import app.pin.PinMaskTransform;
import backnav.ClickDispatcher;
import com.belvarex.screenmirroring2.miracast.casttv.R;

/**
 * Two dialogs in one class, chosen by constructor. With an IP address it shows a "connecting to"
 * message with a cancel button (mode 0); without one it shows pin-code entry (mode 1). Both go
 * through BaseLayoutDialog.onCreate, which inflates the layout from getLayoutId and then calls
 * initViews. The payload field changes type with the mode: it holds the IP string from
 * construction in mode 0 and the pin EditText after initViews in mode 1.
 */
public final class ConnectDialog extends BaseLayoutDialog {

    public final int mode;

    public TextView confirmText;

    public TextView cancelText;
    public final Context hostActivity;

    /**
     * Cast according to mode; reading it as an EditText in mode 0, or as a String in mode 1,
     * throws. In mode 1 it is null until initViews runs.
     */
    public Object payload;

    /**
     * Mode 0: the IP is only displayed; nothing in this class connects to it.
     */
    public ConnectDialog(FragmentActivity context, String ip) {
        super(context);
        this.mode = 0;
        hostActivity = context;
        payload = ip;
    }

    public ConnectDialog(FragmentActivity context) {
        super(context);
        this.mode = 1;
        hostActivity = context;
    }

    @Override
    public final int getLayoutId() {
        int i;
        switch (mode) {
            case 0:
                i = R.layout.dialog_connect_fire_tv;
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
                this.confirmText = this.findViewById(R.id.tv_connectFireTV);
                this.cancelText = this.findViewById(R.id.tv_cancel);
                this.confirmText.setText(hostActivity.getString(R.string.connecting_to) + " " + (String) payload);
                // Only cancel gets a listener in this mode; the message view has none.
                this.cancelText.setOnClickListener(new ClickDispatcher(this, 12));
                break;
            }
            default: {
                // Repeats the window setup the base onCreate performed just before calling
                // initViews.
                this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                this.getWindow().getAttributes().windowAnimations = R.style.AnimationDialog;
                this.getWindow().setLayout(-1, -2);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(this.getWindow().getAttributes());
                this.getWindow().setAttributes(lp);
                this.confirmText = this.findViewById(R.id.tv_pinCodeOk);
                this.payload = (EditText) this.findViewById(R.id.edt_pinCodeInput);
                this.cancelText = this.findViewById(R.id.tv_pinCodeCancel);
                // ConnectClickListener modes: 0 is OK, 1 is cancel.
                this.confirmText.setOnClickListener(new ConnectClickListener(this, 0));
                this.cancelText.setOnClickListener(new ConnectClickListener(this, 1));
                // Numeric password input
                ((EditText) payload).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                ((EditText) payload).setTransformationMethod(new PinMaskTransform());
                ((EditText) payload).addTextChangedListener(new PinTextWatcher(this, 1));
                ((EditText) payload).post(new DeferredAction((EditText) payload, 10));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Both branches only call the base onCreate.
        switch (mode) {
            case 0: {
                super.onCreate(savedInstanceState);
                break;
            }
            default: {
                super.onCreate(savedInstanceState);
            }
        }
    }

}
