// Stand-in for Connect SDK's com.connectsdk.service.capability.listeners.ResponseListener (the library is not served).
package com.connectsdk.service.capability.listeners;

public interface ResponseListener<T> extends ErrorListener {
    void onSuccess(T object);
}
