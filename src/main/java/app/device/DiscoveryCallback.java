package app.device;

/** Callback type of the endpoint discovery service: listeners of a filter's endpoint updates. */
public interface DiscoveryCallback {
}
