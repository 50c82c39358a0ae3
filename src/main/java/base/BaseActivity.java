package base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.prefs.AppPrefs;
import network.NetworkUtils;
import premium.PremiumManager;

/**
 * Base of the app's screens. onCreate runs setupBeforeContent, sets the layout that getLayoutId (or
 * getLayoutResId) names, then the screen's setup hooks: extras, views, features, data and the
 * device service, in that order. Every hook is empty here; a screen overrides the ones it uses.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The view with this id in the screen's layout; the screens look up only ids their layout has,
     * so the Kotlin screens can assign it to their lateinit view fields, as they do.
     */
    @androidx.annotation.NonNull
    @Override
    public <T extends android.view.View> T findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(withLanguage(base));
    }

    /** The screen's context in the language chosen on the language screen (KEY_LANGUAGE; English until one is chosen). */
    public static Context withLanguage(Context base) {
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(new Locale(AppPrefs.prefs.getString("KEY_LANGUAGE", "en")));
        return base.createConfigurationContext(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupBeforeContent();
        // setupBeforeContent may finish the screen (a second launcher start); nothing is set up then.
        if (isFinishing()) {
            return;
        }
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initExtras();
        bindViews();
        initView();
        initViews();
        setupViews();
        handleIntent();
        setupViewPager();
        setupFeatures();
        initData();
        loadData();
        loadMediaData();
        startDeviceService();
    }

    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    public void setupBeforeContent() {
    }

    public void initExtras() {
    }

    public void bindViews() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void setupViews() {
    }

    public void handleIntent() {
    }

    public void setupViewPager() {
    }

    public void setupFeatures() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void loadMediaData() {
    }

    public void startDeviceService() {
    }

    /** The app's shared preferences, the one store that MyApplication opens. */
    public SharedPreferences getPrefs() {
        return AppPrefs.prefs;
    }

    public SharedPreferences getPreferences() {
        return getPrefs();
    }

    public SharedPreferences getSharedPrefs() {
        return getPrefs();
    }

    /** Ads are shown only online and to users who are not premium. */
    public boolean canShowAds() {
        return NetworkUtils.isConnected((android.net.ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))
                && !PremiumManager.getInstance().isPremium;
    }

    /** Opens the home screen, telling it which screen sent the user there, and closes this one. */
    public void navigateNext() {
        startActivity(new android.content.Intent()
                .setClassName(this, "com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity")
                .putExtra("key_tracking_screen_from", getClass().getSimpleName()));
        finish();
    }

    public void goBack() {
        finish();
    }

    public void closeScreen() {
        finish();
    }

    public void finishScreen() {
        finish();
    }
}
