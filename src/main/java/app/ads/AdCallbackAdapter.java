/*
 * Declares a final subclass of Checks that adds nothing of its own.
 */
package app.ads;

import listeners.Checks;

public final class AdCallbackAdapter extends Checks {
}
