/*
 * Enum-like constants with int wire values. findByName maps a constant's name to the shared
 * instance, and getValue returns the int. equals is not overridden, so a separately constructed
 * EncryptionType with the same value is not equal to the constant.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.TEnum;

public final class EncryptionType implements TEnum, Serializable {
    public static final EncryptionType NO_ENCRYPTION = new EncryptionType(0);
    public static final EncryptionType EXTERNAL_ENCRYPTION = new EncryptionType(1);
    public static final EncryptionType SERVICE_ENCRYPTION = new EncryptionType(2);
    public static final EncryptionType INTERNAL_ENCRYPTION = new EncryptionType(4);
    public static final EncryptionType AUTHENTICATED = new EncryptionType(8);
    /**
     * 9 is the bitwise OR of AUTHENTICATED (8) and EXTERNAL_ENCRYPTION (1).
     */
    public static final EncryptionType AUTHENTICATED_EXTERNAL_ENCRYPTION = new EncryptionType(9);
    public final int value;

    public EncryptionType(int i) {
        this.value = i;
    }

    public static EncryptionType findByName(String str) {
        if ("NO_ENCRYPTION".equals(str)) {
            return NO_ENCRYPTION;
        }
        if ("EXTERNAL_ENCRYPTION".equals(str)) {
            return EXTERNAL_ENCRYPTION;
        }
        if ("SERVICE_ENCRYPTION".equals(str)) {
            return SERVICE_ENCRYPTION;
        }
        if ("INTERNAL_ENCRYPTION".equals(str)) {
            return INTERNAL_ENCRYPTION;
        }
        if ("AUTHENTICATED".equals(str)) {
            return AUTHENTICATED;
        }
        if ("AUTHENTICATED_EXTERNAL_ENCRYPTION".equals(str)) {
            return AUTHENTICATED_EXTERNAL_ENCRYPTION;
        }
        // Unknown names, names in other letter case, and null all end here and return null.
        return null;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
