/*
 * Handles the close and continue buttons of the AppPromptDialog more-app prompt. Both buttons
 * dismiss the dialog. When the dialog's thirdView holds a TaskAdapter, both also reach the
 * SearchTVActivity through two target casts and press back on it. Continue first records
 * "more_app" as true and opens the app's store page.
 */
package app.dialogs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.dispatch.TaskAdapter;
import app.prefs.AppPrefs;
import app.tvconnect.BackgroundTask;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;

public final class AppPromptClickListener implements View.OnClickListener {

    /**
     * 0 is close; any other value is continue.
     */
    private final int mode;
    private final AppPromptDialog dialog;

    public AppPromptClickListener(AppPromptDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int i = this.mode;
        AppPromptDialog dialog = this.dialog;
        switch (i) {
            case 0: {
                // Код для кнопки закрыть
                dialog.dismiss();
                // The dialog does not set thirdView in this mode, so the caller must store a
                // TaskAdapter there. With null only the dialog closes, and any other type makes
                // the cast throw.
                TaskAdapter adapter = (TaskAdapter) dialog.thirdView;
                if (adapter != null) {
                    ((SearchTVActivity) ((BackgroundTask) adapter.target).target).onBackPressed();
                }
                break;
            }
            default: {
                // Код для кнопки продолжить (continue)
                dialog.dismiss();
                TaskAdapter adapter = (TaskAdapter) dialog.thirdView;
                if (adapter != null) {
                    try {
                        // The flag is saved before the store page opens, so it is recorded even if
                        // opening the page fails.
                        SharedPreferences.Editor editor = AppPrefs.getSecondInstance((SearchTVActivity) ((BackgroundTask) adapter.target).target).context
                                .getSharedPreferences("app-content", 0).edit();
                        editor.putBoolean("more_app", true);
                        editor.apply();
                        ((SearchTVActivity) ((BackgroundTask) adapter.target).target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.belvarex.screenmirroring2.miracast.casttv")));
                        ((SearchTVActivity) ((BackgroundTask) adapter.target).target).onBackPressed();
                    } catch (Exception e) {
                        // If startActivity throws, for example when no app can handle the link,
                        // the screen still goes back.
                        e.printStackTrace();
                        ((SearchTVActivity) ((BackgroundTask) adapter.target).target).onBackPressed();
                    }
                }
                break;
            }
        }
    }

}
