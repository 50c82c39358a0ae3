/*
 * Holds a fixed array of two integer attribute resource identifiers.
 */
package app.attrs;

public abstract class ResourceIds {
    public static final int[] attrIds = {2130968579, 2130968580};
}
