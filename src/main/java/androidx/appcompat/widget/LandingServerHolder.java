package androidx.appcompat.widget;

/**
 * The app's landing-page HTTP server holder (merged into this package by the shrinker): running tells
 * whether it is running, listener is the listener (a db.ActionCallback whose target is the WebServer),
 * server the server it runs.
 */
public final class LandingServerHolder {
    public volatile boolean running;
    public Object listener;
    public Object server;
}
