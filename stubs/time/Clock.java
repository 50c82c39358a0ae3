// Stand-in for Firebase datatransport's Clock (not in the build).
package time;

public interface Clock {
}
