package app.device;

import java.io.Serializable;

import org.apache.thrift.TEnum;

/**
 * Access-level bits of a service Description. The first three name who may reach the service;
 * c_2.hasFlag tests one bit against an accessLevel value.
 */
public final class ChannelPermission implements TEnum, Serializable {
    public static final ChannelPermission AUTHENTICATED = new ChannelPermission(1);
    public static final ChannelPermission FAMILY_ONLY = new ChannelPermission(2);
    public static final ChannelPermission ACCOUNT_ONLY = new ChannelPermission(4);
    public static final ChannelPermission PROVIDER_ONLY = new ChannelPermission(8);
    public static final ChannelPermission BRIDGE = new ChannelPermission(16);
    public static final ChannelPermission FORBID_REMOTE = new ChannelPermission(32);

    public final int value;

    public ChannelPermission(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
