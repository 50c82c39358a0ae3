/*
 * A ContextWrapper that holds a fixed set of collaborators passed in at construction, wrapped
 * around the application context rather than the given context. The supplier is wrapped in a
 * CachedSupplier, and a() returns its value cast to k_2, which throws ClassCastException if the
 * supplier yields another type. The static field k is created once, when the class loads, and is
 * shared by all instances.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import collection.CompactMap;

import engine.CachedSupplier;
import engine.ResourceEngine;

import options.ExperimentFlags;

import pool.BufferPool;

import request.RequestDefaults;

import supply.ValueSupplier;

import web.JsWebViewHolder;

import java.util.List;
import java.util.Map;

public final class g_2 extends ContextWrapper
{
    public static final a_2 k;
    public final Map f;
    public final BufferPool a;
    public final CachedSupplier b;
    public final ResourceEngine g;
    public final com.bumptech.glide.manager.e_2 c;
    public final ExperimentFlags h;
    public final int i;
    public final JsWebViewHolder d;
    public final List e;
    public RequestDefaults j;

    static {
        k = new a_2();
    }

    public g_2(
        final Context context,
        final BufferPool engine,
        final ValueSupplier supplier,
        final com.bumptech.glide.manager.e_2 registry,
        final JsWebViewHolder arrayPool,
        final CompactMap typeAdapters,
        final List registeredComponents,
        final ResourceEngine imageDecoderFactory,
        final ExperimentFlags memoryPolicy,
        final int maxSize) {
        // Wrapping the application context means this object does not keep a shorter-lived
        // context, such as an Activity, alive.
        super(context.getApplicationContext());
        this.a = engine;
        this.c = registry;
        this.d = arrayPool;
        this.e = registeredComponents;
        this.f = typeAdapters;
        this.g = imageDecoderFactory;
        this.h = memoryPolicy;
        this.i = maxSize;
        // Callers reach the supplier's value only through a(), never through the raw supplier.
        this.b = new CachedSupplier(supplier);
    }

    public final k_2 a() {
        return (k_2)this.b.get();
    }

}
