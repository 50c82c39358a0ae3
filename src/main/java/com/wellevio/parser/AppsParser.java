package com.wellevio.parser;

import com.wellevio.core.Response;
import com.wellevio.model.Channel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import xml.ElementList;
import xml.ItemNode;
import xml.ParseException;
import xml.RootNode;

import xmlfilter.NodeFactory;

import xmlinput.ParserBuilder;

/**
 * Builds Channel objects from the app list XML; never returns null.
 */
public class AppsParser extends JakuParser {

    @Override
    public Object parse(Response response) {
        List<Channel> channels = new ArrayList<>();
        // A null response or null data yields an empty list.
        if (response != null && response.getData() != null) {
            try {
                // Expects the ByteArrayOutputStream that POSTRequest stores as data.
                ByteArrayOutputStream bos = (ByteArrayOutputStream) response.getData();
                // Decodes with the platform default charset, not an explicit one.
                String xmlContent = new String(bos.toByteArray());
                StringReader reader = new StringReader(xmlContent);

                RootNode root = new ParserBuilder()
                        .read(reader)
                        .build().root;

                ElementList apps = new ElementList(root, new NodeFactory());
                for (int i=0;i<apps.size();i++) {
                    ItemNode app = (ItemNode) apps.get(i);
                    // Elements without an id attribute are skipped.
                    if (app.getAttribute("id") != null) {
                        Channel channel = new Channel();
                        channel.setId(app.getAttribute("id").value);
                        channel.setTitle(app.getText());
                        // An element with an id must also carry type and version; a missing one
                        // throws NullPointerException, which neither catch handles.
                        channel.setType(app.getAttribute("type").value);
                        channel.setVersion(app.getAttribute("version").value);
                        channels.add(channel);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return channels;
    }

}
