/*
 * Handles the two buttons of the resize dialog: type 0 cancels it, and any other type commits the
 * value picked in the dialog. Committing copies the fragment's zoomFactor into the shared
 * settings, saves it under the resize-factor key, rewrites the preference summary and dismisses
 * the dialog.
 */
package app.mirror.ui;

import android.content.DialogInterface;

import com.belvarex.screenmirroring2.miracast.casttv.MyApplication;
import com.belvarex.screenmirroring2.miracast.casttv.R;

import java.util.Locale;

import settings.AppSettings;

public class ResizeDialogClickListener implements DialogInterface.OnClickListener {
    private final int type;
    private final ResizePreferenceClickListener owner;

    public ResizeDialogClickListener(ResizePreferenceClickListener resizePreferenceClickListener, int i) {
        this.type = i;
        this.owner = resizePreferenceClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                dialogInterface.cancel();
                break;
            default:
                AppSettings settings = MyApplication.instance.sessionManager;
                settings.resizeFactor = this.owner.fragment.zoomFactor;
                // apply writes in the background, while the in-memory resizeFactor set just above
                // is what the summary below reads.
                settings.preferences.edit().putInt(settings.context.getString(R.string.pref_key_resize_factor), settings.resizeFactor).apply();
                // The factor is stored in tenths, so 15 shows as "1.5x"; Locale.US keeps a dot as
                // the decimal separator.
                this.owner.preference.setSummary(this.owner.fragment.getString(R.string.pref_resize_summary) + this.owner.fragment.getString(R.string.settings_activity_value) + String.format(Locale.US, "%.1fx", Float.valueOf(MyApplication.instance.sessionManager.resizeFactor / 10.0f)));
                dialogInterface.dismiss();
                break;
        }
    }
}
