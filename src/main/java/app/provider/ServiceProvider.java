package app.provider;

import app.core.Platform;

/**
 * A platform plug-in that provides this device's network identity to the mDNS announcement
 * (app.discovery.JmdnsManager reads it through host, whose holder is the web.JsWebViewHolder that
 * keeps the provider). Nothing registers one yet, so the announcement goes without it.
 */
public final class ServiceProvider implements Platform {
    public ServiceProvider host;
    public Object holder;
}
