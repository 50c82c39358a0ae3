package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;

import com.belvarex.screenmirroring2.miracast.casttv.R;

/**
 * Template for dialogs that pick their layout at runtime. onCreate inflates getLayoutId, makes the
 * window transparent, full width and content height with the AnimationDialog animation, and then
 * calls initViews. Subclasses find their views in initViews because it runs only after
 * setContentView.
 */
public abstract class BaseLayoutDialog extends Dialog {
    public Context context;

    public BaseLayoutDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getLayoutId());
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().getAttributes().windowAnimations = R.style.AnimationDialog;
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        this.getWindow().setLayout(-1, -2);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the current attributes into a fresh object and sets them back, which makes the
        // window apply the animation change made above.
        lp.copyFrom(this.getWindow().getAttributes());
        this.getWindow().setAttributes(lp);
        this.initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();
}
