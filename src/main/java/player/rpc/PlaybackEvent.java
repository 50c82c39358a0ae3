/*
 * Models a Thrift enum as a final class with eight shared instances, EVENT_0 to EVENT_7, whose
 * values run from 0 to 7; getValue returns the int that is sent on the wire.
 */
package player.rpc;

import java.io.Serializable;

import org.apache.thrift.TEnum;

public final class PlaybackEvent implements TEnum, Serializable {
	public static final PlaybackEvent EVENT_0;
	public static final PlaybackEvent EVENT_1;
	public static final PlaybackEvent EVENT_2;
	public static final PlaybackEvent EVENT_3;
	public static final PlaybackEvent EVENT_4;
	public static final PlaybackEvent EVENT_5;
	public static final PlaybackEvent EVENT_6;
	public static final PlaybackEvent EVENT_7;
	public final int value;

	/**
	 * The class does not override equals, so a new instance with value 3 is not equal to EVENT_3;
	 * compare getValue results instead.
	 */
	public PlaybackEvent(int value) {
		this.value = value;
	}

	@Override
	public final int getValue() {
		return this.value;
	}

	static {
		EVENT_0 = new PlaybackEvent(0);
		EVENT_1 = new PlaybackEvent(1);
		EVENT_2 = new PlaybackEvent(2);
		EVENT_3 = new PlaybackEvent(3);
		EVENT_4 = new PlaybackEvent(4);
		EVENT_5 = new PlaybackEvent(5);
		EVENT_6 = new PlaybackEvent(6);
		EVENT_7 = new PlaybackEvent(7);
	}
}
