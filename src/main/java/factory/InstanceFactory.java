package factory;

/** Creates a new instance each time it is asked. */
public interface InstanceFactory {
    Object createHasher();
}
