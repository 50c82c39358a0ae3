/*
 * Sends a Thrift setMediaSource request and also formats a readable description of itself. execute
 * builds a JSON object of device and package details and sends it as the info field. Alongside it
 * go the url, the userAgent if it is a String, and two boolean flags. It then reads a reply that
 * may carry only a PlayerException. The constructor chosen fixes what the fields hold. The first
 * stores strings and sets state 0. The others put a JobBuilder in userAgent and set state 1, which
 * switches toString to walk that JobBuilder's linked nodes.
 */
package media.player.rpc;

import android.os.Build;
import android.util.Log;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import k8.JobBuilder;
import util.ThriftHelper;
import player.rpc.OpenArgs;
import player.rpc.PlayerException;
import player.rpc.SeekResult;
import player.rpc.ServiceClient;
import ra.OptionalValue;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.json.JSONException;
import org.json.JSONObject;

public final class SetMediaSourceCall implements RpcCall {
    /**
     * The mapper lands in extras and the third argument in userAgent, so that execute sends it as
     * the metadata field. cacheEnabled is true and looping false.
     */
    public SetMediaSourceCall(StatusMapper mapper, String source, String extras) {
        state = 0;
        this.extras = mapper;
        this.url = source;
        this.userAgent = extras;
        this.cacheEnabled = true;
        this.looping = false;
    }
    /**
     * userAgent and extras point to the same new JobBuilder. Both flags are false, and state 1
     * selects the node-walking toString.
     */
    public SetMediaSourceCall(String source) {
        state = 1;
        this.userAgent = new JobBuilder(3);
        this.extras = userAgent;
        this.cacheEnabled = false;
        this.looping = false;
        this.url = source;
    }

    /**
     * This constructor leaves the object in the same state as the one-argument constructor.
     */
    public SetMediaSourceCall(String source, int i) {
        this(source);
        state = 1;
    }

