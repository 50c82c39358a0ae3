package adapter;

import android.content.Context;

/**
 * Builds a service description: the app's context and package, and the service's id, name, version,
 * custom action and service, and its input, output and stream types.
 */
public final class BackInvokedCallbackAdapter {
    public final Object context;
    public final Object packageName;
    public Object appId;
    public Object serviceName;
    public Object version;
    public Object customAction;
    public Object customService;
    public Object inputTypes = new java.util.ArrayList();
    public Object outputTypes = new java.util.ArrayList();
    public Object streamTypes = new java.util.ArrayList();

    public BackInvokedCallbackAdapter(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
    }
}
