/*
 * Replaces the displayed text with a wrapper that keeps the typed text but reports '*' at every
 * index, so only the length shows.
 */
package app.pin;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows each character of a PIN entry as '*'. The field's text itself is left as typed.
 */
public final class PinMaskTransform extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new Masked(source);
    }

    private static final class Masked implements CharSequence {
        private final CharSequence source;

        Masked(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            // Length is read from source on each call, so the mask follows the source's current
            // length.
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Slices stay wrapped, so a sub-range is masked too.
            return new Masked(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            // Built from stars alone, so a four-digit PIN converts to "****".
            char[] stars = new char[length()];
            java.util.Arrays.fill(stars, '*');
            return new String(stars);
        }
    }
}
