package recorder;

import android.media.MediaRecorder;

/** Owns the MediaRecorder of a screen recording; tag prefixes its log lines. */
public final class ScreenRecorder2 {
    public String tag = "ScreenRecorder: ";
    public MediaRecorder mediaRecorder;
}
