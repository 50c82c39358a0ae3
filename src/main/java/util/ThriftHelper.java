package util;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

/**
 * Shared helpers of the Thrift structs and clients: struct and message framing on a protocol,
 * string building for error messages, and argument checks.
 */
public final class ThriftHelper {

    private ThriftHelper() {
    }

    /** Opens a struct of the given name. */
    public static void writeStructBegin(String name, TProtocol prot) throws TException {
        prot.writeStructBegin(new TStruct(name));
    }

    public static void beginStruct(String name, TProtocol prot) throws TException {
        writeStructBegin(name, prot);
    }

    public static void beginArgs(String name, TProtocol prot) throws TException {
        writeStructBegin(name, prot);
    }

    /** Writes a whole struct that has no fields. */
    public static void writeEmptyStruct(String name, TProtocol prot) throws TException {
        writeStructBegin(name, prot);
        prot.writeFieldStop();
        prot.writeStructEnd();
    }

    /**
     * Closes the arguments struct and the message that holds it, and flushes the transport so
     * the request is sent before the reply is read.
     */
    public static void writeStructEnd(TProtocol prot) throws TException {
        prot.writeFieldStop();
        prot.writeStructEnd();
        prot.writeMessageEnd();
        prot.getTransport().flush();
    }

    public static void finishCall(TProtocol prot) throws TException {
        writeStructEnd(prot);
    }

    public static void finishMessage(TProtocol prot) throws TException {
        writeStructEnd(prot);
    }

    public static void writeEnd(TProtocol prot) throws TException {
        writeStructEnd(prot);
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    /** An enum passed as its int form uses 0 for null, which a non-null parameter rejects. */
    public static void checkEnum(int value, String paramName) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    /** Checks that the registry handed back a handler. */
    public static void checkNotNull(Object handler) {
        if (handler == null) {
            throw new NullPointerException("handler");
        }
    }

    public static void checkHandler(Object handler) {
        checkNotNull(handler);
    }

    public static void requireHandler(Object handler) {
        checkNotNull(handler);
    }

    public static void handleError(Object handler) {
        checkNotNull(handler);
    }
}
