package connection;

/** Hands out the one connection kept per remote device id. */
public interface ConnectionProvider {
    Connection getConnection(String deviceId);
}
