package app.registrar;

import java.util.HashMap;

/**
 * Kind 0: the registrar's data-exporter store. exporters maps each exporter description to the
 * providers it serves; providers maps each provider to its exporter description.
 */
public final class PinButtonListener {
    public static PinButtonListener instance;

    public final int kind;
    public final HashMap exporters = new HashMap();
    public final HashMap providers = new HashMap();

    public PinButtonListener(int kind) {
        this.kind = kind;
    }
}
