/*
 * Lists the cache file kinds; each constant's suffix is also its string form.
 */
package app.network;

public enum FileExtension {
    JSON(".json"),
    ZIP(".zip");
    public final String suffix;

    FileExtension(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public final String toString() {
        return suffix;
    }
}
