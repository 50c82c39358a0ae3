/*
 * Turns an XML response body into Channel objects. The bytes are parsed with JDOM. Each child of
 * the root that has an "id" attribute becomes a Channel holding that id, the element text as the
 * title, and its "type" and "version" attributes. A missing response, missing data or a parse
 * error gives an empty list, not an exception.
 */
package com.wellevio.parser;

import com.wellevio.core.Response;
import com.wellevio.model.Channel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public class AppsParser extends JakuParser {

    @Override
    public Object parse(Response response) {
        List<Channel> channels = new ArrayList<>();
        // A null response or null data, as POSTRequest produces for an empty body, returns the
        // empty list.
        if (response != null && response.getData() != null) {
            try {
                // The cast expects the data to be the ByteArrayOutputStream that POSTRequest
                // stores.
                ByteArrayOutputStream bos = (ByteArrayOutputStream) response.getData();
                // No charset is given, so the bytes are decoded with the platform default charset.
                String xmlContent = new String(bos.toByteArray());
                StringReader reader = new StringReader(xmlContent);

                Element root = new SAXBuilder()
                        .build(reader)
                        .getRootElement();

                List<Element> apps = root.getChildren();
                for (int i=0;i<apps.size();i++) {
                    Element app = apps.get(i);
                    // Children without an id are skipped. For example, <app id="12" type="appl"
                    // version="1.0">News</app> becomes a Channel with id "12", title "News", type
                    // "appl" and version "1.0". An element that has an id must also have type and
                    // version attributes, because getAttribute returns null when one is missing.
                    if (app.getAttribute("id") != null) {
                        Channel channel = new Channel();
                        channel.setId(app.getAttribute("id").getValue());
                        channel.setTitle(app.getText());
                        channel.setType(app.getAttribute("type").getValue());
                        channel.setVersion(app.getAttribute("version").getValue());
                        channels.add(channel);
                    }
                }
            } catch (JDOMException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return channels;
    }

}
