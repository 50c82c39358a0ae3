package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.bindings.RateBaseBinding;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import callbacks.RateDialogListener;
import kotlin.jvm.internal.Intrinsics;
import backnav.ClickDispatcher;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;

/**
 * Three dialogs chosen by mode. Mode 0 is a non-cancelable casting notice with a help link, and
 * mode 1 is an IPTV note with an OK button. Any other value, set to 2 by the MainActivity
 * constructor, is a rate-app prompt built through data binding. In mode 2 the constructor creates
 * the binding and sets its root as content, so onCreate only wires the rate-now button; modes 0
 * and 1 set their content in onCreate. The binding and actionView fields change type with the
 * mode.
 */
public final class RateAppDialog extends Dialog {

    public static final int MODE_CASTING = 0;
    public final int mode;

    /**
     * Holds the Context in modes 0 and 1 and the ViewDataBinding in mode 2; getBinding casts it,
     * so it works only in mode 2.
     */
    public Object binding;

    /**
     * Holds the listener in mode 2, and the help or OK view after onCreate in modes 0 and 1.
     */
    public Object actionView;

    public RateAppDialog(Context context, int mode) {
        super(context);
        this.mode = mode;
        this.binding = context;
    }

    public RateAppDialog(MainActivity activity, RateDialogListener listener) {
        super(activity, R.style.DialogWindowTheme);

        mode = 2;
        // Must come before setContentView, which follows below in this constructor.
        requestWindowFeature(1);
        Window window = this.getWindow();
        if (window != null) {
            // 0 is a fully transparent color.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        ViewDataBinding rateAppBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_rate_app, null, false);
        Intrinsics.checkNotNullExpressionValue(rateAppBinding, "inflate(LayoutInflater.f\u2026 layoutView, null, false)");
        this.binding = rateAppBinding;
        this.setContentView(getBinding().getRoot());

        this.actionView = listener;
    }

    public final ViewDataBinding getBinding() {
        ViewDataBinding rateAppBinding = (ViewDataBinding) this.binding;
        // A null binding throws Kotlin's uninitialized-property error naming "mBinding"; the throw
        // null after it is never reached.
        if (rateAppBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        return rateAppBinding;
    }

    /**
     * Acts as mode 2's onCreate; the cast requires the binding generated for dialog_rate_app to be
     * a RateBaseBinding.
     */
    public final void bindRateApp(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RateBaseBinding rateDialogBinding = (RateBaseBinding) this.getBinding();

        rateDialogBinding.tvRateNow.setOnClickListener(new com.applovin.mediation.nativeAds.ScreenClickListener(this, 9));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        switch (mode) {
            case 0: {
                super.onCreate(savedInstanceState);
                this.setContentView(R.layout.dialog_casting);
                // The casting notice cannot be closed with back or an outside touch, only from
                // code.
                this.setCancelable(false);
                this.actionView = (TextView) this.findViewById(R.id.tv_help);
                ((TextView) this.actionView).setOnClickListener(new ClickDispatcher(this, 10));
                break;
            }
            case 1: {
                super.onCreate(savedInstanceState);
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.setContentView(R.layout.dialog_note_iptv);
                this.actionView = (Button) this.findViewById(R.id.oke_note);
                ((Button) this.actionView).setOnClickListener(new ClickDispatcher(this, 15));
                break;
            }
            default: {
                bindRateApp(savedInstanceState);
            }
        }
    }
}
