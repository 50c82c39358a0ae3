// Stand-in for Firebase datatransport's EventStore (not in the build).
package storage;

public interface EventStore {
}
