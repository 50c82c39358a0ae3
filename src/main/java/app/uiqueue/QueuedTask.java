/*
 * AsyncTask base that runs tasks one at a time through a shared holder. When a task finishes,
 * runNext takes the next pending task from the holder's deque, records it as the current one and
 * starts it on the holder's executor.
 */
package app.uiqueue;

import android.os.AsyncTask;

import work.model.WorkBundleHolder;

import java.util.ArrayDeque;
import java.util.concurrent.ThreadPoolExecutor;

import events.EventHolder;

public abstract class QueuedTask extends AsyncTask {
    public final EventHolder eventState;
    /**
     * When this is null, runNext does nothing and no following task starts.
     */
    public WorkBundleHolder queue;

    public QueuedTask(EventHolder eventState) {
        this.eventState = eventState;
    }

    // Clears the running task and starts the next pending one, if any.
    public void runNext(String str) {
        WorkBundleHolder holder = this.queue;
        if (holder != null) {
            // The current slot is cleared first, so it stays null once the deque is empty.
            holder.menuCache = null;
            QueuedTask poll = (QueuedTask) ((ArrayDeque) holder.pendingItems).poll();
            holder.menuCache = poll;
            if (poll != null) {
                poll.executeOnExecutor((ThreadPoolExecutor) holder.context);
            }
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        runNext((String) obj);
    }
}
