/*
 * Declares a no-argument success callback and a no-argument failure callback.
 */
package remote;

public interface ResultCallback {
    void onSuccess();
    void onFailure();
}
