package com.google.android.material.datepicker;

import android.view.View;

import java.util.ArrayList;

import adapter.SearchRequest;
import app.devices.DeviceAdapter;
import videos.VideoItem;

/**
 * Row click of a DeviceAdapter list (mode 4: a video search result); the adapter's SearchRequest
 * is told which video was picked.
 */
public final class VideoRowClickListener implements View.OnClickListener {
    public final DeviceAdapter adapter;
    public final int position;
    public final int mode;

    public VideoRowClickListener(DeviceAdapter adapter, int position, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        SearchRequest searchRequest = (SearchRequest) adapter.listener;
        if (searchRequest != null) {
            searchRequest.onItemSelected(position, (VideoItem) ((ArrayList) adapter.items).get(position));
        }
    }
}
