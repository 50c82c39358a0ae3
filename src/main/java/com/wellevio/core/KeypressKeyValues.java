/*
 * Maps each remote key to the exact, case-sensitive string placed after the keypress path.
 * getValue returns that string unchanged, so VOLUME_UP yields VolumeUp and the constant's own name
 * is never sent.
 */
package com.wellevio.core;

/**
 * ECP key names sent as /keypress/<value>. LIT_ is the prefix for one literal character.
 */
public enum KeypressKeyValues {
    HOME("Home"),
    REV("Rev"),
    FWD("Fwd"),
    PLAY("Play"),
    SELECT("Select"),
    LEFT("Left"),
    RIGHT("Right"),
    DOWN("Down"),
    UP("Up"),
    BACK("Back"),
    INSTANT_REPLAY("InstantReplay"),
    INFO("Info"),
    BACKSPACE("Backspace"),
    SEARCH("Search"),
    ENTER("Enter"),
    VOLUME_DOWN("VolumeDown"),
    VOLUME_MUTE("VolumeMute"),
    VOLUME_UP("VolumeUp"),
    POWER_OFF("PowerOff"),
    CHANNELUP("ChannelUp"),
    CHANNELDOWN("ChannelDown"),
    LIT_("Lit_");

    private final String value;

    KeypressKeyValues(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
