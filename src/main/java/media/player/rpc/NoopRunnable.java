/*
 * A Runnable whose constructor argument and run method do nothing.
 */
package media.player.rpc;

public final class NoopRunnable implements Runnable {
    public NoopRunnable(int kind) {
    }


    @Override
    public void run() {
    }
}
