package webbridge;

import androidx.appcompat.widget.LandingServerHolder;

/** Ties the landing-page web server holder to DeferredAction 12, which announces its address. */
public class WebServerBridge {
    public LandingServerHolder server;
}
