// Stand-in for Firebase datatransport's SynchronizationGuard (not in the build).
package sync;

public interface Guard {
}
