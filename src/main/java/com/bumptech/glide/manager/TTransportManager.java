package com.bumptech.glide.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.core.TransportRegistry;
import app.device.Description;
import app.device.ServiceClient;
import app.transport.AccessRequest;

import logging.Logger2;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import work.model.EventDestination;

/**
 * The transport manager of the RPC stack (getServerTransport: server transports,
 * getClientTransport: in-process client transports), and a small object in two kinds: kind 9 is
 * the client factory of the callback services
 * (ServiceClient), kind 2 the no-op resetter of the pools that DiscoveryUtil.threadSafePool
 * builds.
 */
public final class TTransportManager implements TServiceClientFactory {
    public final int kind;
    public final Object extra;

    public TTransportManager(int kind) {
        this(kind, null);
    }

    public TTransportManager(int kind, Object extra) {
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final TServiceClient getClient(TProtocol protocol) {
        return getClient(protocol, protocol);
    }

    @Override
    public final TServiceClient getClient(TProtocol input, TProtocol output) {
        return new ServiceClient(input, output);
    }

    /** Kind 2: a pooled object needs no reset before it is handed out again. */
    public final void reset(Object object) {
    }

    /**
     * The server transport of the service on the given in-process channel; a missing channel is a
     * TTransportException.
     */
    public static TServerTransport getServerTransport(Description description, AccessRequest channel, int timeoutMillis) throws TTransportException {
        if (channel == null) {
            throw new TTransportException("No channel to serve " + description.sid + " on");
        }
        return channel.createServerTransport(timeoutMillis, description.sid);
    }

    /**
     * A client transport to a service of this device over an in-process channel, paired with the
     * channel's name, or null when no channel fits. A named channel is used only when it exists
     * and is not excluded; without one, "memory" is tried first, then the other enabled channels
     * in their natural order.
     */
    public static EventDestination getClientTransport(Description description, String channel, int timeoutMillis, HashSet<String> excludedChannels) {
        TransportRegistry registry = TransportRegistry.getInstance();
        List<AccessRequest> candidates = new ArrayList<>();
        if (channel != null) {
            AccessRequest named = registry.getChannel(description.sid, channel);
            if (named != null) {
                candidates.add(named);
            }
        } else {
            List<AccessRequest> others = new ArrayList<>();
            for (AccessRequest candidate : registry.channels.values()) {
                if ("memory".equals(candidate.getChannelId())) {
                    candidates.add(candidate);
                } else if (candidate.isEnabled()) {
                    others.add(candidate);
                }
            }
            Collections.sort((List) others);
            candidates.addAll(others);
        }
        for (AccessRequest candidate : candidates) {
            String id = candidate.getChannelId();
            if (excludedChannels != null && excludedChannels.contains(id)) {
                continue;
            }
            TTransport transport = candidate.createClientTransport(timeoutMillis, description.sid);
            if (transport != null) {
                return new EventDestination(id, transport);
            }
        }
        Logger2.error("TTransportManager", "No internal channel for " + description.sid + ", channel=" + channel, null);
        return null;
    }
}
