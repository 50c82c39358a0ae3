package handlers;

/**
 * A handler that n_2 kind 24 is built around; n_2 only keeps it as its target.
 */
public interface TargetHandler {
}
