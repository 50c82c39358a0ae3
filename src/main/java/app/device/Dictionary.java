/*
 * Holds a Thrift struct of an i16 version and an optional string-to-string map, and reads and
 * writes it on field ids 1 and 2. equals delegates to deepEquals, hashCode mixes the same two
 * fields, and compareTo orders by version and then by map. The copy constructor gives the new
 * instance its own flag array and HashMap, so later changes to either map do not reach the other.
 */
package app.device;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import util.ThriftHelper;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import util.ThriftStruct;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class Dictionary implements ThriftStruct, Serializable {
    public static final TField versionField = new TField("version", (byte) 6, (short) 1);
    public static final TField entriesField = new TField("entries", (byte) 13, (short) 2);
    /**
     * Presence flag for version; read sets it and the copy constructor carries it over.
     */
    public final boolean[] issetBitfield;
    public short version;
    /**
     * Raw map: read and the copy constructor fill it with String keys and values, and write casts
     * every key and value back to String.
     */
    public Map entries;

    public Dictionary() {
        this.issetBitfield = new boolean[1];
    }

    public Dictionary(Dictionary dictionary) {
        this.issetBitfield = new boolean[1];
        boolean[] bArr = dictionary.issetBitfield;
        // The flag array is copied element by element so the two instances never share it.
        System.arraycopy(bArr, 0, this.issetBitfield, 0, bArr.length);
        this.version = dictionary.version;
        if (dictionary.entries != null) {
            // Copying the references is enough because String is immutable; a null source map
            // leaves entries null here.
            HashMap hashMap = new HashMap();
            for (Map.Entry entry : (Set<Map.Entry>) dictionary.entries.entrySet()) {
                hashMap.put((String) entry.getKey(), (String) entry.getValue());
            }
            this.entries = hashMap;
        }
    }

    public final boolean deepEquals(Dictionary dictionary) {
        if (dictionary == null) {
            return false;
        }
        // The version is compared by value whatever its isset flag; two null maps count as equal,
        // and one null with one present counts as unequal.
        if (this.version != dictionary.version) {
            return false;
        }
        boolean z = this.entries != null;
        boolean z2 = dictionary.entries != null;
        if (!z && !z2) {
            return true;
        }
        if (z && z2 && this.entries.equals(dictionary.entries)) {
            return true;
        }
        return false;
    }

    @Override
    public final int compareTo(Object obj) {
        int i;
        if (!Dictionary.class.equals(obj.getClass())) {
            return Dictionary.class.getName().compareTo(obj.getClass().getName());
        }
        Dictionary dictionary = (Dictionary) obj;
        // Instances with the version flag unset sort before those with it set, and versions are
        // compared only when both flags are set.
        int compareTo = TBaseHelper.compareTo(this.issetBitfield[0], dictionary.issetBitfield[0]);
        if (compareTo != 0) {
            return compareTo;
        }
        boolean[] zArr = this.issetBitfield;
        if (zArr[0] && (i = TBaseHelper.compareTo(this.version, dictionary.version)) != 0) {
            return i;
        }
        int compareTo2 = TBaseHelper.compareTo(this.entries != null, dictionary.entries != null);
        if (compareTo2 != 0) {
            return compareTo2;
        }
        Map map = this.entries;
        if (map == null) {
            return 0;
        }
        // Two non-null maps are ranked by TBaseHelper's map comparison.
        int compareTo3 = TBaseHelper.compareTo(map, dictionary.entries);
        if (compareTo3 != 0) {
            return compareTo3;
        }
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof Dictionary) {
            return deepEquals((Dictionary) obj);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        boolean z = true;
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        // The version always counts as present, so a constant true precedes its value, while
        // entries gets a real null check.
        hashCodeBuilder.append(true);
        hashCodeBuilder.append(this.version);
        if (this.entries == null) {
            z = false;
        }
        hashCodeBuilder.append(z);
        if (z) {
            hashCodeBuilder.append(this.entries);
        }
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public final void read(TProtocol tProtocol) throws TException {
        TProtocol tProtocol2 = tProtocol;
        tProtocol.readStructBegin();
        while (true) {
            TField readFieldBegin = tProtocol.readFieldBegin();
            byte b = readFieldBegin.type;
            if (b != 0) {
                short s = readFieldBegin.id;
                if (s != 1) {
                    if (s != 2) {
                        TProtocolUtil.skip(tProtocol2, b);
                    } else if (b == 13) {
                        TMap readMapBegin = tProtocol.readMapBegin();
                        // A capacity of twice the announced size keeps HashMap under its default
                        // 0.75 load factor while filling: 10 entries give 20, rounded up to 32
                        // with threshold 24, so no resize occurs.
                        this.entries = new HashMap(readMapBegin.size * 2);
                        for (int i = 0; i < readMapBegin.size; i++) {
                            // The key is read before the value, matching write; a duplicate key
                            // keeps the last value read.
                            this.entries.put(tProtocol.readString(), tProtocol.readString());
                        }
                        tProtocol.readMapEnd();
                    } else {
                        TProtocolUtil.skip(tProtocol2, b);
                    }
                } else if (b == 6) {
                    this.version = tProtocol.readI16();
                    this.issetBitfield[0] = true;
                } else {
                    TProtocolUtil.skip(tProtocol2, b);
                }
                tProtocol.readFieldEnd();
            } else {
                tProtocol.readStructEnd();
                return;
            }
        }
    }

    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer("Dictionary(");
        stringBuffer.append("version:");
        stringBuffer.append(this.version);
        stringBuffer.append(", ");
        stringBuffer.append("entries:");
        Map map = this.entries;
        if (map == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(map);
        }
        stringBuffer.append(")");
        return stringBuffer.toString();
    }

    @Override
    public final void write(TProtocol tProtocol) throws TException {
        ThriftHelper.writeStructBegin("Dictionary", tProtocol);
        // The version is always written, even when its flag is unset, whereas entries is written
        // only when non-null.
        tProtocol.writeFieldBegin(versionField);
        tProtocol.writeI16(this.version);
        tProtocol.writeFieldEnd();
        if (this.entries != null) {
            tProtocol.writeFieldBegin(entriesField);
            // The header declares string (11) for both key and value, plus the entry count, which
            // read uses as its loop bound, so the count must equal the number of pairs that
            // follow.
            tProtocol.writeMapBegin(new TMap((byte) 11, (byte) 11, this.entries.size()));
            for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
                tProtocol.writeString((String) entry.getKey());
                tProtocol.writeString((String) entry.getValue());
            }
            tProtocol.writeMapEnd();
            tProtocol.writeFieldEnd();
        }
        tProtocol.writeFieldStop();
        tProtocol.writeStructEnd();
    }
}
