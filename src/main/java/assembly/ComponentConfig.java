package assembly;

/** The configuration a component is built with. */
public class ComponentConfig {
}
