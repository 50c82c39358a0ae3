/*
 * Serves one accepted Thrift transport on a pooled task until the client disconnects or the server
 * stops. runTask records the connection in the server's connectionInfos list, flushes response
 * headers and binds the transport to the current thread. It then loops calling the processor, and
 * its finally block undoes each registration and closes the transports. cancel closes the
 * transport under the same lock as the header flush.
 */
package app.server;

import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.server.ServerContext;
import org.apache.thrift.server.TServerEventHandler;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import app.glide.PooledTask;
import app.transport.HeaderTransport;
import logging.Logger2;

public final class WorkerProcess extends PooledTask {
    /**
     * Guards the transport so the header flush in runTask and the close in cancel never
     * interleave.
     */
    public final Object lock = new Object();
    public final TProcessor processor;
    public final ServiceListener owner;
    public final TTransport transport;

    public WorkerProcess(ServiceListener serviceListener, String name, TTransport tTransport, TProcessor tProcessor) {
        super(null, name);
        this.owner = serviceListener;
        this.transport = tTransport;
        this.processor = tProcessor;
    }

    @Override
    public final void runTask() {
        if (this.transport instanceof HeaderTransport) {
            HeaderTransport headerTransport = (HeaderTransport) this.transport;
            List connectionInfos = this.owner.server.connectionInfos;
            // Must match the ConnectionInfo built in unregisterConnection field for field, because
            // removal relies on ConnectionInfo.equals.
            ConnectionInfo connectionInfo = new ConnectionInfo(headerTransport.localDevice.uuid, headerTransport.service.sid, headerTransport.connectionId, headerTransport.channel);
            connectionInfos.add(connectionInfo);
            Logger2.debug("WPServer", "" + describeState(true) + " count=" + this.owner.server.connectionInfos.size(), null);
        }
        synchronized (this.lock) {
            if (this.transport instanceof HeaderTransport) {
                try {
                    // Headers are written only on an open transport; a write failure is logged and
                    // processing still goes on.
                    if (this.transport.isOpen()) {
                        ((HeaderTransport) this.transport).writeResponseHeaders();
                    }
                } catch (TTransportException e) {
                    Logger2.error("WPServer", "Fail to flush the headers back", (Throwable) e);
                }
            }
        }
        // Both the thread-local and the thread-keyed registry point at this transport while it is
        // served; the finally block clears both because pooled threads are reused.
        WPServer.threadContext.set(this.transport);
        WPServer.registry.put(Thread.currentThread(), this.transport);
        TTransport inputTransport = null;
        TTransport outputTransport = null;
        TProtocol inputProtocol = null;
        TProtocol outputProtocol = null;
        TServerEventHandler serverEventHandler = null;
        ServerContext serverContext = null;
        try {
            inputTransport = WPServer.getInputTransportFactory(this.owner.server).getTransport(this.transport);
            outputTransport = WPServer.getOutputTransportFactory(this.owner.server).getTransport(this.transport);
            inputProtocol = WPServer.getInputProtocolFactory(this.owner.server).getProtocol(inputTransport);
            outputProtocol = WPServer.getOutputProtocolFactory(this.owner.server).getProtocol(outputTransport);
            TProtocol protocol;
            if (this.transport instanceof HeaderTransport) {
                HeaderTransport headerTransport = (HeaderTransport) this.transport;
                // The header transport's protocol is created once and reused
                if (headerTransport.protocol == null) {
                    // A null name or "bp" selects TBinaryProtocol; any other name is passed to
                    // d_2.createProtocol.
                    if (headerTransport.protocolName == null || "bp".equals(headerTransport.protocolName)) {
                        headerTransport.protocol = new TBinaryProtocol(headerTransport);
                    } else {
                        headerTransport.protocol = com.bumptech.glide.d_2.createProtocol(headerTransport.protocolName, headerTransport);
                    }
                }
                protocol = headerTransport.protocol;
            } else {
                // Non-header transports use the input protocol for both reading and writing, so
                // outputProtocol only reaches the event handler.
                protocol = inputProtocol;
            }
            serverEventHandler = this.owner.server.getEventHandler();
            if (serverEventHandler != null) {
                serverContext = serverEventHandler.createContext(inputProtocol, outputProtocol);
            }
            // processContext runs before each message, including the first. The loop ends when
            // process returns false or the server is flagged stopped, and stopped is checked only
            // between messages.
            do {
                if (serverEventHandler != null) {
                    serverEventHandler.processContext(serverContext, inputTransport, outputTransport);
                }
            } while (!this.owner.server.stopped && this.processor.process(protocol, protocol));
        } catch (TTransportException e) {
            // Transport errors of type 4 or 5 end the connection without a log entry; every other
            // type is logged as a dead client.
            if (e.getType() != 5 && e.getType() != 4) {
                Logger2.warning("WPServer", "Client " + this.transport + " has died, closing silently.", e);
            }
        } catch (TException e) {
            Logger2.error("WPServer", "Thrift error occurred during processing of message.", e);
        } catch (Exception e) {
            Logger2.error("WPServer", "Error occurred during processing of message.", e);
        } finally {
            // Runs on every exit path in a fixed order: owner bookkeeping first, then the
            // ConnectionInfo entry, then this thread's bindings, then the event context and the
            // transports.
            ServiceListener.unregisterConnection(this.owner, this);
            this.owner.connections.remove(this);
            unregisterConnection();
            WPServer.registry.remove(Thread.currentThread());
            WPServer.threadContext.remove();
            if (serverEventHandler != null) {
                serverEventHandler.deleteContext(serverContext, inputProtocol, outputProtocol);
            }
            if (inputTransport != null) {
                inputTransport.close();
            }
            // The factories may return the same object for input and output, and the identity
            // check keeps it from being closed twice.
            if (outputTransport != inputTransport && outputTransport != null) {
                outputTransport.close();
            }
        }
        // Runs only after cleanup, so threads woken on retryLock see this connection already
        // removed.
        if (this.owner.onePerDevicePolicy) {
            synchronized (this.owner.retryLock) {
                this.owner.retryLock.notifyAll();
            }
        }
    }

