/*
 * Cast feedback form. onCreate inflates the form, finds its views, draws the yes/no choice and
 * wires six areas to FeedbackClickListener modes 0 to 5. Those listeners set selectedYes and call
 * updateCheckState, open the supported-device or help screens, or close the cast screen through
 * callback before dismissing. The window is then made transparent, full width and content height.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import db.ActionCallback;

public final class FeedbackDialog extends Dialog {

    public TextView titleText;
    public TextView supportText;
    public TextView helpText;
    public TextView cancelText;
    public TextView submitText;
    public LinearLayout yesLayout;
    public LinearLayout noLayout;
    public ImageView yesImage;
    public ImageView noImage;
    /**
     * Starts as yes, so the form opens with yes checked; updateCheckState unboxes it, so a null
     * value would throw.
     */
    public Boolean selectedYes = Boolean.TRUE;

    /**
     * The only constructor sets this to 1, so the title shows the cast feedback text unless a
     * caller changes it before onCreate. 2 picks the remote text; any other value keeps the
     * layout's own text.
     */
    public int feedbackType = 0;
    public final Activity activity;
    /**
     * May be null, and then submit and cancel only close the dialog; otherwise its target must be
     * a CastMediaActivity or those buttons throw.
     */
    public final ActionCallback callback;

    public FeedbackDialog(Activity activity, ActionCallback callback) {
        super(activity);
        this.activity = activity;
        feedbackType = 1;
        this.callback = callback;
    }


    /**
     * Exactly one of the two images shows as checked; it needs yesImage and noImage, so it must be
     * called only after onCreate.
     */
    public final void updateCheckState() {
        if (this.selectedYes) {
            this.yesImage.setImageResource(R.drawable.ic_button_checked);
            this.noImage.setImageResource(R.drawable.ic_button_unchecked);
        } else {
            this.yesImage.setImageResource(R.drawable.ic_button_unchecked);
            this.noImage.setImageResource(R.drawable.ic_button_checked);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is FEATURE_NO_TITLE, and it has to be requested before setContentView.
        this.requestWindowFeature(1);
        this.setContentView(R.layout.dialog_question_form_cast);

        this.titleText = this.findViewById(R.id.text);
        this.supportText = this.findViewById(R.id.tv_support_device);
        this.helpText = this.findViewById(R.id.tv_help);
        this.cancelText = this.findViewById(R.id.tv_cancel);
        this.submitText = this.findViewById(R.id.tv_submit);
        this.yesLayout = this.findViewById(R.id.ll_yes);
        this.noLayout = this.findViewById(R.id.ll_no);
        EditText edt_input = this.findViewById(R.id.edt_input);
        this.yesImage = this.findViewById(R.id.img_yes);
        this.noImage = this.findViewById(R.id.img_no);
        // Called once the images are found, so the default choice shows immediately.
        this.updateCheckState();
        if (feedbackType == 1) {
            this.titleText.setText(R.string.function_cast_feedback);
        } else if (this.feedbackType == 2) {
            this.titleText.setText(R.string.function_remote_feedback);
        }

        this.yesLayout.setOnClickListener(new FeedbackClickListener(this, 0));
        this.noLayout.setOnClickListener(new FeedbackClickListener(this, 1));
        this.supportText.setOnClickListener(new FeedbackClickListener(this, 2));
        this.submitText.setOnClickListener(new FeedbackClickListener(this, 3));
        this.cancelText.setOnClickListener(new FeedbackClickListener(this, 4));
        this.helpText.setOnClickListener(new FeedbackClickListener(this, 5));
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Window window = this.getWindow();
        window.getAttributes().windowAnimations = R.style.AnimationDialog;
        this.getWindow().setLayout(-1, -2);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(this.getWindow().getAttributes());
        this.getWindow().setAttributes(lp);
    }

}
