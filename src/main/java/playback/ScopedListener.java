package playback;

/**
 * Told that a loaded list has finished (or failed) so its screen can stop showing progress.
 */
public interface ScopedListener {
    void refresh();
}
