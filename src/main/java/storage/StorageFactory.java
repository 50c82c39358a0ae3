package storage;

import android.content.Context;

import adapter.BackInvokedCallbackAdapter;

/** Makes the app's service description for the given context. */
public final class StorageFactory {

    private StorageFactory() {
    }

    public static BackInvokedCallbackAdapter create(Context context) {
        return new BackInvokedCallbackAdapter(context);
    }
}
