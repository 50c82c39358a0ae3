/*
 * Performs one-time, process-wide setup from any Context, guarded by the activated flag on the
 * shared WhisperLogger so repeated calls do nothing. It builds the play-state session handle and
 * registers activity lifecycle trackers when the application context is an Application. It stores
 * the UI mode manager, display density and window manager in static holders and registers a
 * receiver for HDMI audio plug broadcasts. Last, it starts AppStateMonitor once by wiring its
 * LifecycleHelper and copying the helper's initial state.
 */
package app.startup;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.WindowManager;

import androidx.emoji2.text.q_2;

import app.core.WhisperLogger;
import device.UiModeHolder;
import display.DisplayHolder;
import events.EventHandler;
import lifecycle.ActivityTracker;
import lifecycle.AppStateMonitor;
import lifecycle.LifecycleHelper;
import playback.PlayStateCallback;
import receiver.MultiReceiver;
import session.SessionHandle;
import util.Utils;

/**
 * Activates the shared {@link WhisperLogger} once: lifecycle callbacks, UI mode and display state,
 * the HDMI audio receiver and the app state monitor.
 */
public abstract class AppInitializer {

    /**
     * Shared instance whose activated flag records that initialize has already run. It is public,
     * so anything that sets activated first makes initialize skip all setup.
     */
    public static final WhisperLogger guard = new WhisperLogger(2);

    public static void initialize(Context context) {
        // Everything below uses the application context rather than the caller's, so the static
        // holders and registered receivers are not tied to an Activity that was passed in.
        final Context applicationContext = context.getApplicationContext();
        WhisperLogger logger = guard;
        Utils.checkNotNull(applicationContext, "Application Context cannot be null");
        // The flag is set before any setup step runs, so if a later step throws, a second call
        // will not retry the setup.
        if (!logger.activated) {
            logger.activated = true;
            PlayStateCallback playState = PlayStateCallback.getInstance();
            EventHandler eventHandler = new EventHandler(21);
            Handler handler = new Handler();
            playState.sessionHandle = new SessionHandle(handler, applicationContext, eventHandler, playState);
            ActivityTracker tracker = ActivityTracker.INSTANCE;
            // Lifecycle callbacks can only be registered on an Application. For other context
            // types both registrations are skipped, while the rest of setup still runs.
            boolean isApplication = applicationContext instanceof Application;
            if (isApplication) {
                ((Application) applicationContext).registerActivityLifecycleCallbacks(tracker);
            }
            UiModeHolder.uiModeManager = (UiModeManager) applicationContext.getSystemService("uimode");
            WindowManager previousWindowManager = DisplayHolder.windowManager;
            DisplayHolder.density = applicationContext.getResources().getDisplayMetrics().density;
            DisplayHolder.windowManager = (WindowManager) applicationContext.getSystemService("window");
            IntentFilter filter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
            applicationContext.registerReceiver(new MultiReceiver(1), filter);
            q_2.c.b = applicationContext.getApplicationContext();
            AppStateMonitor monitor = AppStateMonitor.INSTANCE;
            // started keeps the monitor from registering its helper twice. The helper gets its
            // listener and reads its initial state before the monitor copies that state and sets
            // started.
            if (!monitor.started) {
                LifecycleHelper helper = monitor.helper;
                if (isApplication) {
                    ((Application) applicationContext).registerActivityLifecycleCallbacks(helper);
                }
                helper.listener = monitor;
                helper.registered = true;
                helper.updateState(helper.state = helper.readState());
                monitor.state = helper.state;
                monitor.started = true;
            }
        }
    }
}
