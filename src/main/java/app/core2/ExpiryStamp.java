/*
 * Pairs a version number with an expiry date; the constructor's third argument is accepted but not
 * kept.
 */
package app.core2;

import java.util.Date;

public final class ExpiryStamp {

    public final int version;
    public final Date expiry;

    public ExpiryStamp(int version, Date expiry, int reserved) {
        this.version = version;
        this.expiry = expiry;
    }

    public final Date getExpiry() {
        return expiry;
    }
}
