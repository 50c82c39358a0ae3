/*
 * Sends one of two Thrift requests over a ServiceClient and decodes the reply, choosing the
 * request by kind. Each path bumps the client's shared seqId, writes the message and its argument
 * struct, flushes, and then reads the reply on the same client's input protocol. A reply is
 * rejected if it is an EXCEPTION message or carries another sequence id. The result struct is read
 * field by field, skipping anything unexpected. A declared PlayerException is rethrown, and a
 * getStatus success is converted by the StatusMapper.
 */
package media.player.rpc;

import player.rpc.GetStatusResult;
import player.rpc.MediaStatus;
import player.rpc.ObjectResult;
import player.rpc.PlayerCommand;
import player.rpc.PlayerException;
import player.rpc.ServiceClient;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

public final class PlayerRpcCall implements RpcCall {
    /**
     * kind 0 makes execute send stop, and any other value sends getStatus. mapper is used only on
     * the getStatus path.
     */
    public PlayerRpcCall(StatusMapper mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public Object execute(ServiceClient client) {
        try {
            if (kind == 0) {
                // seqId is raised before each request so the reply can be matched against it
                // below. If two calls were interleaved on one client, the counter would move
                // between a request and its reply and the check would fail.
                client.seqId += 1;
                // (byte) 1 is the Thrift CALL message type.
                TMessage message = new TMessage("stop", (byte) 1, client.seqId);
                TProtocol out = client.outputProtocol;
                out.writeMessageBegin(message);
                new PlayerCommand(5).writeArgs(out);
                out.writeMessageEnd();
                // The flush puts the whole request on the wire before the reply is read from the
                // input protocol.
                out.getTransport().flush();

                TProtocol in = client.inputProtocol;
                TMessage msg = in.readMessageBegin();
                // A server-side failure arrives as an EXCEPTION message. It is read fully and the
                // message is closed before it is thrown.
                if (msg.type == TMessageType.EXCEPTION) {
                    TApplicationException x = TApplicationException.read(in);
                    in.readMessageEnd();
                    throw x;
                }
                // A reply whose seqid differs from the one just sent belongs to another request
                // and is refused.
                if (msg.seqid != client.seqId) {
                    throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "stop failed: out of sequence response");
                }
                GetStatusResult result = new GetStatusResult();
                in.readStructBegin();
                // Fields are read until the STOP marker. Field 1 as a struct is the declared
                // PlayerException. Any other id, or field 1 with a different type, is skipped so
                // the stream stays aligned.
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
                // stop has no return value, so a reply without an error yields null.
                if (result.error != null) {
                    throw result.error;
                }
                return null;
            } else {
                client.seqId += 1;
                TMessage message = new TMessage("getStatus", (byte) 1, client.seqId);
                TProtocol out = client.outputProtocol;
                out.writeMessageBegin(message);
                new PlayerCommand(1).writeArgs(out);
                out.writeMessageEnd();
                out.getTransport().flush();

                TProtocol in = client.inputProtocol;
                TMessage msg = in.readMessageBegin();
                if (msg.type == TMessageType.EXCEPTION) {
                    TApplicationException x = TApplicationException.read(in);
                    in.readMessageEnd();
                    throw x;
                }
                if (msg.seqid != client.seqId) {
                    throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getStatus failed: out of sequence response");
                }
                ObjectResult result = new ObjectResult();
                in.readStructBegin();
                while (true) {
                    TField tf = in.readFieldBegin();
                    if (tf.type == TType.STOP) {
                        break;
                    }
                    // Field 0 as a struct holds the MediaStatus result, and field 1 the declared
                    // error.
                    switch (tf.id) {
                        case 0:
                            if (tf.type == TType.STRUCT) {
                                result.success = new MediaStatus();
                                result.success.read(in);
                            } else {
                                TProtocolUtil.skip(in, tf.type);
                            }
                            break;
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
                // Success is checked before error. A reply with field 0 returns the mapped status,
                // a reply with only field 1 throws the PlayerException, and an empty struct ends
                // in MISSING_RESULT.
                if (result.success != null) {
                    return mapper.mapStatus(result.success);
                }
                if (result.error != null) {
                    throw result.error;
                }
                throw new TApplicationException(TApplicationException.MISSING_RESULT, "getStatus failed: unknown result");
            }
        } catch (Throwable t) {
            // sneakyThrow never returns; the throw here only satisfies the compiler. Checked
            // Thrift exceptions and PlayerException leave execute unwrapped, under their own type.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final int kind;
    public final StatusMapper mapper;
}
