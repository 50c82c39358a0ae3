package devicemode;

import android.app.UiModeManager;

/**
 * The device's UI mode service, kept once it has been looked up; null until then.
 */
public final class ActivityAction {
    public static UiModeManager uiModeManager;

    private ActivityAction() {
    }
}
