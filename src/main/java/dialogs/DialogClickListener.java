package dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/**
 * Button listener of the mirroring error dialog: it closes the dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public DialogClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
