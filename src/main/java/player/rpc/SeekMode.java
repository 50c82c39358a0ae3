/*
 * Defines two seek modes as shared instances, ABSOLUTE with value 0 and RELATIVE with value 1,
 * read through TEnum.getValue. equals is not overridden, so compare values, not instances.
 */
package player.rpc;

import java.io.Serializable;

import org.apache.thrift.TEnum;

public final class SeekMode implements TEnum, Serializable {
	public static final SeekMode ABSOLUTE;
	public static final SeekMode RELATIVE;
	public final int value;

	public SeekMode(int value) {
		this.value = value;
	}

	@Override
	public final int getValue() {
		return this.value;
	}

	static {
		ABSOLUTE = new SeekMode(0);
		RELATIVE = new SeekMode(1);
	}
}
