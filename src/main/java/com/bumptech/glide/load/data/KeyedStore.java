package com.bumptech.glide.load.data;

import app.discovery.MdnsRecord;

import java.util.HashMap;

/**
 * The app's keyed store (the shrinker placed it in this package), guarded by its own monitor.
 * Kind 1 holds the image loader builder's options by class (com.bumptech.glide.f_2.b, copied by
 * app.server.CallbackRegistry); kind 2 is the mDNS record cache of JmdnsServiceManager, keyed by
 * the full service name.
 */
public final class KeyedStore {
    public final int kind;
    public final HashMap entries = new HashMap();

    public KeyedStore(int kind) {
        this.kind = kind;
    }

    /** The record cached under the service name, or null. */
    public synchronized MdnsRecord getRecord(String name) {
        return (MdnsRecord) this.entries.get(name);
    }
}
