package pb;

import android.view.View;

/**
 * Click wiring for list cards: the card keeps its ripple and the listener runs on a click.
 */
public final class Ripple {
    private Ripple() {
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setClickable(true);
        view.setOnClickListener(listener);
    }
}
