/*
 * The callback a disconnect dialog's two buttons invoke.
 */
package app.dialogs;

public interface DisconnectCallback {
    void disconnect();

    void cancel();

}
