// Stand-in for the outside library's type scanner (that library is not in the build): lists a
// class and, when withSupertypes is set, its superclasses.
package typeinfo;

import java.util.ArrayList;
import java.util.List;

public final class TypeScanner {
    private TypeScanner() {
    }

    public static List<Class<?>> scan(Class<?> cls, boolean withSupertypes) {
        List<Class<?>> types = new ArrayList<>();
        for (Class<?> c = cls; c != null; c = withSupertypes ? c.getSuperclass() : null) {
            types.add(c);
        }
        return types;
    }
}
