/*
 * Carries an error code and a message as a checked exception that also serialises itself as a
 * Thrift struct. write sends the code's integer and the message, each only when non-null, and then
 * a stop marker; read reverses this and turns the integers 0 to 2 back into the shared
 * PlayerErrorCode constants. getMessage returns the message field, so callers catching the
 * exception see whatever text was last read or assigned.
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

public final class PlayerException extends Exception implements ThriftStruct, Serializable {
	/**
	 * Field 1 is an i32 (type 8) holding the code's integer value, and field 2 is a string (type
	 * 11).
	 */
	public static final TField ERROR_FIELD = new TField("error", (byte)8, (short)1);
	public static final TField MESSAGE_FIELD = new TField("message", (byte)11, (short)2);
	public PlayerErrorCode error;
	public String message;

	/**
	 * Compares by class name for other types, then by presence and value of error and then
	 * message. Error codes compare by their integer, so FAILED (1) sorts after NONE (0).
	 */
	@Override
	public final int compareTo(Object otherObject) {
		PlayerException other = null;
		int res = 0;
		boolean isTypeEqual = PlayerException.class.equals(otherObject.getClass());

		if (!isTypeEqual) {
			return PlayerException.class.getName().compareTo(otherObject.getClass().getName());
		}
		else {
			other = (PlayerException)otherObject;

			res = TBaseHelper.compareTo(error != null, other.error != null);

			if (res == 0) {
				if (error != null) {
					res = TBaseHelper.compareTo(error.value, other.error.value);

					if (res != 0) {
						return res;
					}
				}
			}
			else {
				return res;
			}

			res = TBaseHelper.compareTo(message != null, other.message != null);

			if (res == 0) {
				if (message != null) {
					res = TBaseHelper.compareTo(message, other.message);

					if (res != 0) {
						return res;
					}
				}
			}
			else {
				return res;
			}

			return 0;
		}
	}

	/**
	 * Both null counts as a match. Error codes are compared with PlayerErrorCode's inherited
	 * identity equals, so they match only as the same instance, which read provides by mapping to
	 * the constants.
	 */
	@Override
	public final boolean equals(Object otherObject) {
		if (otherObject == null) {
			return false;
		}
		else if (otherObject instanceof PlayerException) {
			PlayerException other = (PlayerException)otherObject;
			boolean bothValid_err1 = false;
			boolean bothValid_err2 = false;
			bothValid_err1 = error != null;
			bothValid_err2 = other.error != null;

			if (!(bothValid_err1 || bothValid_err2)) {
			}
			else if (!(bothValid_err1 && bothValid_err2)) {
				return false;
			}
			else if (!error.equals(other.error)) {
				return false;
			}

			bothValid_err1 = false;
			bothValid_err2 = false;
			bothValid_err1 = message != null;
			bothValid_err2 = other.message != null;

			if (!(bothValid_err1 || bothValid_err2)) {
			}
			else if (!(bothValid_err1 && bothValid_err2)) {
				return false;
			}
			else if (!message.equals(other.message)) {
				return false;
			}

			return true;
		}
		return false;
	}

	/**
	 * Returns the struct field rather than the detail message held by Throwable.
	 */
	@Override
	public final String getMessage() {
		return message;
	}

	/**
	 * Returns the same value for every instance, so it stays consistent with equals.
	 */
	@Override
	public final int hashCode() {
		return 0;
	}

	/**
	 * Loops until the stop marker; unknown ids and mistyped fields are skipped so the reader stays
	 * aligned.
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
					if (field.type == 8) {
						int value = protocol.readI32();
						PlayerErrorCode tmp = null;

						switch (value) {
							case 0: tmp = PlayerErrorCode.NONE; break;
							case 1: tmp = PlayerErrorCode.FAILED; break;
							case 2: tmp = PlayerErrorCode.DENIED; break;
							// An unrecognised number such as 7 leaves error null rather than
							// raising an exception.
							default: tmp = null;
						}

						error = tmp;
					}
					else {
						TProtocolUtil.skip(protocol, field.type);
					}
				break;
				case 2:
					if (field.type == 11) {
						message = protocol.readString();
					}
					else {
						TProtocolUtil.skip(protocol, field.type);
					}
				break;
				default: TProtocolUtil.skip(protocol, field.type);
			}

			protocol.readFieldEnd();
		}

		protocol.readStructEnd();

	}

	/**
	 * Appends error through its inherited Object.toString, so the code prints in the default
	 * object form, not as its number.
	 */
	@Override
	public final String toString() {
		StringBuffer stringBuffer = new StringBuffer("SimplePlayerException");
		stringBuffer.append("(");
		stringBuffer.append("error:");

		if (error == null) {
			stringBuffer.append("null");
		}
		else {
			stringBuffer.append(error);
		}

		stringBuffer.append(", ");
		stringBuffer.append("message:");

		if (message == null) {
			stringBuffer.append("null");
		}
		else {
			stringBuffer.append(message);
		}

		stringBuffer.append(")");
		return stringBuffer.toString();
	}

	/**
	 * Writes the header, then the code as an i32 and the message as a string when each is
	 * non-null, then the stop marker that read waits for.
	 */
	@Override
	public final void write(TProtocol protocol) throws TException {
		ThriftHelper.writeStructBegin("SimplePlayerException", protocol);

		if (error != null) {
			protocol.writeFieldBegin(ERROR_FIELD);
			protocol.writeI32(error.value);
			protocol.writeFieldEnd();
		}

		if (message != null) {
			protocol.writeFieldBegin(MESSAGE_FIELD);
			protocol.writeString(message);
			protocol.writeFieldEnd();
		}

		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
