package inject;

/** Supplies an instance of what it provides. */
public interface InstanceProvider {
    Object get();
}
