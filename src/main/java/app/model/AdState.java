package app.model;

/**
 * Load state of an interstitial slot.
 */
public enum AdState {
    AD_INIT,
    AD_LOADED
}
