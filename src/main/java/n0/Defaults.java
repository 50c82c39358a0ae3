package n0;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The language adapters' default callbacks (doing nothing until a screen sets its own) and the
 * filter that keeps the image views among a container's children.
 */
public final class Defaults {
    public static final Function1<Object, Unit> DEFAULT_ON_TOGGLE = item -> Unit.INSTANCE;
    public static final Function1<Object, Unit> DEFAULT_ON_SELECT = item -> Unit.INSTANCE;
    public static final Function1<Object, Unit> DEFAULT_SUB_ON_TOGGLE = item -> Unit.INSTANCE;
    public static final Function1<Object, Boolean> CHILD_FILTER = view -> view instanceof ImageView;

    private Defaults() {
    }
}
