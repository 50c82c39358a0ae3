package connection;

/** A connection to one remote device, as a ConnectionProvider hands it out. */
public interface Connection {
}
