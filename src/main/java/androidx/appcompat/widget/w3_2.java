package androidx.appcompat.widget;

/**
 * The app's own component factory (merged into this package): it holds the providers, config,
 * settings and support module that each new component is built from.
 */
public class w3_2 {
    public Object b;
    public Object c;
    public Object d;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
}