    @Override
    public final void cancel() {
        // A failed close is logged and not rethrown.
        synchronized (this.lock) {
            try {
                this.transport.close();
            } catch (Exception e) {
                Logger2.warning("WPServer", "Failed to interrupt connection.", e);
            }
        }
    }

    /**
     * Example: starting=true gives "WorkerProcess: Starting UUID: … Service Id: …, Connection Id:
     * … Channel: … ", while a non-header transport gets just "WorkerProcess:".
     */
    public final String describeState(boolean starting) {
        if (!(this.transport instanceof HeaderTransport)) {
            return "WorkerProcess:";
        }
        HeaderTransport headerTransport = (HeaderTransport) this.transport;
        Object[] objArr = new Object[5];
        objArr[0] = starting ? "Starting" : "Closing";
        objArr[1] = headerTransport.localDevice.uuid;
        objArr[2] = headerTransport.service.sid;
        objArr[3] = headerTransport.connectionId;
        objArr[4] = headerTransport.channel;
        return String.format("WorkerProcess: %s UUID: %s Service Id: %s, Connection Id: %s Channel: %s ", objArr);
    }

    public final void unregisterConnection() {
        if (!(this.transport instanceof HeaderTransport)) {
            return;
        }
        HeaderTransport headerTransport = (HeaderTransport) this.transport;
        // List.remove drops only the first equal entry, so two live connections with identical
        // fields each remove one entry.
        this.owner.server.connectionInfos.remove(new ConnectionInfo(headerTransport.localDevice.uuid, headerTransport.service.sid, headerTransport.connectionId, headerTransport.channel));
        Logger2.debug("WPServer", "" + describeState(false) + " count=" + this.owner.server.connectionInfos.size(), null);
    }
}
