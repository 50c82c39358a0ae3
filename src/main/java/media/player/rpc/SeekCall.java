/*
 * Sends a Thrift seek request carrying a seek mode and a 64-bit position, then waits for and
 * checks the reply. The argument struct is written inline, field by field. The reply is accepted
 * only as a CALL-matching message with the current seqId. Its result struct can hold just a
 * PlayerException, which is thrown; otherwise execute returns null.
 */
package media.player.rpc;

import player.rpc.PlayerException;
import player.rpc.SeekArgs;
import player.rpc.SeekMode;
import player.rpc.ServiceClient;
import player.rpc.StopResult;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public final class SeekCall implements RpcCall {
    /**
     * mode is final and this is the only constructor, so every instance sends an ABSOLUTE seek to
     * position j.
     */
    public SeekCall(long j) {
        mode = 1;
        this.position = j;
    }


    @Override
    public Object execute(ServiceClient client) {
        try {
            SeekMode m;
            // Any mode value other than 1 would map to RELATIVE.
            switch (mode) {
                default:
                    m = SeekMode.RELATIVE;
                    break;
                case 1:
                    m = SeekMode.ABSOLUTE;
                    break;
            }
            // The shared seqId is raised first so that the reply's seqid can be compared with it
            // below.
            client.seqId += 1;
            TMessage message = new TMessage("seek", (byte) 1, client.seqId);
            TProtocol out = client.outputProtocol;
            out.writeMessageBegin(message);
            // The mode's integer value is written as an i32 and the position as an i64. The STOP
            // marker ends the struct so the reader knows no more fields follow.
            out.writeStructBegin(new TStruct("seek_args"));
            out.writeFieldBegin(SeekArgs.seekModeField);
            out.writeI32(m.value);
            out.writeFieldEnd();
            out.writeFieldBegin(SeekArgs.positionField);
            out.writeI64(position);
            out.writeFieldEnd();
            out.writeFieldStop();
            out.writeStructEnd();
            out.writeMessageEnd();
            // The flush sends the request before the reply is read.
            out.getTransport().flush();

            TProtocol in = client.inputProtocol;
            TMessage msg = in.readMessageBegin();
            // A server-side failure arrives as an EXCEPTION message and is thrown as a
            // TApplicationException after the message is closed.
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(in);
                in.readMessageEnd();
                throw x;
            }
            // A reply with another sequence id belongs to a different request and is refused.
            if (msg.seqid != client.seqId) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "seek failed: out of sequence response");
            }
            StopResult result = new StopResult();
            in.readStructBegin();
            // Only field 1 as a struct is used, as the PlayerException. Any other field is skipped
            // so that decoding stays aligned.
            while (true) {
                TField tf = in.readFieldBegin();
                if (tf.type == TType.STOP) {
                    break;
                }
                switch (tf.id) {
                    case 1: {
                        if (tf.type == TType.STRUCT) {
                            result.error = new PlayerException();
                            result.error.read(in);
                            break;
                        }
                        TProtocolUtil.skip(in, tf.type);
                        break;
                    }
                    default:
                        TProtocolUtil.skip(in, tf.type);
                }
                in.readFieldEnd();
            }
            in.readStructEnd();
            in.readMessageEnd();
            if (result.error != null) {
                throw result.error;
            }
            return null;
        } catch (Throwable t) {
            // Checked exceptions leave execute under their own type, unwrapped.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    public final int mode;
    public final long position;
}
