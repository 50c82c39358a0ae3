// Stand-in for androidx.mediarouter's provider info (mediarouter is not served).
package router;

public class ProviderRecord {
}
