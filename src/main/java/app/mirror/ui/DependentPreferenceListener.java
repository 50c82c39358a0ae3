/*
 * Keeps the PIN text preference enabled only while both related checkboxes are off. The listener
 * on one checkbox gets that checkbox's new value and reads the other checkbox's stored state. This
 * is needed because onPreferenceChange runs before the changed box saves its new value. Both type
 * values run the same code.
 */
package app.mirror.ui;

import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;

public class DependentPreferenceListener implements Preference.OnPreferenceChangeListener {
    private final CheckBoxPreference pref;
    private final int type;
    private final EditTextPreference pinPref;

    public DependentPreferenceListener(EditTextPreference editTextPreference, CheckBoxPreference checkBoxPreference, int i) {
        this.type = i;
        this.pinPref = editTextPreference;
        this.pref = checkBoxPreference;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        switch (this.type) {
            case 0:
                // Example: a new value of false with the other box unchecked enables the PIN
                // field, and true in either box disables it. Returning true lets the checkbox keep
                // the change.
                this.pinPref.setEnabled(!((Boolean) obj).booleanValue() && !this.pref.isChecked());
                return true;
            default:
                this.pinPref.setEnabled(!((Boolean) obj).booleanValue() && !this.pref.isChecked());
                return true;
        }
    }
}
