/*
 * Models a Thrift struct of three optional strings that can be written to and read from a
 * TProtocol, compared, tested for equality and printed. write and read are symmetric: write emits
 * each non-null field under ids 1 to 3 and then a stop marker, and read assigns the matching field
 * for each string-typed id it meets and skips the rest. compareTo and equals both walk the fields
 * in the order source, metadata, extra, and both treat null as a distinct state.
 */
package player.rpc;

import java.io.Serializable;

import util.ThriftStruct;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

import util.ThriftHelper;

public final class MediaInfo2 implements ThriftStruct, Serializable {
	/**
	 * These descriptors are used by write, so their ids must match the case labels in read; type
	 * 11 is the Thrift string type.
	 */
	public static final TField SOURCE_FIELD = new TField("source", (byte)11, (short)1);
	public static final TField METADATA_FIELD = new TField("metadata", (byte)11, (short)2);
	public static final TField EXTRA_FIELD = new TField("extra", (byte)11, (short)3);
	/**
	 * Null means absent, so write omits the field; read assigns only the fields it finds, so a
	 * reused instance keeps old values for any field the stream lacks.
	 */
	public String source;
	public String metadata;
	public String extra;

	/**
	 * Orders by class name when the other object is a different class, then field by field; a null
	 * field sorts before a set one because TBaseHelper ranks false before true, and two set values
	 * compare as strings. Example: source null against "a" gives a negative result before metadata
	 * is looked at.
	 */
	@Override
	public final int compareTo(Object otherObject) {
		MediaInfo2 other = null;
		int res = 0;
		boolean isTypeEqual = MediaInfo2.class.equals(otherObject.getClass());

		if (!isTypeEqual) {
			return MediaInfo2.class.getName().compareTo(otherObject.getClass().getName());
		}
		else {
			other = (MediaInfo2)otherObject;

			res = TBaseHelper.compareTo(source != null, other.source != null);

			// Values are compared only when both sides agree on presence; a non-zero presence
			// result is returned at once.
			if (res == 0) {
				if (source != null) {
					res = TBaseHelper.compareTo(source, other.source);

					if (res != 0) {
						return res;
					}
				}
			}
			else {
				return res;
			}

			res = TBaseHelper.compareTo(metadata != null, other.metadata != null);

			if (res == 0) {
				if (metadata != null) {
					res = TBaseHelper.compareTo(metadata, other.metadata);

					if (res != 0) {
						return res;
					}
				}
			}
			else {
				return res;
			}

			res = TBaseHelper.compareTo(extra != null, other.extra != null);

			if (res == 0) {
				if (extra != null) {
					res = TBaseHelper.compareTo(extra, other.extra);

					if (res != 0) {
						return res;
					}
				}
			}
			else {
				return res;
			}

			// Reached only when all three fields match in both presence and value.
			return 0;
		}
	}

	/**
	 * Compares each field pair in turn: both null passes, exactly one null fails, and otherwise
	 * String.equals decides. Because the class is final, the instanceof test accepts the same
	 * objects as compareTo's exact class check.
	 */
	@Override
	public final boolean equals(Object otherObject) {
		if (otherObject == null) {
			return false;
		}
		else if (otherObject instanceof MediaInfo2) {
			MediaInfo2 other = (MediaInfo2)otherObject;
			boolean bothValid_err1 = false;
			boolean bothValid_err2 = false;
			bothValid_err1 = source != null;
			bothValid_err2 = other.source != null;

			// This empty branch means both values are absent, which counts as equal, so control
			// falls through to the next field.
			if (!(bothValid_err1 || bothValid_err2)) {
			}
			else if (!(bothValid_err1 && bothValid_err2)) {
				return false;
			}
			else if (!source.equals(other.source)) {
				return false;
			}

			bothValid_err1 = false;
			bothValid_err2 = false;
			bothValid_err1 = metadata != null;
			bothValid_err2 = other.metadata != null;

			if (!(bothValid_err1 || bothValid_err2)) {
			}
			else if (!(bothValid_err1 && bothValid_err2)) {
				return false;
			}
			else if (!metadata.equals(other.metadata)) {
				return false;
			}

			bothValid_err1 = false;
			bothValid_err2 = false;
			bothValid_err1 = extra != null;
			bothValid_err2 = other.extra != null;

			if (!(bothValid_err1 || bothValid_err2)) {
			}
			else if (!(bothValid_err1 && bothValid_err2)) {
				return false;
			}
			else if (!extra.equals(other.extra)) {
				return false;
			}

			return true;
		}
		return false;
	}

