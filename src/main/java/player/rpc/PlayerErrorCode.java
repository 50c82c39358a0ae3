/*
 * Holds three error codes, NONE, FAILED and DENIED, with wire values 0, 1 and 2.
 * PlayerException.read maps incoming integers back onto these exact instances, so identity
 * comparison works for decoded values.
 */
package player.rpc;

import java.io.Serializable;

import org.apache.thrift.TEnum;

public final class PlayerErrorCode implements TEnum, Serializable {
	public static final PlayerErrorCode NONE;
	public static final PlayerErrorCode FAILED;
	public static final PlayerErrorCode DENIED;
	public final int value;

	public PlayerErrorCode(int value) {
		this.value = value;
	}

	@Override
	public final int getValue() {
		return this.value;
	}

	static {
		NONE = new PlayerErrorCode(0);
		FAILED = new PlayerErrorCode(1);
		DENIED = new PlayerErrorCode(2);
	}
}
