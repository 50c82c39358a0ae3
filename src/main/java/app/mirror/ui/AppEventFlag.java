/*
 * Subclass of AppChecks that adds one public mutable boolean flag.
 */
package app.mirror.ui;

public final class AppEventFlag extends com.facebook.appevents.AppChecks {
    public boolean flag;
}
