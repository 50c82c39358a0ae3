package app.device;

/** The endpoint discovery service ("amzn.endpoint") as its processor sees it. */
public interface EndpointDiscoveryIface {
}
