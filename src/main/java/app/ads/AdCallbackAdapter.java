package app.ads;

import util.Checks;

/**
 * Declares no members; everything comes from Checks.
 */
public final class AdCallbackAdapter extends Checks {
}
