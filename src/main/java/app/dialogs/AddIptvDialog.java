/*
 * Shows the add-link layout on a transparent window and binds its cancel and confirm buttons to
 * AddIptvButtonListener modes 0 and 1; the listener reads linkInput and host back from this
 * dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import app.media.render.MultiTypeHandler;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.AddIPTVActivity;

public final class AddIptvDialog extends Dialog {

    /**
     * Supplies the listener's context; when null, neither button does anything.
     */
    public final MultiTypeHandler host;
    public Button cancelButton;
    public Button okButton;
    public EditText linkInput;

    public AddIptvDialog(AddIPTVActivity activity, MultiTypeHandler owner) {
        super(activity);
        this.host = owner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.dialog_add_iptv);

        // Views exist only after setContentView, so these fields stay null until onCreate has run.
        linkInput = findViewById(R.id.edt_link);
        cancelButton = findViewById(R.id.btn_cancel);
        okButton = findViewById(R.id.btn_oke);

        this.cancelButton.setOnClickListener(new AddIptvButtonListener(this, 0));
        this.okButton.setOnClickListener(new AddIptvButtonListener(this, 1));

    }
}
