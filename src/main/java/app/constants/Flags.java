/*
 * Holds one shared boolean constant, fixed to false.
 */
package app.constants;

public abstract class Flags {
    public static final Boolean FALSE_FLAG = Boolean.FALSE;
}
