/*
 * Final checked IOException subtype that adds no fields or behavior.
 */
package app.error;

import java.io.IOException;

public final class DataException extends IOException {

    private static final long serialVersionUID = 1L;
}
