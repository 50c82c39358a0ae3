package base;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import app.prefs.AppPrefs;

/**
 * Base of the bound screens that carry ads: a ScreenActivity whose binding each screen casts to its
 * own type, with click listeners bound once the views are set up, and the app's shared preferences.
 */
public abstract class BaseAdsActivity extends ScreenActivity<ViewDataBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindClickListeners();
    }

    public void bindClickListeners() {
    }

    public SharedPreferences getSharedPrefs() {
        return AppPrefs.prefs;
    }
}
