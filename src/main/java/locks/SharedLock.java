package locks;

/** A lock object shared by the platform initializers. */
public final class SharedLock {
}
