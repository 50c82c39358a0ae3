/*
 * Builds the settings screen from the preferences XML and connects each preference to its
 * listener. It fills the starting summaries for resize factor, JPEG quality and client timeout,
 * and links the two PIN checkboxes with the PIN field. It also passes a formatted port-range
 * message to the port validator. zoomFactor is shared state: showZoomFactor sets it, and the
 * resize dialog's save button reads it.
 */
package app.mirror.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.TextView;

import com.belvarex.screenmirroring2.miracast.casttv.MyApplication;
import com.belvarex.screenmirroring2.miracast.casttv.R;

import java.util.Locale;

import androidx.core.content.ContextCompat;

public class SettingsFragment extends PreferenceFragment {
    /**
     * Scratch index reused for both list preferences in onCreate; after onCreate it holds the
     * timeout list's index.
     */
    public int selectedIndex;
    /**
     * Pending resize factor in tenths, updated by showZoomFactor and saved only when the dialog's
     * Yes button is pressed.
     */
    public int zoomFactor;

    /**
     * Stores i as the pending factor and shows it in tenths, for example 12 as "1.2x". Values
     * above 10 (above 1.0x) use the main accent color; others use the secondary color and the
     * default typeface.
     */
    public void showZoomFactor(TextView textView, int i) {
        this.zoomFactor = i;
        textView.setText(String.format(Locale.US, "%.1fx", Float.valueOf(this.zoomFactor / 10.0f)));
        if (this.zoomFactor > 10) {
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_main_v2));
        } else {
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColorSecondary));
            textView.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preferences);
        Preference preferenceFindPreference = findPreference(getString(R.string.pref_key_resize_factor));
        // Built once from the stored factor; after that, ResizeDialogClickListener rewrites this
        // summary when a new factor is saved.
        preferenceFindPreference.setSummary(getString(R.string.pref_resize_summary) + getString(R.string.settings_activity_value) + String.format(Locale.US, "%.1fx", Float.valueOf(MyApplication.instance.sessionManager.resizeFactor / 10.0f)));
        preferenceFindPreference.setOnPreferenceClickListener(new ResizePreferenceClickListener(this, preferenceFindPreference));
        ListPreference listPreference = (ListPreference) findPreference(getString(R.string.pref_key_jpeg_quality));
        // If the stored value is not among the entry values, findIndexOfValue returns -1 and the
        // entries lookup on the next line throws.
        this.selectedIndex = listPreference.findIndexOfValue(listPreference.getValue());
        listPreference.setSummary(getString(R.string.pref_jpeg_quality_summary) + getString(R.string.settings_activity_value) + listPreference.getEntries()[this.selectedIndex]);
        listPreference.setOnPreferenceChangeListener(new PreferenceValueChangeListener(this, listPreference, 0));
        CheckBoxPreference checkBoxPreference = (CheckBoxPreference) findPreference(getString(R.string.pref_key_new_pin_on_app_start));
        CheckBoxPreference checkBoxPreference2 = (CheckBoxPreference) findPreference(getString(R.string.pref_key_auto_change_pin));
        EditTextPreference editTextPreference = (EditTextPreference) findPreference(getString(R.string.pref_key_set_pin));
        checkBoxPreference.setOnPreferenceChangeListener(new DependentPreferenceListener(editTextPreference, checkBoxPreference2, 0));
        checkBoxPreference2.setOnPreferenceChangeListener(new DependentPreferenceListener(editTextPreference, checkBoxPreference, 1));
        editTextPreference.setOnPreferenceChangeListener(new PinLengthValidator(this));
        // The starting enabled state follows the rule the checkbox listeners keep: the PIN field
        // is editable only when both checkboxes are unchecked.
        editTextPreference.setEnabled(!checkBoxPreference2.isChecked() && !checkBoxPreference.isChecked());
        // The bounds 1025 and 65534 are also written as literals in PreferenceValueChangeListener.
        // This message is formatted here and passed in as that listener's Comparable argument.
        String string = String.format(getString(R.string.settings_activity_port_range), 1025, 65534);
        ((EditTextPreference) findPreference(getString(R.string.pref_key_server_port))).setOnPreferenceChangeListener(new PreferenceValueChangeListener(this, string, 2));
        ListPreference listPreference2 = (ListPreference) findPreference(getString(R.string.pref_key_client_con_timeout));
        this.selectedIndex = listPreference2.findIndexOfValue(listPreference2.getValue());
        listPreference2.setSummary(getString(R.string.pref_client_timeout_summary) + getString(R.string.settings_activity_value) + listPreference2.getEntries()[this.selectedIndex]);
        listPreference2.setOnPreferenceChangeListener(new PreferenceValueChangeListener(this, listPreference2, 1));
    }
}
