package app.registrar;

/** A predefined service the registrar can launch (device.auth.ServiceDescription). Threads waiting for its launch wait on it. */
public interface ServiceHolder {
}
