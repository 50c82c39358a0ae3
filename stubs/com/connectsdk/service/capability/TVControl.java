// Stand-in for Connect SDK's com.connectsdk.service.capability.TVControl (the library is not served): called members only.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface TVControl {
    interface ChannelListListener extends ResponseListener<Object> {
    }

    void channelUp(ResponseListener<Object> listener);

    void channelDown(ResponseListener<Object> listener);

    void getChannelList(ChannelListListener listener);
}
