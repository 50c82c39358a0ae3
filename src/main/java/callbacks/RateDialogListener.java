package callbacks;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;

/**
 * The main screen's hold on the rate dialog it opens (kind 5); the dialog keeps it as its action.
 */
public final class RateDialogListener {
    public final MainActivity activity;
    public final int kind;

    public RateDialogListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
