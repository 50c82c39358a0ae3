/*
 * Gson-mapped entry for one channel that binds the JSON keys appId, app_type, icon and name to
 * string fields, with getters and setters that only read and write them.
 */
package com.belvarex.screenmirroring2.miracast.casttv.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ChannelsModel {

    @SerializedName("appId")
    private String appId;


    /**
     * The field and its accessors keep the JSON key's underscore spelling.
     */
    @SerializedName("app_type")
    private String app_type;

    @SerializedName("icon")
    private String icon;

    public String getAppId() {
        return appId;
    }

    public String getApp_type() {
        return app_type;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("name")
    private String name;
}
