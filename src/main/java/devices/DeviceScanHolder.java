package devices;

import app.core2.DeferredAction;
import firetv.DebugLog;

/**
 * Started once the Fire TV shell is open (kind 1): asks the shell for the installed packages and,
 * when the output has arrived, lets DeferredAction 11 build the app list from it.
 */
public final class DeviceScanHolder implements Runnable {
    public final DebugLog deviceManager;
    public final int kind;

    public DeviceScanHolder(DebugLog deviceManager, int kind) {
        this.deviceManager = deviceManager;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            deviceManager.pendingData.add("pm list packages\n".getBytes("UTF-8"));
            // Wait up to 5 s for the listing, then a little longer for its end.
            for (int i = 0; i < 50; i++) {
                synchronized (DebugLog.shellOutput) {
                    if (DebugLog.shellOutput.indexOf("package:") >= 0) {
                        break;
                    }
                }
                Thread.sleep(100);
            }
            Thread.sleep(500);
            new DeferredAction(this, 11).run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
