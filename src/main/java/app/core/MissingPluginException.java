package app.core;

/**
 * Exception thrown when a call to {@link PluginResolver#getPlugin(Class)} fails because no
 * plugin is registered for the requested class.
 */
public final class MissingPluginException extends RuntimeException
{
    /**
     * Fixed serialization id; the exception carries no fields of its own.
     */
    private static final long serialVersionUID = 1L;
}
