package util;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * String and collection helpers shared by the discovery stack and the work models: joins of
 * message parts, and the new set a listener keeps its pending names in.
 */
public final class ConnectionCounter {
    private ConnectionCounter() {
    }

    /** The parts joined in order, with nothing between them. */
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** Appends the parts to sb and returns the whole text. */
    public static String appendAll(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** A builder holding a, b, c, d and e in order, open for more. */
    public static StringBuilder formatCounts(String a, int b, String c, int d, String e) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    /** A builder holding a, b and c in order, open for more. */
    public static StringBuilder formatNames(String a, Object b, String c) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    /** Releases a connection's counter, a CountDownLatch; a null counter or one already at zero is left as it is. */
    public static void releaseCounter(Object counter) {
        if (counter instanceof CountDownLatch) {
            ((CountDownLatch) counter).countDown();
        }
    }

    public static Set newSet() {
        return new HashSet();
    }

    /** Thrown for a value that no branch of a switch handles. */
    public static void unexpectedValue(Object value) {
        throw new IllegalStateException("Unexpected value: " + value);
    }
}