	/**
	 * Returns the same value for every instance, so it agrees with equals whatever the field
	 * values are.
	 */
	@Override
	public final int hashCode() {
		return 0;
	}

	/**
	 * Reads fields until the stop marker, whose type is 0. A known id with the wrong type, or any
	 * unknown id, is skipped with TProtocolUtil.skip so the stream stays aligned on the next field
	 * header.
	 */
	@Override
	public final void read(TProtocol protocol) throws TException {
		protocol.readStructBegin();

		while (true) {
			TField field = protocol.readFieldBegin();

			if (field.type == 0) {
				break;
			}

			switch (field.id) {
				case 1:
					if (field.type == 11) {
						source = protocol.readString();
					}
					else {
						TProtocolUtil.skip(protocol, field.type);
					}
				break;
				case 2:
					if (field.type == 11) {
						metadata = protocol.readString();
					}
					else {
						TProtocolUtil.skip(protocol, field.type);
					}
				break;
				case 3:
					if (field.type == 11) {
						extra = protocol.readString();
					}
					else {
						TProtocolUtil.skip(protocol, field.type);
					}
				break;
				default: TProtocolUtil.skip(protocol, field.type);
			}

			// Runs after every field, skipped ones included, so each readFieldBegin is paired with
			// a readFieldEnd.
			protocol.readFieldEnd();
		}

		protocol.readStructEnd();

	}

	/**
	 * Prints the label SimplePlayerMediaInfo and then each field, writing null for absent ones,
	 * for example SimplePlayerMediaInfo(source:a, metadata:null, extra:null).
	 */
	@Override
	public final String toString() {
		StringBuffer stringBuffer = new StringBuffer("SimplePlayerMediaInfo");
		stringBuffer.append("(");
		stringBuffer.append("source:");

		if (source == null) {
			stringBuffer.append("null");
		}
		else {
			stringBuffer.append(source);
		}

		stringBuffer.append(", ");
		stringBuffer.append("metadata:");

		if (metadata == null) {
			stringBuffer.append("null");
		}
		else {
			stringBuffer.append(metadata);
		}

		stringBuffer.append(", ");
		stringBuffer.append("extra:");

		if (extra == null) {
			stringBuffer.append("null");
		}
		else {
			stringBuffer.append(extra);
		}

		stringBuffer.append(")");
		return stringBuffer.toString();
	}

	/**
	 * Emits the struct header through ThriftHelper, then each non-null field in id order 1, 2, 3,
	 * and ends with the stop marker.
	 */
	@Override
	public final void write(TProtocol protocol) throws TException {
		ThriftHelper.writeStructBegin("SimplePlayerMediaInfo", protocol);

		if (source != null) {
			protocol.writeFieldBegin(SOURCE_FIELD);
			protocol.writeString(source);
			protocol.writeFieldEnd();
		}

		if (metadata != null) {
			protocol.writeFieldBegin(METADATA_FIELD);
			protocol.writeString(metadata);
			protocol.writeFieldEnd();
		}

		if (extra != null) {
			protocol.writeFieldBegin(EXTRA_FIELD);
			protocol.writeString(extra);
			protocol.writeFieldEnd();
		}

		// read's loop ends only when it sees this stop field, so it must come last.
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
