/*
 * Handles changes to three settings, chosen by type. Types 0 and 1 refresh the summary of the
 * JPEG-quality or client-timeout list and always accept the change. Any other type checks a server
 * port: it accepts only a 4–5 character number from 1025 to 65534. Otherwise it shows the stored
 * message as a toast and rejects the change.
 */
package app.mirror.ui;

import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.Toast;

import com.belvarex.screenmirroring2.miracast.casttv.R;

public class PreferenceValueChangeListener implements Preference.OnPreferenceChangeListener {
    /**
     * Holds the ListPreference for types 0 and 1 and the toast message String for the port case,
     * so each cast below depends on the matching type.
     */
    private final Comparable currentPin;
    private final SettingsFragment fragment;
    private final int type;

    public PreferenceValueChangeListener(SettingsFragment settingsFragment, Comparable comparable, int i) {
        this.type = i;
        this.fragment = settingsFragment;
        this.currentPin = comparable;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        boolean z;
        switch (this.type) {
            case 0:
                ListPreference listPreference = (ListPreference) this.currentPin;
                // The summary shows the label of the chosen entry: findIndexOfValue maps the new
                // value to its position in the entries array.
                listPreference.setSummary(this.fragment.getString(R.string.pref_jpeg_quality_summary) + this.fragment.getString(R.string.settings_activity_value) + listPreference.getEntries()[listPreference.findIndexOfValue(obj.toString())]);
                z = true;
                break;
            case 1:
                ListPreference listPreference2 = (ListPreference) this.currentPin;
                listPreference2.setSummary(this.fragment.getString(R.string.pref_client_timeout_summary) + this.fragment.getString(R.string.settings_activity_value) + listPreference2.getEntries()[listPreference2.findIndexOfValue(obj.toString())]);
                z = true;
                break;
            default:
                String string = obj.toString();
                // The length test runs before parsing: "80" and "123456" fail here, while "8080"
                // goes on to the range check.
                if (string != null && string.length() != 0 && string.length() <= 5 && string.length() >= 4) {
                    int i;
                    try {
                        i = Integer.parseInt(string);
                    } catch (NumberFormatException e) {
                        // A port that is not a number is refused like one out of range.
                        i = -1;
                    }
                    // Example: "8080" parses to 8080 and is accepted, while "1024" and "99999" are
                    // outside the range and refused with the toast.
                    if (i < 1025 || i > 65534) {
                        Toast.makeText(this.fragment.getActivity().getApplicationContext(), (String) this.currentPin, Toast.LENGTH_LONG).show();
                        z = false;
                        break;
                    } else {
                        z = true;
                        break;
                    }
                } else {
                    Toast.makeText(this.fragment.getActivity().getApplicationContext(), (String) this.currentPin, Toast.LENGTH_LONG).show();
                    z = false;
                    break;
                }
        }
        return z;
    }
}
