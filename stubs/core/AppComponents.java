// Stand-in for FirebaseApp's component container (not served by a registry): hands out one instance
// per component class, made for the application context.
package core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import remoteconfig.RemoteConfigRegistry;

/**
 * Builds only RemoteConfigRegistry, once, for the context initialize stored; any other class gets
 * null, and getInstance throws until initialize has run.
 */
public class AppComponents {
    private static AppComponents instance;
    private static Context applicationContext;

    private final Map<Class<?>, Object> components = new HashMap<>();

    public static synchronized void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized AppComponents getInstance() {
        if (instance == null) {
            if (applicationContext == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            instance = new AppComponents();
        }
        return instance;
    }

    public synchronized Object get(Class<?> type) {
        Object component = components.get(type);
        if (component == null && type == RemoteConfigRegistry.class) {
            component = new RemoteConfigRegistry(applicationContext);
            components.put(type, component);
        }
        return component;
    }
}
