/*
 * Static helpers that hide a view without keeping its layout space, or show it again.
 */
package utils;

import android.view.View;

/**
 * Visibility shorthands for views.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void gone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
