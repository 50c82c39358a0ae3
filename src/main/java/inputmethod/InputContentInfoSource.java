package inputmethod;

import android.content.ClipDescription;
import android.net.Uri;

/** The content that an input method commits: its URI, description and link, and the wrapped info. */
public interface InputContentInfoSource {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getInputContentInfo();

    void requestPermission();
}
