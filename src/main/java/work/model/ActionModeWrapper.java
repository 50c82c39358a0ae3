package work.model;

import android.content.Context;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportActionModeWrapper;

/**
 * A framework ActionMode over a support one that also keeps the support mode, so a callback can
 * find the wrapper it made for a mode.
 */
public final class ActionModeWrapper extends SupportActionModeWrapper {
    public final ActionMode wrapped;

    public ActionModeWrapper(Context context, ActionMode wrapped) {
        super(context, wrapped);
        this.wrapped = wrapped;
    }
}
