package androidx.appcompat.widget;

/**
 * The app's profile-install diagnostics callback (merged into this package): told that the profile
 * is compressed, and of each install result code.
 */
public interface ProfileInstallDiagnostics {
    void logCompressedProfile();

    void setResult(int code, Object data);
}
