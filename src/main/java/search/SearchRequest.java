package search;

import com.android.volley.VolleyError;

/**
 * Retry policy of a network request: its timeout (ms), how many retries it gets, and whether a
 * failed attempt may be retried (the error is rethrown when not).
 */
public interface SearchRequest {
    int getTimeout();

    int getRetryCount();

    void retry(VolleyError error) throws VolleyError;
}
