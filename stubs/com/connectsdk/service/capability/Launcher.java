// Stand-in for Connect SDK's com.connectsdk.service.capability.Launcher (the library is not served): called members only.
package com.connectsdk.service.capability;

import com.connectsdk.core.AppInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.List;

public interface Launcher {
    interface AppListListener extends ResponseListener<List<AppInfo>> {
    }

    void launchApp(String appId, ResponseListener<Object> listener);

    void getAppList(AppListListener listener);
}
