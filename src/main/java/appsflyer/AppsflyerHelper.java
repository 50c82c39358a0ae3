package appsflyer;

/**
 * The AppsFlyer revenue reporter; AppsFlyer is off in this app (the reports only log
 * "enableAppsflyer:false"), so it holds no state beyond its lazily made instance.
 */
public final class AppsflyerHelper {
    public static AppsflyerHelper instance;
}
