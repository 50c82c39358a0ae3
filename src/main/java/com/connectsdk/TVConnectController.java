/*
 * Holds the current TV connection: either a ConnectableDevice or a web broadcast tracked through
 * mWebBroadCast and the isConnectWeb flag, reached through a lazily created shared instance.
 * Callers set the device and media control, then ask isConnected and getDeviveName. disconnect
 * ends whichever connection is present, with the device taking precedence, and always posts a
 * "disconnect" TimeKey on the default EventBus.
 */
package com.connectsdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bumptech.glide.c_2;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;

import model.TimeKey;
import webcast.ServerConstants;

import org.greenrobot.eventbus.EventBus;

public class TVConnectController {
    private static TVConnectController sTVConnectController;
    private ConnectableDevice connectableDevice;
    private MediaControl mediaControl;
    public boolean isFree=false;
    public boolean isConnectWeb;
    public ServerConstants mWebBroadCast;
    public float volume;
    /**
     * The instance is created on the first call, but the constructor is public, so an instance
     * made with new keeps its own separate state.
     */
    public static TVConnectController getInstance() {
        if (sTVConnectController == null) {
            sTVConnectController = new TVConnectController();
        }
        return sTVConnectController;
    }

    public TVConnectController() {
    }

    /**
     * The device branch wins: mWebBroadCast is looked at only when no device is set, and the event
     * below is posted even when neither was present.
     */
    public void disconnect() {
        if (connectableDevice != null) {
            connectableDevice.disconnect();
            connectableDevice = null;
        }else if(mWebBroadCast!=null){
            // stop the web broadcast service if it was started
            try {
                Context context = mWebBroadCast.context;
                if (context != null) {
                    Intent serviceIntent = mWebBroadCast.serviceIntent;
                    if (serviceIntent != null) {
                        context.stopService(serviceIntent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isConnectWeb=false;
        }
        EventBus.getDefault().post(new TimeKey("disconnect"));

    }

    public ConnectableDevice getConnectableDevice() {
        return connectableDevice;
    }

    /**
     * Falls back from the c_2.getTvTypeName name to the friendly name, then the model name, which may itself
     * be null.
     */
    public String getDeviveName() {
        // With no device this label is returned even if no web broadcast was set up either.
        if (connectableDevice==null) {
            return "Web Browser connection";
        }
        String deviceName = c_2.getTvTypeName(connectableDevice);
        if (deviceName == null || deviceName.isEmpty()) {

            if (connectableDevice.getFriendlyName() != null) deviceName = connectableDevice.getFriendlyName();
            else deviceName = connectableDevice.getModelName();

        }
        return deviceName;
    }

    public MediaControl getMediaControl() {
        return mediaControl;
    }

    /**
     * A set device decides the result on its own, and isConnectWeb counts only when there is no
     * device and mWebBroadCast is non-null.
     */
    public boolean isConnected() {
        if (connectableDevice != null) {
            return connectableDevice.isConnected();
        } else if(mWebBroadCast!=null){
            return isConnectWeb;
        }

        return false;
    }

    public void setConnectableDevice(ConnectableDevice connectableDevice) {
        // toString is called on the argument, so passing null throws NullPointerException before
        // the field changes; disconnect is the way to clear the device.
        Log.e("TAG01","setConnectableDevice: "+connectableDevice.toString());
        this.connectableDevice = connectableDevice;
    }

    public void setMediaControl(MediaControl mediaControl) {
        this.mediaControl = mediaControl;
    }
}
