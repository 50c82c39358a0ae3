package adb;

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
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * The RSA key pair this app signs ADB AUTH tokens with, kept in private.key (PKCS#8) and
 * public.key (X.509) in the app's files folder.
 */
public final class KeyPairHolder {
    private static final int KEY_BITS = 2048;
    private static final int KEY_WORDS = KEY_BITS / 32;

    /** PKCS#1 v1.5 padding and SHA-1 DigestInfo prefix put before the 20-byte token. */
    public static final byte[] signaturePadding;

    static {
        byte[] digestInfo = {0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14};
        signaturePadding = new byte[KEY_BITS / 8 - 20];
        signaturePadding[0] = 0x00;
        signaturePadding[1] = 0x01;
        int fillEnd = signaturePadding.length - digestInfo.length - 1;
        for (int i = 2; i < fillEnd; i++) {
            signaturePadding[i] = (byte) 0xFF;
        }
        signaturePadding[fillEnd] = 0x00;
        System.arraycopy(digestInfo, 0, signaturePadding, fillEnd + 1, digestInfo.length);
    }

    public final KeyPair keyPair;

    public KeyPairHolder(KeyPair keyPair) {
        this.keyPair = keyPair;
    }

    public static KeyPairHolder load(File privateKeyFile, File publicKeyFile) throws IOException, GeneralSecurityException {
        KeyFactory factory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = factory.generatePrivate(new PKCS8EncodedKeySpec(Files.readAllBytes(privateKeyFile.toPath())));
        PublicKey publicKey = factory.generatePublic(new X509EncodedKeySpec(Files.readAllBytes(publicKeyFile.toPath())));
        return new KeyPairHolder(new KeyPair(publicKey, privateKey));
    }

    /** Makes a new pair and saves it as private.key and public.key in dir. */
    public static KeyPairHolder generate(File dir) throws IOException, GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(KEY_BITS);
        KeyPair pair = generator.generateKeyPair();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "private.key"))) {
            out.write(pair.getPrivate().getEncoded());
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "public.key"))) {
            out.write(pair.getPublic().getEncoded());
        }
        return new KeyPairHolder(pair);
    }

    /**
     * The public key as ADB's RSAPUBLICKEY payload: the base64 of Android's RSA key struct (word
     * count, n0inv, modulus, R^2 mod n, exponent, all little-endian), a name and a NUL.
     */
    public byte[] publicKeyBytes() {
        RSAPublicKey key = (RSAPublicKey) keyPair.getPublic();
        BigInteger r32 = BigInteger.ONE.shiftLeft(32);
        BigInteger n = key.getModulus();
        BigInteger rr = BigInteger.ONE.shiftLeft(KEY_BITS).modPow(BigInteger.valueOf(2), n);
        BigInteger n0inv = n.remainder(r32).modInverse(r32).negate().mod(r32);
        ByteBuffer buffer = ByteBuffer.allocate(4 + 4 + KEY_WORDS * 4 * 2 + 4).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(KEY_WORDS);
        buffer.putInt(n0inv.intValue());
        for (int i = 0; i < KEY_WORDS; i++) {
            buffer.putInt(n.shiftRight(32 * i).remainder(r32).intValue());
        }
        for (int i = 0; i < KEY_WORDS; i++) {
            buffer.putInt(rr.shiftRight(32 * i).remainder(r32).intValue());
        }
        buffer.putInt(key.getPublicExponent().intValue());
        String encoded = android.util.Base64.encodeToString(buffer.array(), android.util.Base64.NO_WRAP);
        return (encoded + " remote@android\0").getBytes();
    }
}
