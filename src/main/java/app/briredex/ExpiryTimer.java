package app.briredex;

import util.ThriftHelper;

/**
 * Thread-safe expiry timer.
 */
public final class ExpiryTimer {

    /**
     * Counts from creation; lastTimeMillis moves only when the clock goes backwards.
     */
    public final long timeout;
    public long lastTimeMillis;

    public ExpiryTimer(long timeout_millis) {
        super();

        if (timeout_millis < 0L) {
            throw new IllegalArgumentException(ThriftHelper.concatLong("Invalid timestamp=", timeout_millis));
        }
        this.timeout = timeout_millis;
        this.lastTimeMillis = System.currentTimeMillis();
    }

    /**
     * Example: timeout 30000 → false at exactly creation + 30000 ms, true at + 30001. After a
     * backward clock jump it reports expired once and counts from the new time.
     */
    public synchronized boolean isExpired() {
        // Worst case is we send one more task than needed if there's a clock skew
        long currentTimeMillis = System.currentTimeMillis();
        long diff = currentTimeMillis - this.lastTimeMillis;

        boolean is_negative = diff < 0; // Check for clock skew
        if (is_negative) {
            this.lastTimeMillis = currentTimeMillis;
        }
        boolean expired = is_negative || currentTimeMillis - this.lastTimeMillis > this.timeout;

        return expired;
    }

}
