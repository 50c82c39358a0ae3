// Stand-in for Connect SDK's com.connectsdk.core.AppInfo (the library is not served): an app on the TV.
package com.connectsdk.core;

public class AppInfo {
    private final String id;
    private String name;

    public AppInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
