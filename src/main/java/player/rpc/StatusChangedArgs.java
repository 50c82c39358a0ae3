package player.rpc;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * Arguments of the player's "onStatusChanged" callback: the player id (field 1, a string), its
 * playback state (field 2, an i32) and the playback time (field 3, an i64).
 */
public final class StatusChangedArgs implements Serializable {
    public String id;
    public PlaybackState status;
    public long time;

    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                iprot.readStructEnd();
                return;
            }
            if (field.id == 1 && field.type == 11) {
                this.id = iprot.readString();
            } else if (field.id == 2 && field.type == 8) {
                this.status = new PlaybackState(iprot.readI32());
            } else if (field.id == 3 && field.type == 10) {
                this.time = iprot.readI64();
            } else {
                // Unknown ids and mismatched types are skipped.
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
    }
}