    @Override
    public Object execute(ServiceClient client) {
        try {
            SeekResult result;

            // If a put fails, the error is logged and any keys added before the failure remain.
            // The request is still sent.
            JSONObject json = new JSONObject();
            try {
                json.put("Manufacturer", Build.MANUFACTURER);
                json.put("DeviceModel", Build.MODEL);
                json.put("OSVersion", "Android-" + Build.VERSION.RELEASE);
                json.put("PackageName", "Android-" + AppInfo2.packageName);
                json.put("FlingSDKVersion", "Android" + "-" + "1.4.0");
                json.put("Uuid", com.bumptech.glide.d_2.getLocalDeviceUuid());
            } catch (JSONException ex) {
                Log.e("PlayerDeviceImpl", "setMediaSource info error");
            }

            String maybeSource = this.url;
            // userAgent is sent only when it is a String, which is the case after the first
            // constructor. After the others it is a JobBuilder, so the metadata field is left out.
            String maybeUserAgent = this.userAgent instanceof String ? (String) this.userAgent : null;
            boolean cacheEnabled = this.cacheEnabled;
            boolean looping = this.looping;
            String jsonStr = json.toString();

            // The shared seqId is raised first so that the reply's seqid can be checked against it
            // below.
            client.seqId += 1;
            TMessage msg = new TMessage("setMediaSource", TMessageType.CALL, client.seqId);
            TProtocol out = client.outputProtocol;
            out.writeMessageBegin(msg);
            out.writeStructBegin(new TStruct("setMediaSource_args"));
            // Null string fields are left out of the struct rather than written.
            if (maybeSource != null) {
                out.writeFieldBegin(OpenArgs.sourceField);
                out.writeString(maybeSource);
                out.writeFieldEnd();
            }
            if (maybeUserAgent != null) {
                out.writeFieldBegin(OpenArgs.metadataJsonField);
                out.writeString(maybeUserAgent);
                out.writeFieldEnd();
            }
            // Both booleans are always written. cacheEnabled goes as autoPlay and looping as
            // playInBg: true/false after the first constructor, false/false after the others.
            out.writeFieldBegin(OpenArgs.autoPlayField);
            out.writeBool(cacheEnabled);
            out.writeFieldEnd();
            out.writeFieldBegin(OpenArgs.playInBgField);
            out.writeBool(looping);
            out.writeFieldEnd();
            if (jsonStr != null) {
                out.writeFieldBegin(OpenArgs.infoField);
                out.writeString(jsonStr);
                out.writeFieldEnd();
            }
            ThriftHelper.writeEnd(out);

            TProtocol in = client.inputProtocol;
            msg = in.readMessageBegin();
            // A server-side failure arrives as an EXCEPTION message and is thrown as a
            // TApplicationException.
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(in);
                in.readMessageEnd();
                throw x;
            }
            // A reply with another sequence id is refused.
            if (msg.seqid != client.seqId) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "setMediaSource failed: out of sequence response");
            }
            result = new SeekResult();
            in.readStructBegin();
            // Only field 1 as a struct is used, as the PlayerException. Other fields are skipped
            // to keep the stream aligned.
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
            // With no error in the reply, execute returns null.
            if (result.error != null) {
                throw result.error;
            }
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * state 1 makes toString list the JobBuilder nodes, and any other value falls back to Object's
     * toString.
     */
    public int state;
    public final Object userAgent;
    public Object extras;
    public final boolean cacheEnabled;
    public final boolean looping;
    public final String url;


    @Override
    public String toString() {
        switch (state) {
            case 1:
                StringBuilder stringBuilder = new StringBuilder(32);
                stringBuilder.append(this.url);
                stringBuilder.append('{');
                String separator = "";
                // The walk starts at the head's next node, so the JobBuilder held in userAgent is
                // never printed itself. It stops at a null next.
                Object value = ((JobBuilder) this.userAgent).next;
                while (value != null) {
                    Object entryValue = ((JobBuilder) value).value;
                    // The state-1 constructors set both flags to false, so with them no entry is
                    // skipped.
                    boolean skipEntry = false;
                    if (entryValue == null) {
                        // Null values are left out when cacheEnabled is set.
                        skipEntry = this.cacheEnabled;
                    } else if (this.looping) {
                        // Empty values are left out when looping is set.
                        if (entryValue instanceof CharSequence) {
                            skipEntry = ((CharSequence) entryValue).length() == 0;
                        } else if (entryValue instanceof Collection) {
                            skipEntry = ((Collection<?>) entryValue).isEmpty();
                        } else if (entryValue instanceof Map) {
                            skipEntry = ((Map<?,?>) entryValue).isEmpty();
                        } else if (entryValue instanceof OptionalValue) {
                            skipEntry = !((OptionalValue) entryValue).isPresent();
                        } else {
                            // For any other type, only an empty array counts as empty.
                            skipEntry = entryValue.getClass().isArray() && Array.getLength(entryValue) == 0;
                        }
                    }
                    if (skipEntry) {
                        value = ((JobBuilder) value).next;
                        continue;
                    }
                    // separator is empty before the first printed entry and ", " after it, so
                    // skipped entries leave no stray commas.
                    stringBuilder.append(separator);
                    // An entry is printed as name=value when it has a name, and as the bare value
                    // otherwise.
                    Object label = ((JobBuilder) value).name;
                    if (label != null) {
                        stringBuilder.append((String) label);
                        stringBuilder.append('=');
                    }

                    // Wrapping the array in an Object[] lets deepToString handle primitive and
                    // nested arrays. For int[]{1, 2} it gives "[[1, 2]]", and the substring strips
                    // the outer brackets to "[1, 2]".
                    if (entryValue != null && entryValue.getClass().isArray()) {
                        String arrayStr = Arrays.deepToString(new Object[]{entryValue});
                        label = arrayStr.substring(1, arrayStr.length() - 1);
                        stringBuilder.append(label);
                    } else {
                        stringBuilder.append(entryValue);
                    }

                    value = ((JobBuilder) value).next;
                    separator = ", ";
                }

                // For url "movie" with nodes (a, 1) and (null, "x"), the result is "movie{a=1,
                // x}".
                stringBuilder.append('}');
                return stringBuilder.toString();

            default:
                return super.toString();
        }
    }

}
