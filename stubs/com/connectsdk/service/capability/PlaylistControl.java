// Stand-in for Connect SDK's com.connectsdk.service.capability.PlaylistControl (the library is not served): no member of it is called.
package com.connectsdk.service.capability;

public interface PlaylistControl {
}
