package supported;

/**
 * One row of the supported-TVs list: its icon, name and description resources.
 */
public final class StringBuilderUtils {
    public final int icon;
    public final int name;
    public final int description;

    public StringBuilderUtils(int icon, int name, int description) {
        this.icon = icon;
        this.name = name;
        this.description = description;
    }
}
