package androidx.appcompat.widget;

/**
 * The app's landing-page HTTP server holder (merged into this package by the shrinker): c tells
 * whether it is running, l is the listener (a db.ActionCallback whose target is the WebServer),
 * m the server it runs.
 */
public final class y0_2 {
    public volatile boolean c;
    public Object l;
    public Object m;
}
