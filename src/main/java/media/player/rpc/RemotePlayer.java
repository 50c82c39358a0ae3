package media.player.rpc;

import logging.Logger2;
import player.rpc.PlaybackState;

/**
 * The local end of a remote media player: BridgeAdapter's processor hands it the player's
 * onStatusChanged callbacks. It keeps the latest status reported.
 */
public class RemotePlayer {
    public static volatile String lastId;
    public static volatile PlaybackState lastStatus;
    public static volatile long lastTime;

    public static void notifyStatusChanged(String id, PlaybackState status, long time) {
        Logger2.debug("RemotePlayer", "onStatusChanged: " + id + " state=" + (status == null ? null : status.getValue()) + " time=" + time, null);
        lastId = id;
        lastStatus = status;
        lastTime = time;
    }
}
