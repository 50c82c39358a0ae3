package adapp;

import android.app.Application;

import app.config.ClientConfig;

/**
 * Base of the application class: holds the client config that the app builds in onCreate and hands
 * to the ad manager.
 */
public abstract class BaseApplication extends Application {
    public ClientConfig clientConfig;
}
