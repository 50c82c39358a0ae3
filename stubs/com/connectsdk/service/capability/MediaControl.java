// Stand-in for Connect SDK's com.connectsdk.service.capability.MediaControl (the library is not served): called members only.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaControl {
    /**
     * Connect SDK also has Idle, Buffering and Finished. Here, device answers naming those become
     * Unknown.
     */
    enum PlayStateStatus {
        Unknown, Playing, Paused
    }

    interface PlayStateListener extends ResponseListener<Object> {
    }

    interface PositionListener extends ResponseListener<Object> {
    }

    interface DurationListener extends ResponseListener<Object> {
    }

    void play(ResponseListener<Object> listener);

    void pause(ResponseListener<Object> listener);

    void seek(long position, ResponseListener<Object> listener);

    void getDuration(DurationListener listener);

    void getPosition(PositionListener listener);

    void getPlayState(PlayStateListener listener);

    void subscribePlayState(PlayStateListener listener);
}
