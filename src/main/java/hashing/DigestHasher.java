package hashing;

import java.security.MessageDigest;

/** Hashes with the MessageDigest it is given (BridgeAdapter hands it a fresh SHA-256 one). */
public class DigestHasher {
    public final MessageDigest digest;

    public DigestHasher(MessageDigest digest) {
        this.digest = digest;
    }
}
