package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver;

/**
 * The signed-in Google account as stored (as JSON) under USER_CLOUD.
 */
public final class CloudAccountDto {
    public final String email;
    public final String id;
    public final String givenName;
    public final String familyName;
    public final String displayName;
    public final String serverAuthCode;
    public final String idToken;
    public final String photoUrl;

    public CloudAccountDto(String email, String id, String givenName, String familyName, String displayName,
                           String serverAuthCode, String idToken, String photoUrl) {
        this.email = email;
        this.id = id;
        this.givenName = givenName;
        this.familyName = familyName;
        this.displayName = displayName;
        this.serverAuthCode = serverAuthCode;
        this.idToken = idToken;
        this.photoUrl = photoUrl;
    }
}
