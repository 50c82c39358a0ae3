/*
 * Declares three no-argument notifications, for a ready state, an error and a stop.
 */
package app.mirror.model;

public interface MirrorCallback {
    void onReady();
    void onError();
    void onStopped();
}
