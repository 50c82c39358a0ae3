package support;

/** The support module a component is built with. */
public class SupportModule {
}
