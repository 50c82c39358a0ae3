/*
 * Checked exception that wraps a cause under one fixed message.
 */
package app.server;

public final class DirectConnectionException extends Exception {
    public DirectConnectionException(Exception exc) {
        super("Failed to get direct connection information", exc);
    }
}
