package defaults;

/**
 * The target that a kind-26 TaskAdapter makes for itself.
 */
public final class DefaultTarget {
}
