package iterables;

import java.lang.reflect.Array;
import java.util.AbstractList;

/**
 * A read-only list view of an array of any component type, primitive ones included (elements
 * come back boxed). kind is the caller's tag and does not change the view.
 */
public final class ArrayIterable extends AbstractList {
    public final Object array;
    public final int kind;

    public ArrayIterable(Object array, int kind) {
        this.array = array;
        this.kind = kind;
    }

    @Override
    public Object get(int index) {
        return Array.get(array, index);
    }

    @Override
    public int size() {
        return Array.getLength(array);
    }
}
