package manager;

/** The part of the platform that sets up its plug-ins, transports and explorers. */
public interface PlatformInitializer {
}
