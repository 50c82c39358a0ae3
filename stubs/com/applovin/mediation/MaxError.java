// Stand-in for the AppLovin MAX SDK (not served by any registry): loads nothing real, calls the app's listeners as the SDK would.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
