// Stand-in for the Adjust SDK (not served by any registry): keeps the config and counts what is tracked; sends nothing.
package com.adjust.sdk;

public class AdjustSessionSuccess {
    public String message;
    public String timestamp;
    public String adid;

    @Override
    public String toString() { return "AdjustSessionSuccess[message:" + message + " timestamp:" + timestamp + " adid:" + adid + "]"; }
}
