package app.prefs;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Preference helper. Two lazily created singletons wrap a Context and read or write the
 * "app-content" and "payment" preference files, while the static prefs field serves getBoolean.
 * Account data is stored as Gson JSON under "ACCOUNT_DRIVER". Nothing here is synchronized.
 */
public final class AppPrefs {

    public static AppPrefs sInstance;
    /**
     * Kept separate from sInstance; each wraps whichever context it was first created with.
     */
    public static AppPrefs sSecondInstance;
    /** The app's default preferences, opened once by MyApplication. */
    public static SharedPreferences prefs;

    public final Context context;

    public AppPrefs(Context context) {
        this.context = context;
    }

    public static AppPrefs getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppPrefs(context);
        }
        return sInstance;
    }

    /**
     * The context from the first call is kept, and later calls return the same object and ignore
     * their argument. Two threads making the first call at the same time can create two objects.
     */
    public static AppPrefs getSecondInstance(Context context) {
        if (sSecondInstance == null) {
            sSecondInstance = new AppPrefs(context);
        }
        return sSecondInstance;
    }
    /** A flag from the app's default preferences; false when never written. */
    public static boolean getBoolean(String key) {
        // Throws NullPointerException if called before prefs has been assigned.
        return prefs.getBoolean(key, false);
    }

    public Account getDriverAccount() {
        SharedPreferences accPrefs = context.getSharedPreferences("app-content", Context.MODE_PRIVATE);
        String driverAccount = accPrefs.getString("ACCOUNT_DRIVER","");
        // An empty stored string, which includes the "" default for a missing key, yields null.
        if (driverAccount == null || driverAccount.equalsIgnoreCase("")){
            return null;
        }
        Gson gson = new Gson();
        // Gson builds the Account from its JSON fields; a malformed string throws
        // JsonSyntaxException.
        Account account = gson.fromJson(driverAccount, Account.class);
        return account;
    }

    public void saveDriverAccount(Account account){
        String strAccount =new Gson().toJson(account);
        SharedPreferences accPrefs = context.getSharedPreferences("app-content", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = accPrefs.edit();
        editor.putString("ACCOUNT_DRIVER", strAccount);
        editor.apply();
    }

    public long getFirstInstallTime() {
        SharedPreferences pref = context.getSharedPreferences("app-content", Context.MODE_PRIVATE);
        // Returns 0 when the value was never written.
        return pref.getLong("first_install", 0);
    }

    /**
     * Any exception while reading the file is logged and treated as not purchased.
     */
    public boolean isIabPurchased() {
        try {
            SharedPreferences pref = context.getSharedPreferences("payment", Context.MODE_PRIVATE);
            return pref.getBoolean("iab", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
