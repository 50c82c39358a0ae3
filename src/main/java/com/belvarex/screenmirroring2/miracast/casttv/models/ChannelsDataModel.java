/*
 * Gson-mapped wrapper that holds the channel entries read from a JSON object's "data" array, with
 * @Keep preserving the class and its members for reflection.
 */
package com.belvarex.screenmirroring2.miracast.casttv.models;

import androidx.annotation.Keep;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

@Keep
public class ChannelsDataModel {

    /**
     * Starts as an empty list, so parsing JSON without a "data" key leaves an empty list rather
     * than null; the setter can still store null.
     */
    @SerializedName("data")
    private ArrayList<ChannelsModel> dataChannels = new ArrayList<>();

    public ArrayList<ChannelsModel> getDataChannels() {
        return dataChannels;
    }

    public void setDataChannels(ArrayList<ChannelsModel> dataChannels) {
        this.dataChannels = dataChannels;
    }
}
