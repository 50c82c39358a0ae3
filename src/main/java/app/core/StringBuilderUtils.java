package app.core;

/** The context handed to the plug-in resolver (a PluginConfig). */
public interface StringBuilderUtils {
}
