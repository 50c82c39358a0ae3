/*
 * A dialog show listener that does nothing when the dialog appears.
 */
package app.cast.play;

import android.content.DialogInterface;

public final class EmptyShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
    }
}
