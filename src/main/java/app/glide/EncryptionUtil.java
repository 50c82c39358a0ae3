/*
 * Supplies a process-wide SecureRandom and two string encoders. base64Encode stitches Android
 * Base64 output together 3 bytes at a time and appends the "=" padding itself. hmacSha256Base64
 * computes an HMAC-SHA256 of a string and returns it through base64Encode. hmacOrFallback wraps
 * the HMAC and, when it fails, returns an encoded random number instead, so callers see no
 * TransportException.
 */
package app.glide;

import logging.Logger2;

import app.transport.TransportException;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

public abstract class EncryptionUtil {
    public static SecureRandom secureRandom;

    static {
        String encDec = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        int[] base642nibble = new int[123];
        for (int index = 0; index < encDec.length(); index++) {
            base642nibble[encDec.charAt(index)] = index;
        }
        // Tries NativePRNG, then SHA1PRNG, then the platform default constructor, logging each
        // fallback; every branch assigns secureRandom.
        try {
            secureRandom = SecureRandom.getInstance("NativePRNG");
        } catch (NoSuchAlgorithmException unused) {
            Logger2.warning("EncryptionUtil", String.format("No random generator algorithm %s available, fall back to %s", "NativePRNG", "SHA1PRNG"), null);
            try {
                secureRandom = SecureRandom.getInstance("SHA1PRNG");
            } catch (NoSuchAlgorithmException unused2) {
                Logger2.error("EncryptionUtil", String.format("No default random generator algorithm %s, security may be compromised", "SHA1PRNG"), null);
                secureRandom = new SecureRandom();
            }
        }
    }

    public static String base64Encode(byte[] data) {
        // padding is the count of "=" characters: 0 when the length is a multiple of 3, otherwise
        // 3 minus the remainder.
        int padding = data.length % 3;
        if (padding != 0) {
            padding = 3 - padding;
        }
        // Output length without padding. For 4 input bytes: padding 2, ceil(4/3)*4 = 8, minus 2
        // gives 6 characters, and the return adds "==" for 8.
        byte[] encoded = new byte[((((int) Math.ceil(((double) data.length) / 3.0d)) * 4) - padding)];
        int inputOffset = 0;
        int outputOffset = 0;
        // Stops while more than 3 bytes remain, so the final group of 1 to 3 bytes goes through
        // the call below, whose unpadded output exactly fills the rest of encoded; for 6 bytes the
        // loop runs once and the last 3 bytes give the final 4 characters.
        while (inputOffset < data.length - 3) {
            System.arraycopy(Base64.encode(data, inputOffset, 3, Base64.NO_PADDING | Base64.NO_WRAP), 0, encoded, outputOffset, 4);
            inputOffset += 3;
            outputOffset += 4;
        }
        System.arraycopy(Base64.encode(data, inputOffset, data.length - inputOffset, Base64.NO_PADDING | Base64.NO_WRAP), 0, encoded, outputOffset, encoded.length - outputOffset);
        try {
            return new String(encoded, "UTF8") + "==".substring(0, padding);
        } catch (UnsupportedEncodingException e) {
            Logger2.error("EncryptionUtil", e.toString(), null);
            return null;
        }
    }

    public static String hmacSha256Base64(String values) throws TransportException {
        long[] longs = new long[]{0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L};
        byte[] bytes = new byte[longs.length];
        byte keyByte;
        // Each long is truncated to its low byte, giving an 8-byte key.
        for (int i = 0; i < longs.length; i++) {
            keyByte = (byte) longs[i];
            bytes[i] = keyByte;
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "HmacSHA256");
        Mac mac;
        try {
            mac = Mac.getInstance("HmacSHA256");
        } catch (NoSuchAlgorithmException e) {
            throw new TransportException((Throwable) e);
        }
        try {
            mac.init(secretKeySpec);
        } catch (InvalidKeyException e2) {
            throw new TransportException((Throwable) e2);
        }
        String[] data = new String[1];
        data[0] = values;
        String str = data[0];
        // A null input skips update, so the MAC covers no data.
        if (str != null) {
            try {
                mac.update(str.getBytes("UTF-8"));
            } catch (IllegalStateException e3) {
                throw new TransportException((Throwable) e3);
            } catch (UnsupportedEncodingException e4) {
                throw new TransportException((Throwable) e4);
            }
        }
        // The 32-byte digest encodes to 43 characters plus one "=", 44 in all.
        return base64Encode(mac.doFinal());
    }

    public static String hmacOrFallback(String values) {
        String encoded = null;
        try {
            encoded = hmacSha256Base64(values);
        } catch (TransportException e) {
            // Fallback value: the decimal text of a random long, encoded with base64Encode.
            encoded = EncryptionUtil.base64Encode(String.valueOf(secureRandom.nextLong()).getBytes());
        }
        return encoded;
    }

}
