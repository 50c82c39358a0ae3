/*
 * Parses the buffered device-info reply with JDOM and copies five child elements of the root into
 * a new Device.
 */
package com.wellevio.parser;

import com.wellevio.core.Response;
import com.wellevio.model.Device;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;

/**
 * Builds a Device from the device-info XML; null when the reply has no body or does not parse.
 */
public class DeviceParser extends JakuParser {

    @Override
    public Object parse(Response response) {
        if (response == null || response.getData() == null) {
            return null;
        }
        try {
            // The cast relies on the data being the ByteArrayOutputStream that GETRequest stores.
            ByteArrayOutputStream bos = (ByteArrayOutputStream) response.getData();
            // The bytes are decoded with the platform default charset. getChildText yields null
            // for an absent element, so any missing field stays null in the Device.
            Element root = new SAXBuilder().build(new StringReader(new String(bos.toByteArray()))).getRootElement();
            Device device = new Device();
            device.setUdn(root.getChildText("udn"));
            device.setSerialNumber(root.getChildText("serial-number"));
            device.setVendorName(root.getChildText("vendor-name"));
            device.setModelName(root.getChildText("model-name"));
            device.setFriendlyDeviceName(root.getChildText("friendly-device-name"));
            return device;
        } catch (JDOMException | IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
