package app.castlist;

import callback.Callback;

/**
 * Implements Callback without declaring any members of its own.
 */
public final class EmptyCallback implements Callback {
}
