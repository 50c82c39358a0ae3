package clicks;

import android.view.View;

import app.remote.RemoteCommandListener;
import app.remote.RemoteControlFragment;
import app.remote.RemoteMacroListener;
import app.remote.TvKeyClickListener;

/**
 * Wires one remote button to the listener that handles its action index.
 */
public final class ClickBinder {

    public static void bindMacro(RemoteControlFragment fragment, int action, View view) {
        view.setOnClickListener(new RemoteMacroListener(fragment, action));
    }

    public static void bindTvKey(RemoteControlFragment fragment, int action, View view) {
        view.setOnClickListener(new TvKeyClickListener(fragment, action));
    }

    public static void bindCommand(RemoteControlFragment fragment, int action, View view) {
        view.setOnClickListener(new RemoteCommandListener(fragment, action));
    }
}
