/*
 * Accepts a new PIN only when its text is exactly four characters long. Otherwise it shows a long
 * toast with the digit-count message and returns false, so the preference keeps its old value.
 */
package app.mirror.ui;

import android.preference.Preference;
import android.widget.Toast;

import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class PinLengthValidator implements Preference.OnPreferenceChangeListener {
    private final SettingsFragment settingsFragment;

    public PinLengthValidator(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        if (obj.toString().length() == 4) {
            return true;
        }
        Toast.makeText(this.settingsFragment.getActivity().getApplicationContext(), this.settingsFragment.getString(R.string.settings_activity_pin_digits_count), Toast.LENGTH_LONG).show();
        return false;
    }
}
