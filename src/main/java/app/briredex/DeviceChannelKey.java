/*
 * Value key pairing a device uuid with a channel name; both must be non-empty at construction.
 * Equality and hashing use both fields, so equal pairs collapse into one entry in hash maps and
 * sets.
 */
package app.briredex;

/**
 * Device bindTo channel hash-key structure.
 */
public final class DeviceChannelKey {

	public String uuid;
	public String channel;

	public DeviceChannelKey(String uuid, String channel) {
        if (com.facebook.appevents.AppChecks.isNullOrEmpty(uuid)) {
            throw new IllegalArgumentException("Input uuid is null");
        }
        if (com.facebook.appevents.AppChecks.isNullOrEmpty(channel)) {
            throw new IllegalArgumentException("Input channel is null");
        }
        this.uuid = uuid;
        this.channel = channel;
    }

    @Override
    public boolean equals(Object another_hashkey) {
	    if (!(another_hashkey instanceof DeviceChannelKey)) {
		    return false;
	    }
	    boolean is_same_uuid = false;
	    boolean is_same_channel = false;

	    if (this.uuid.equals(((DeviceChannelKey) another_hashkey).uuid)) {
		    is_same_uuid = true;
	    }
	    if (is_same_uuid && this.channel.equals(((DeviceChannelKey) another_hashkey).channel)) {
		    is_same_channel = true;
	    }

	    boolean is_equal = is_same_uuid && is_same_channel;
        return is_equal;
    }

    @Override
    public int hashCode() {
        int hash_code_uuid = this.uuid.hashCode();
        // Combines the two hashes as uuid hash * 97 + channel hash; for example, hashes 1 and 2
        // give 99. Changing either public field after the key is stored in a hash map changes this
        // value, and the entry is then no longer found.
        int something = hash_code_uuid * 97;
        int hashCode_channel = this.channel.hashCode();
        return something + hashCode_channel;
    }
}
