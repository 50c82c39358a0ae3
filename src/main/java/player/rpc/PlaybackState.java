/*
 * Represents six playback states as shared instances with the wire values 0 to 5, from IDLE
 * through ERROR, read through TEnum.getValue.
 */
package player.rpc;

import java.io.Serializable;

import org.apache.thrift.TEnum;

public final class PlaybackState implements TEnum, Serializable {
	public static final PlaybackState IDLE;
	public static final PlaybackState PLAYING;
	public static final PlaybackState PAUSED;
	public static final PlaybackState STOPPED;
	public static final PlaybackState BUFFERING;
	public static final PlaybackState ERROR;
	public final int value;

	/**
	 * equals is not overridden, so only the shared constants compare equal to themselves; a fresh
	 * instance with the same value needs a value comparison.
	 */
	public PlaybackState(int value) {
		this.value = value;
	}

	@Override
	public final int getValue() {
		return this.value;
	}

	static {
		IDLE = new PlaybackState(0);
		PLAYING = new PlaybackState(1);
		PAUSED = new PlaybackState(2);
		STOPPED = new PlaybackState(3);
		BUFFERING = new PlaybackState(4);
		ERROR = new PlaybackState(5);
	}
}
