/*
 * Holds mutable client settings tied to an Application, with public fields that callers read and
 * assign directly.
 */
package app.config;

import android.app.Application;

import java.util.ArrayList;

import adconfig.ConfigProvider;

public final class ClientConfig {
    public final Application application;
    public int retryCount = 0;
    public boolean debugMode = false;
    public final ArrayList pendingTasks = new ArrayList();
    public String endpoint;
    public boolean tokenRequested = false;
    public String tokenKey = "client_token";
    public ConfigProvider adjustConfig;
    public String facebookClientToken;
    public String tiktokClientToken;
    public String authToken;

    public int requestCount = 0;
    public String token;

    public ClientConfig(Application application) {
        this.application = application;
    }


    public ClientConfig(Application application, String endpoint) {
        this.retryCount = 0;
        // Only the exact string "develop" turns on debugMode. The endpoint argument is not stored,
        // and a null endpoint throws NullPointerException from equals.
        this.debugMode = endpoint.equals("develop");
        this.application = application;
    }
}
