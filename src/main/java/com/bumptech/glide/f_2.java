/*
 * Holds a bundle of components as public mutable fields: a resource engine, a bitmap recycler, a
 * buffer pool, a cache, three task executors, a disk store factory, a cache size calculator, two
 * transport managers and a list. The reference fields stay null until assigned from outside. At
 * construction only a, b, l and m are set, and m receives this instance after l is already 4.
 */
package com.bumptech.glide;

import collection.CompactMap;

import engine.ResourceEngine;

import executor.TaskExecutor;

import memory.CacheSizeCalculator;
import memory.DiskStoreFactory;
import memory.ResourceCache;

import pool.BitmapRecycler;
import pool.BufferPool;

import web.JsWebViewHolder;

import java.util.List;

public final class f_2
{
    public ResourceEngine c;
    public BitmapRecycler d;
    public BufferPool e;
    public ResourceCache f;
    public TaskExecutor g;
    public TaskExecutor h;
    public DiskStoreFactory i;
    public CacheSizeCalculator j;
    public com.bumptech.glide.manager.TTransportManager k;
    public com.bumptech.glide.manager.TTransportManager n;
    public TaskExecutor o;
    public List p;
    public final CompactMap a = new CompactMap();
    public final com.bumptech.glide.load.data.KeyedStore b = new com.bumptech.glide.load.data.KeyedStore(1);
    public final int l;
    public final JsWebViewHolder m;

    public f_2() {
        this.l = 4;
        this.m = new JsWebViewHolder(this, 20);
    }
}
