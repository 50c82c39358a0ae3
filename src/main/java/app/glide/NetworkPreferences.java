/*
 * Mutable holder of four network-choice flags with a copy constructor and a readable toString.
 */
package app.glide;

/**
 * Network selection preferences.
 */
public final class NetworkPreferences {
    public boolean mobilePref;
    public boolean bluetooth;
    public boolean wifiEth;
    public boolean wifiEthMobile;

    @Override
    public final String toString() {
        return "WifiEth = " + this.wifiEth + " WifiEthMobile = " + this.wifiEthMobile + " BT = " + this.bluetooth + " MobilePref = " + this.mobilePref;
    }

    {
        this.mobilePref = false;
        this.bluetooth = false;
        this.wifiEth = false;
        this.wifiEthMobile = false;
    }

    public NetworkPreferences() {
    }

    public NetworkPreferences(NetworkPreferences networkPreferences) {
        this.mobilePref = networkPreferences.mobilePref;
        this.bluetooth = networkPreferences.bluetooth;
        this.wifiEth = networkPreferences.wifiEth;
        this.wifiEthMobile = networkPreferences.wifiEthMobile;
    }
}
