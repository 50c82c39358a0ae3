package endicon;

import android.widget.AutoCompleteTextView;
import android.widget.Checkable;

/** Dropdown end icon of a text field; its checked state mirrors whether the popup is showing. */
public final class DropdownMenu {
    public AutoCompleteTextView autoCompleteTextView;
    public Checkable endIcon;
    public boolean popupWasShowing;

    public final void setChecked(boolean checked) {
        if (this.endIcon != null) {
            this.endIcon.setChecked(checked);
        }
    }
}
