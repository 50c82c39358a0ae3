package com.bumptech.glide.load.data;

import app.discovery.MdnsRecord;

import java.util.HashMap;

/**
 * The app's keyed store (the shrinker placed it in this package), guarded by its own monitor.
 * Kind 1 holds the image loader builder's options by class (com.bumptech.glide.f_2.b, copied by
 * app.server.CallbackRegistry); kind 2 is the mDNS record cache of JmdnsServiceManager, keyed by
 * the full service name.
 */
public final class i_2 {
    public final int kind;
    public final HashMap a = new HashMap();

    public i_2(int kind) {
        this.kind = kind;
    }

    /** The record cached under the service name, or null. */
    public synchronized MdnsRecord b(String name) {
        return (MdnsRecord) this.a.get(name);
    }
}
