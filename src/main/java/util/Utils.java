package util;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;

import adb.KeyPairHolder;

/**
 * Small helpers: the null check of app start-up and the ADB key pair that the TV connection makes
 * when none is saved yet.
 */
public final class Utils {
    private Utils() {
    }

    /** Throws NullPointerException with message when value is null. */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** A new RSA key pair, saved as private.key and public.key in dir. */
    public static KeyPairHolder generateKeys(File dir) throws IOException, GeneralSecurityException {
        return KeyPairHolder.generate(dir);
    }
}
