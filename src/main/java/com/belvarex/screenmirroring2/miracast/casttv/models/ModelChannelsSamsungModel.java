/*
 * Gson-mapped message with string fields event and from and a nested data object, whose "data"
 * array ChannelsDataModel parses into channel entries, so one parse fills both levels.
 */
package com.belvarex.screenmirroring2.miracast.casttv.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ModelChannelsSamsungModel {

    @SerializedName("event")
    private String event;

    public String getEvent() {
        return event;
    }

    public String getFrom() {
        return from;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    @SerializedName("from")
    private String from;

    public ChannelsDataModel getData() {
        return data;
    }

    public void setData(ChannelsDataModel data) {
        this.data = data;
    }

    /**
     * Stays null when the message has no "data" key, unlike the list inside ChannelsDataModel,
     * which starts empty.
     */
    @SerializedName("data")
    private ChannelsDataModel data;
}
