package webbridge;

import androidx.appcompat.widget.y0_2;

/** Ties the landing-page web server holder to DeferredAction 12, which announces its address. */
public class WebServerBridge {
    public y0_2 server;
}
