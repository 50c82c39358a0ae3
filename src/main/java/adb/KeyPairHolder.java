package adb;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/** The RSA key pair this app authenticates with to a device's adbd. */
public final class KeyPairHolder {
    private static final int KEY_BITS = 2048;
    private static final int KEY_WORDS = KEY_BITS / 32;

    /** PKCS#1 v1.5 padding and SHA-1 DigestInfo prefix put before the 20-byte token that adbd sends. */
    public static final byte[] signaturePadding = new byte[KEY_BITS / 8 - 20];

    static {
        byte[] digestInfo = {0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14};
        signaturePadding[1] = 0x01;
        for (int i = 2; i < signaturePadding.length - digestInfo.length - 1; i++) {
            signaturePadding[i] = (byte) 0xff;
        }
        System.arraycopy(digestInfo, 0, signaturePadding, signaturePadding.length - digestInfo.length, digestInfo.length);
    }

    public final KeyPair keyPair;

    public KeyPairHolder(KeyPair keyPair) {
        this.keyPair = keyPair;
    }

    /** Reads a pair saved by {@link #generate}. */
    public static KeyPairHolder load(File privateKeyFile, File publicKeyFile) throws IOException, GeneralSecurityException {
        KeyFactory factory = KeyFactory.getInstance("RSA");
        return new KeyPairHolder(new KeyPair(
                factory.generatePublic(new X509EncodedKeySpec(Files.readAllBytes(publicKeyFile.toPath()))),
                factory.generatePrivate(new PKCS8EncodedKeySpec(Files.readAllBytes(privateKeyFile.toPath())))));
    }

    /** Makes a new pair and saves it as public.key and private.key in dir. */
    public static KeyPairHolder generate(File dir) throws IOException, GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(KEY_BITS);
        KeyPair pair = generator.generateKeyPair();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "public.key"))) {
            out.write(pair.getPublic().getEncoded());
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "private.key"))) {
            out.write(pair.getPrivate().getEncoded());
        }
        return new KeyPairHolder(pair);
    }

    /** The public key in adbd's format (word count, n0inv, n, rr, exponent; base64), then a name and NUL. */
    public byte[] publicKeyBytes() {
        RSAPublicKey key = (RSAPublicKey) keyPair.getPublic();
        BigInteger r32 = BigInteger.ONE.shiftLeft(32);
        BigInteger n = key.getModulus();
        BigInteger rr = BigInteger.ONE.shiftLeft(KEY_BITS).modPow(BigInteger.valueOf(2), n);
        BigInteger n0inv = r32.subtract(n.mod(r32).modInverse(r32));
        ByteBuffer buffer = ByteBuffer.allocate(4 * (3 + 2 * KEY_WORDS)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(KEY_WORDS).putInt(n0inv.intValue());
        for (int i = 0; i < KEY_WORDS; i++) {
            buffer.putInt(n.shiftRight(32 * i).mod(r32).intValue());
        }
        for (int i = 0; i < KEY_WORDS; i++) {
            buffer.putInt(rr.shiftRight(32 * i).mod(r32).intValue());
        }
        buffer.putInt(key.getPublicExponent().intValue());
        return (Base64.encodeToString(buffer.array(), Base64.NO_WRAP) + " casttv@android\0").getBytes();
    }
}
