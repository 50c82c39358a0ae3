/*
 * Sends explorer event notifications as Thrift calls over a pair of protocols, one for writing
 * requests and one for reading replies. Each method bumps the shared sequenceId and writes a CALL
 * message (type 1). The message's argument struct holds only the non-null arguments, and the
 * output is then passed to ThriftHelper.finishMessage. serviceAdded, serviceRemoved and
 * searchComplete return once written, while discoveryComplete also waits for a reply matched on
 * sequence id and decodes it. sequenceId is a plain int field shared by all calls, with no locking
 * around it.
 */
package app.device;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;

import util.ThriftHelper;

public final class ExplorerClient extends TServiceClient implements ExplorerListener {
    public final TProtocol inputProtocol;
    public final TProtocol outputProtocol;
    /**
     * Incremented before each outgoing message. discoveryComplete compares the reply's seqid
     * against the value it just sent.
     */
    public int sequenceId;

    public ExplorerClient(TProtocol inputProtocol, TProtocol outputProtocol) {
        super(inputProtocol, outputProtocol);
        this.inputProtocol = inputProtocol;
        this.outputProtocol = outputProtocol;
    }

    @Override // app.device.ExplorerListener
    public final void serviceAdded(Device2 device, Description service, String explorerId) throws TException {
        // Because the increment comes first, the first message a new client sends carries seqid 1.
        this.outputProtocol.writeMessageBegin(new TMessage("serviceAdded", (byte) 1, ++this.sequenceId));
        ServiceAddedArgs args = new ServiceAddedArgs(device, service, explorerId);
        ThriftHelper.writeStructBegin("serviceAdded_args", this.outputProtocol);
        // Null arguments are left out entirely rather than written as empty fields, so a receiver
        // sees them as absent.
        if (args.device != null) {
            this.outputProtocol.writeFieldBegin(ServiceAddedArgs.DEVICE_FIELD);
            args.device.write(this.outputProtocol);
            this.outputProtocol.writeFieldEnd();
        }
        if (args.description != null) {
            this.outputProtocol.writeFieldBegin(ServiceAddedArgs.DESCRIPTION_FIELD);
            args.description.write(this.outputProtocol);
            this.outputProtocol.writeFieldEnd();
        }
        if (args.explorerId != null) {
            this.outputProtocol.writeFieldBegin(ServiceAddedArgs.EXPLORER_ID_FIELD);
            this.outputProtocol.writeString(args.explorerId);
            this.outputProtocol.writeFieldEnd();
        }
        ThriftHelper.finishMessage(this.outputProtocol);
    }

    @Override // app.device.ExplorerListener
    public final void serviceRemoved(Device2 device, Description service, String explorerId) throws TException {
        // Same layout and fields as serviceAdded, under the serviceRemoved names.
        this.outputProtocol.writeMessageBegin(new TMessage("serviceRemoved", (byte) 1, ++this.sequenceId));
        // The argument ids match serviceAdded: device at 1, description at 2 and explorerId at 3.
        ServiceAddedArgs args = new ServiceAddedArgs(device, service, explorerId);
        ThriftHelper.writeStructBegin("serviceRemoved_args", this.outputProtocol);
        if (args.device != null) {
            this.outputProtocol.writeFieldBegin(ServiceAddedArgs.DEVICE_FIELD);
            args.device.write(this.outputProtocol);
            this.outputProtocol.writeFieldEnd();
        }
        if (args.description != null) {
            this.outputProtocol.writeFieldBegin(ServiceAddedArgs.DESCRIPTION_FIELD);
            args.description.write(this.outputProtocol);
            this.outputProtocol.writeFieldEnd();
        }
        if (args.explorerId != null) {
            this.outputProtocol.writeFieldBegin(ServiceAddedArgs.EXPLORER_ID_FIELD);
            this.outputProtocol.writeString(args.explorerId);
            this.outputProtocol.writeFieldEnd();
        }
        ThriftHelper.finishMessage(this.outputProtocol);
    }

    @Override // app.device.ExplorerListener
    public final void discoveryComplete(String explorerId) {
        // Unlike the other notifications, this one blocks for a reply. Every throwable, including
        // checked TException, goes through rethrow because the interface method declares no
        // exceptions.
        try {
            this.outputProtocol.writeMessageBegin(new TMessage("discoveryComplete", (byte) 1, ++this.sequenceId));
            ExplorerIdArgs args = new ExplorerIdArgs(explorerId);
            ThriftHelper.writeStructBegin("discoveryComplete_args", this.outputProtocol);
            if (args.explorerId != null) {
                this.outputProtocol.writeFieldBegin(ExplorerIdArgs.EXPLORER_ID_FIELD);
                this.outputProtocol.writeString(args.explorerId);
                this.outputProtocol.writeFieldEnd();
            }
            ThriftHelper.finishMessage(this.outputProtocol);
            TMessage reply = this.inputProtocol.readMessageBegin();
            // An EXCEPTION reply (message type 3) is decoded into a TApplicationException. The
            // message is closed before the exception is thrown.
            if (reply.type == 3) {
                TApplicationException e = TApplicationException.read(this.inputProtocol);
                this.inputProtocol.readMessageEnd();
                throw e;
            }
            // A reply for a different request, e.g. seqid 4 when 5 was just sent, is rejected with
            // BAD_SEQUENCE_ID before its body is read.
            if (reply.seqid != this.sequenceId) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "discoveryComplete failed: out of sequence response");
            }
            // The reply body is consumed through RpcOperation so the input reaches the message
            // end; nothing from it is returned to the caller.
            new RpcOperation(26).read(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // app.device.ExplorerListener
    public final void searchComplete(String explorerId) throws TException {
        this.outputProtocol.writeMessageBegin(new TMessage("searchComplete", (byte) 1, ++this.sequenceId));
        // searchComplete builds its argument from ExplorerIdParam rather than ExplorerIdArgs. Both
        // place explorerId as a string at field id 1.
        ExplorerIdParam args = new ExplorerIdParam(explorerId);
        ThriftHelper.writeStructBegin("searchComplete_args", this.outputProtocol);
        if (args.explorerId != null) {
            this.outputProtocol.writeFieldBegin(ExplorerIdParam.EXPLORER_ID_FIELD);
            this.outputProtocol.writeString(args.explorerId);
            this.outputProtocol.writeFieldEnd();
        }
        ThriftHelper.finishMessage(this.outputProtocol);
    }

    /**
     * Returns the same protocol objects passed to the constructor, which also handed them to
     * TServiceClient.
     */
    @Override // org.apache.thrift.TServiceClient
    public final TProtocol getInputProtocol() {
        return this.inputProtocol;
    }

    @Override // org.apache.thrift.TServiceClient
    public final TProtocol getOutputProtocol() {
        return this.outputProtocol;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
