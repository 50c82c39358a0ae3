// Stand-in for androidx.emoji2's EmojiTextViewHelper (not in the build): keeps the TextView it helps.
package emoji;

import android.widget.TextView;

public final class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
