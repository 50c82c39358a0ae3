// Stand-in for Firebase datatransport's WorkScheduler (not in the build).
package app.dispatch2;

public interface WorkScheduler {
}
