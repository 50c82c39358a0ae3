package assembly;

/** The settings a component is built with. */
public class ComponentSettings {
}
