/*
 * Copies the TXT properties of a jmdns ServiceInfo into a string map, and parses integer
 * attributes with a fallback value.
 */
package app.mdns;

import app.discovery.MdnsRecord;

import com.facebook.appevents.AppChecks;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

import logging.Logger2;

import javax.jmdns.ServiceInfo;
import javax.jmdns.impl.util.ByteWrangler;


public final class MdnsTxtRecord {
  public static final Random random = new Random();
  public final HashMap txtAttributes;

  public MdnsTxtRecord(ServiceInfo txtRecord, MdnsRecord mdnsRecord) {
    this.txtAttributes = new HashMap();
    ServiceInfo metadata = txtRecord;
    // Names are snapshotted into a Vector before iterating, so the loop does not walk the
    // ServiceInfo's own enumeration.
    Enumeration keyIterator = new Vector(Collections.list(metadata.getPropertyNames())).elements();
    while (keyIterator.hasMoreElements()) {
      String key = (String) keyIterator.nextElement();
      String value;
      synchronized (metadata) {
        byte[] bytes = metadata.getPropertyBytes(key);
        // A missing value maps to null; the shared NO_VALUE array, checked by identity, marks a
        // key with no value and becomes "true"; anything else is decoded with readUTF.
        if (bytes == null) {
          value = null;
        } else if (bytes == ByteWrangler.NO_VALUE) {
          // a key present without a value counts as a flag
          value = "true";
        } else {
          value = ByteWrangler.readUTF(bytes, 0, bytes.length);
        }
      }
      this.txtAttributes.put(key, value);
    }
  }

/**
 * Returns i for null, empty or unparseable text: "42" gives 42 and "-3" gives -3, while "4x" or a
 * number beyond int range logs an error and returns i.
 */
public static int parseIntAttribute(String value, int i) {
  int result = i;
  if (!AppChecks.isNullOrEmpty(value)) {
    try {
      result = Integer.valueOf(value).intValue();
    } catch (NumberFormatException unused) {
      Logger2.error("AndroidMdnsUtil", "Can't parse int from txt=" + value, null);
    }
  }
  return result;
}
}
