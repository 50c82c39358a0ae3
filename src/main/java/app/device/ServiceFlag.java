/*
 * Integer flag constants for Thrift, each a distinct power of two, so they can be ORed into one
 * mask and tested with &. For example, SYMMETRIC_DISCOVERY | BRIDGE gives 2 | 16 = 18.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.TEnum;

public final class ServiceFlag implements TEnum, Serializable {
    public static final ServiceFlag FLAG_NONE = new ServiceFlag(0);
    public static final ServiceFlag FLAG_1 = new ServiceFlag(1);
    public static final ServiceFlag FLAG_2 = new ServiceFlag(2);
    public static final ServiceFlag FLAG_4 = new ServiceFlag(4);
    public static final ServiceFlag FLAG_8 = new ServiceFlag(8);
    public static final ServiceFlag FLAG_16 = new ServiceFlag(16);
    // The names the discovery and connection code tests; each is one of the bits above.
    public static final ServiceFlag SYMMETRIC_DISCOVERY = FLAG_2;
    public static final ServiceFlag DIRECT_APP_CONNECTION = FLAG_8;
    public static final ServiceFlag BRIDGE = FLAG_16;
    
    @Override
    public final int getValue() {
        return this.value;
    }
    
    /**
     * Any int is accepted, and there is no equals, so new ServiceFlag(2) is not == FLAG_2. Compare
     * flags by getValue().
     */
    public ServiceFlag(int value) {
        this.value = value;
    }
    
    public final int value;
}
