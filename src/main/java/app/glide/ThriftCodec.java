/*
 * Shares one compact-protocol Thrift serializer and one deserializer across threads, guarding each
 * with its own lock.
 */
package app.glide;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import app.device.DescriptionList;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TCompactProtocol;

public abstract class ThriftCodec {
    public static final ReentrantLock serializeLock = new ReentrantLock();
    public static final ReentrantLock deserializeLock = new ReentrantLock();

    public static final TSerializer serializer = new TSerializer(new TCompactProtocol.Factory());
    public static final TDeserializer deserializer = new TDeserializer(new TCompactProtocol.Factory());

    /**
     * Decodes bytes into a fresh DescriptionList and returns its services list. The lock is
     * released on both the success and failure paths before returning or rethrowing; the rethrow
     * compiles because e is never reassigned, so Java treats it as only the exceptions the try
     * block can throw.
     */
    public static List deserializeList(byte[] bytes) throws TException {
        DescriptionList deviceServiceInfos = new DescriptionList(null);
        deserializeLock.lock();
        try {
            deserializer.deserialize(deviceServiceInfos, bytes);
            deserializeLock.unlock();
            return deviceServiceInfos.services;
        } catch (Throwable e) {
            deserializeLock.unlock();
            throw e;
        }
    }

}
