/*
 * Turns a JSON payload into a string in the background, then sends it to each registered node
 * whose tag is in the task's tag set and that is not newer than the task's event time. Mode 0
 * always builds the string, marks nodes with status 3 and skips nodes already at 3. Other modes
 * skip sending when the payload equals the holder's last one, and mark nodes with status 2.
 * doInBackground builds the string, and onPostExecute passes it to runNext, which sends it and
 * then starts the next queued task.
 */
package app.uiqueue;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;

import nodes.ViewNode;

import org.json.JSONObject;

import events.EventHolder;

import bridge.EventEmitter;
import registry.NodeRegistry;
import nodestate.NodeState;
import jsonutil.JsonUtils;

public final class HierarchyUpdateTask extends NativeUpdateTask {
    /**
     * 0 selects the send-once-per-node behaviour; any other value selects the duplicate-skipping
     * one.
     */
    public final int mode;

    public HierarchyUpdateTask(EventHolder eventState, HashSet viewTags, JSONObject refreshData, long val, int mode) {
        super(eventState, viewTags, refreshData, val);
        this.mode = mode;
    }

    public final void dispatchHierarchy(String str) {
        NodeRegistry registry;
        EventEmitter emitter = EventEmitter.instance;
        HashSet tags = this.viewTags;
        long eventTime = this.eventTime;

        switch (mode) {
            case 0:
                registry = NodeRegistry.instance;
                if (registry != null) {
                    for (ViewNode node : Collections.unmodifiableCollection(registry.nodes)) {
                        if (tags.contains(node.tag)) {
                            NodeState state = node.state;
                            // Nodes updated after this event are skipped, so an older task cannot
                            // overwrite newer state, and status 3 stops a second send to the same
                            // node.
                            if (eventTime >= state.updateTime && state.status != 3) {
                                state.status = 3;
                                emitter.invoke(state.getTarget(), "setNativeViewHierarchy", str, state.key);
                            }
                        }
                    }
                }
                break;
            default:
                registry = NodeRegistry.instance;
                if (registry != null) {
                    for (ViewNode node : Collections.unmodifiableCollection(registry.nodes)) {
                        if (tags.contains(node.tag)) {
                            NodeState state = node.state;
                            // Unlike mode 0, a node can receive repeated sends here as long as it
                            // is not newer than the event.
                            if (eventTime >= state.updateTime) {
                                state.status = 2;
                                emitter.invoke(state.getTarget(), "setNativeViewHierarchy", str, state.key);
                            }
                        }
                    }
                }
                break;
        }
    }

    public final String buildPayload() {
        switch (mode) {
            case 0:
                return this.payload.toString();
            default:
                // Skips sending when the payload equals the last one sent
                EventHolder holder = this.eventState;
                // lastPayload lives in the shared EventHolder, so a task whose JSON equals the
                // previous one sends nothing. ResetTask sets it to null so the next payload is not
                // compared with the old one.
                if (JsonUtils.isEqual(this.payload, (JSONObject) holder.lastPayload)) {
                    return null;
                }
                holder.lastPayload = this.payload;
                return this.payload.toString();
        }
    }

    @Override
    public final void runNext(String str) {
        switch (mode) {
            case 0:
                dispatchHierarchy(str);
                // super.runNext starts the next queued task, and calling it after the send keeps
                // tasks strictly in order.
                super.runNext(str);
                return;
            default:
                // A null or empty result means the payload was unchanged, so sending is skipped
                // but the queue still moves on.
                if (!TextUtils.isEmpty(str)) {
                    dispatchHierarchy(str);
                }
                super.runNext(str);
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (mode) {
            case 0:
                return buildPayload();
            default:
                return buildPayload();
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (mode) {
            case 0:
                runNext((String) obj);
                return;
            default:
                runNext((String) obj);
                return;
        }
    }
}
