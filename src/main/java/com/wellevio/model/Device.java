/*
 * Holds the identifying fields read from device-info. Each setter stores its value unchanged,
 * including null for a missing element. Only modelName has a getter, so the other four can be
 * written but not read back from outside.
 */
package com.wellevio.model;

/**
 * The fields of /query/device-info that name the device.
 */
public class Device {

    private String udn;
    private String serialNumber;
    private String vendorName;
    private String modelName;
    private String friendlyDeviceName;

    public void setUdn(String udn) {
        this.udn = udn;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setFriendlyDeviceName(String friendlyDeviceName) {
        this.friendlyDeviceName = friendlyDeviceName;
    }
}
