package devices;

/** One app that the Fire TV remote offers: its name, icon, package and extra launch data. */
public final class DeviceEntry {
    public final String name;
    public final int iconRes;
    public final String packageName;
    public final String extra;

    public DeviceEntry(String name, int iconRes, String packageName, String extra) {
        this.name = name;
        this.iconRes = iconRes;
        this.packageName = packageName;
        this.extra = extra;
    }
}
