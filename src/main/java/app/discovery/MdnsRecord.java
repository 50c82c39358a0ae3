/*
 * Parses an mDNS service name of four colon-separated parts into a record with fixed identity
 * fields, plus state and completed flags. JmdnsServiceListener updates these flags and reads
 * fields under the record's own monitor.
 */
package app.discovery;

import com.facebook.appevents.AppChecks;

import logging.Logger2;

public final class MdnsRecord {
    public final int sequence;
    public final String serviceId;
    public final String uuid;
    public final String hash;
    public final String name;

    /**
     * Starts at 1; JmdnsServiceListener sets it to 3 on records it creates while resolving.
     */
    public int state = 1;
    public boolean completed;

    public MdnsRecord(int sequence, String serviceId, String uuid, String hash, String name) {
        this.serviceId = serviceId;
        this.uuid = uuid;
        this.hash = hash;
        this.sequence = sequence;
        this.name = name;
    }

    /**
     * Names rejected by AppChecks.isNullOrEmpty throw IllegalArgumentException, while other malformed names return
     * null. Example: "s:u:h:42" gives sequence 42.
     */
    public static MdnsRecord parse(String name) {
        // expected form: serviceId:uuid:hash:sequence
        if (!AppChecks.isNullOrEmpty(name)) {
            String[] parts = name.split(":");
            // split drops trailing empty strings, so "s:u:h:" gives three parts and returns null,
            // as does any name with more or fewer than four parts.
            if (parts != null && parts.length == 4) {
                String seqStr = parts[3];
                // The -1 default makes a non-numeric sequence fail the range check below, so
                // "s:u:h:x" returns null after logging.
                int sequence = -1;

                try {
                    sequence = Integer.parseInt(seqStr);
                } catch (NumberFormatException e) {
                    Logger2.error("AndroidMdnsRecord", "Fail to parse version str=" + seqStr, null);
                }

                String serviceId = parts[0];
                String uuid = parts[1];
                String hash = parts[2];
                // The sequence must lie in 0 to 999999; for example, "s:u:h:1000000" returns null.
                if (!AppChecks.isNullOrEmpty(serviceId) && !AppChecks.isNullOrEmpty(uuid) && !AppChecks.isNullOrEmpty(hash) && (sequence < 1000000 && sequence >= 0)) {
                    return new MdnsRecord(sequence, serviceId, uuid, hash, name);
                }
            }

            return null;
        } else {
            throw new IllegalArgumentException("Invalid avahi service name=" + name);
        }
    }

    @Override
    public synchronized String toString() {
        return "avahi service name=" + this.name + " sid=" + this.serviceId + " uuid=" + this.uuid + " hash=" + this.hash + " sequence=" + this.sequence + " completed=" + this.completed;
    }
}
