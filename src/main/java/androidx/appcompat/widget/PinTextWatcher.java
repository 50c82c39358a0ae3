package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.dialogs.AppPromptDialog;
import app.dialogs.ConnectDialog;

/**
 * The app's PIN-entry watcher (merged into this package). kind 1 watches ConnectDialog's PIN field,
 * kind 2 AppPromptDialog's. The OK button looks dimmed while the field is empty; it stays
 * clickable.
 */
public final class PinTextWatcher implements TextWatcher {
    public final Object host;
    public final int kind;

    public PinTextWatcher(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        View ok;
        switch (kind) {
            case 1:
                ok = ((ConnectDialog) host).confirmText;
                break;
            default:
                ok = (View) ((AppPromptDialog) host).thirdView;
                break;
        }
        if (ok != null) {
            ok.setAlpha(s.length() > 0 ? 1f : 0.5f);
        }
    }
}
