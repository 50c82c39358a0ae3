/*
 * Lets a caller hear when an ad loads and when it is dismissed.
 */
package app.ads;

public interface AdStateListener {
	void onLoaded();
	void onDismissed();
}
