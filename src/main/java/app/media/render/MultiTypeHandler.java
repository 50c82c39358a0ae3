package app.media.render;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import analytics.DefaultEventLogger;
import analytics.EventLogger;

import attribution.AttributionLookup;

import com.bumptech.glide.manager.q_2;
import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;
import com.facebook.appevents.u;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.MediaActionActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.PhotoOnlineActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.browser.WebServer;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media.DetailMediaActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media.MediaFirstActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;

import crashshield.CrashShield;

import drafts.ProtocolDraft;

import frames.DataFrame;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.dialogs.ConnectClickListener;

import network.ConfirmDialog;
import network.NetworkResult;
import network.VolleyErrorResult;

import pool.TimedPool;

import app.prefs.AppPrefs;

import scheduling.TaskScheduler;

import search.SearchRequest;

import settings.AppSettings;

import socket.SocketConnection;

import socketerrors.InvalidFrameError;
import socketerrors.ProtocolCloseException;
import socketerrors.SendFailedException;

import text.CharTable;

import app.media.MediaUtils;

/**
 * One instance serves whichever interface its kind selects, and target holds the object that kind
 * works on. Each method casts target to the type its kind expects, so a method called on an
 * instance of another kind throws ClassCastException.
 */
public final class MultiTypeHandler implements q_2, eventlistener.AnalyticsEventListener, SearchRequest, gallery.MediaListCallback, action.ItemActionListener, consumer.ValueConsumer, app.mirror.model.MirrorCallback, ConfirmDialog, app.mirror.model.MirrorListener
{
    // Selects which of the merged behaviours this instance provides.
    public int kind;
    public Object target;

    /**
     * Kind 24 with a TimedPool on the default scheduler, counting in the given unit.
     */
    public MultiTypeHandler(TimeUnit timeUnit)
    {
        this(new TimedPool(TaskScheduler.DEFAULT, timeUnit));
        kind = 24;
    }

    public MultiTypeHandler(TimedPool instance) {
        kind = 24;
        target = instance;
    }

    /**
     * The initial target depends on kind: 2 gets an empty HashMap (used by the accumulator
     * methods), 7 gets none, 24 gets a pool counting in minutes, and any other kind gets an empty
     * ArrayDeque.
     */
    public MultiTypeHandler(int kind)
    {
        this.kind = kind;
        switch (kind) {
            default: {
                char[] chars = CharTable.CHARS;
                target = new ArrayDeque<>(0);
                return;
            }
            case 7: {
                target = null;
                return;
            }
            case 2:
                target = new HashMap<>();
                return;
            case 24:
                target = new TimedPool(TaskScheduler.DEFAULT, TimeUnit.MINUTES);
                return;
        }
    }

    public MultiTypeHandler(Object object, int kind) {
        this.kind = kind;
        target = object;
    }

    /**
     * Only kind 17 reacts, by hiding the loading view (8 is View.GONE).
     */
    @Override
    public void onNoResult() {
        switch (this.kind) {
            case 17:
                ((screens.MediaListScreen)this.target).loadingView.setVisibility(8);
                return;
            default:
                return;
        }
    }

    /**
     * Sends a text message to every connection of the WebServer in target. A null message or a
     * null connection collection throws IllegalArgumentException.
     */
    @Override
    public void accept(Object obj) {
        String message = (String)obj;
        Collection collection = ((WebServer)this.target).socketServer.connections;
        if (message == null || collection == null) {
            throw new IllegalArgumentException();
        }
        ByteBuffer byteBuffer = obj instanceof ByteBuffer ? (ByteBuffer)obj : null;
        HashMap framesByDraft = new HashMap();
        ArrayList connections;
        // The copy is taken under the collection's lock, so connections added or removed while
        // sending cannot disturb the loop.
        synchronized (collection) {
            connections = new ArrayList<>(collection);
        }

        for (SocketConnection socket : (ArrayList<SocketConnection>) connections) {
            if (socket != null) {
                ProtocolDraft draft = socket.getDraft();
                // Frames are built once per distinct draft, and later connections using an equal
                // draft reuse the cached list.
                if (!framesByDraft.containsKey(draft)) {
                    List frames = draft.createFrames(message, false);
                    if (byteBuffer != null) {
                        DataFrame frame = new DataFrame(0);
                        frame.payload = byteBuffer;
                        frame.masked = false;

                        try {
                            frame.validate();
                        } catch (ProtocolCloseException protocolError) {
                            throw new InvalidFrameError(protocolError);
                        }

                        frames = Collections.singletonList(frame);
                    }

                    // A null frame list is not cached, so the next connection with the same draft
                    // builds it again.
                    if (frames != null) {
                        framesByDraft.put(draft, frames);
                    }
                }

                // A failed send to one connection is ignored so the remaining connections still
                // get the message.
                try {
                    socket.sendFrame((Collection)framesByDraft.get(draft));
                } catch (SendFailedException ignored) {
                }
            }
        }
    }

    /**
     * Kind 12 hands the items to MediaActionActivity's UI thread. Kind 17 hides the loading view
     * and fills the adapter. Other kinds replace MediaFirstActivity's album list with a fresh
     * copy. Empty results leave the existing items untouched.
     */
    @Override
    public void onMediaLoaded(ArrayList items) {
        switch (this.kind) {
            case 12:
                ((MediaActionActivity)this.target).runOnUiThread(new app.tvconnect.BackgroundTask(1, this, items));
                break;
            case 17:
                try {
                    ((screens.MediaListScreen)this.target).loadingView.setVisibility(8);
                    if (items.size() > 0) {
                        ((screens.MediaListScreen)this.target).adapter.setItems(items);
                    }
                } catch (Exception e) {
                    ((screens.MediaListScreen)this.target).loadingView.setVisibility(8);
                    e.printStackTrace();
                }
                break;
            default:
                if (items.size() > 0) {
                    ((MediaFirstActivity)this.target).albumList = new ArrayList();
                    ((MediaFirstActivity)this.target).albumList.addAll(items);
                }
        }

    }

    @Override
    public void onCleared() {
    }

    @Override
    public void onItemsLoaded(ArrayList apps) {
        // Kinds 12, 17 and 18 are handed media lists by the load tasks.
        if (kind == 12 || kind == 17 || kind == 18) {
            onMediaLoaded(apps);
            return;
        }
        Log.e("RemoteSonyManager", "onAppsFetched: " + apps.size());
    }

    @Override
    public int getTimeout() {
        return 1000;
    }

    @Override
    public int getRetryCount() {
        return 10;
    }

    /**
     * For kind 13, target is a DeferredAction wrapping PhotoOnlineActivity. Other kinds expect a
     * DetailMediaActivity.
     */
    @Override
    public void onItemClick(int position) {
        switch (kind) {
            case 13: {
                PhotoOnlineActivity activity = (PhotoOnlineActivity)((app.core2.DeferredAction)target).target;
                // The position is stored before the check, so it is kept even when casting is not
                // allowed.
                activity.currentPosition = position;
                // A photo is cast only when the purchase is recorded or the settings allow
                // casting.
                if (AppPrefs.getInstance(activity).isIabPurchased()) {
                    ((PhotoOnlineActivity)((app.core2.DeferredAction)target).target).castCurrentPhoto();
                } else if (AppSettings.getInstance().allowCast) {
                    ((PhotoOnlineActivity)((app.core2.DeferredAction)target).target).castCurrentPhoto();
                }
                return;
            }
            default:
                // Without a connected TV, the click opens the TV search instead of casting.
                if (!TVConnectController.getInstance().isConnected()) {
                    SearchTVActivity.launch((DetailMediaActivity)this.target);
                } else {
                    final DetailMediaActivity detailMediaActivity = (DetailMediaActivity)this.target;

                    try {
                        // ManagerDataPlay is filled before the activity starts. The video path
                        // also serves as the thumbnail.
                        Intent intent = new Intent(detailMediaActivity, CastMediaActivity.class);
                        ManagerDataPlay.getInstance().titleCast = ((model.VideoItem)detailMediaActivity.mediaList.get(position)).name;
                        ManagerDataPlay.getInstance().pathCast = ((model.VideoItem)detailMediaActivity.mediaList.get(position)).path;
                        ManagerDataPlay.getInstance().typeCast = "VIDEO_OFFLINE";
                        ManagerDataPlay.getInstance().thumbCast = ((model.VideoItem)detailMediaActivity.mediaList.get(position)).path;
                        ManagerDataPlay.getInstance().currentPosCast = position;
                        ManagerDataPlay.getInstance().setListMedia(detailMediaActivity.mediaList);
                        detailMediaActivity.startActivity(intent);
                        MediaUtils.overrideSlideTransition(detailMediaActivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }

    @Override
    public void onReady() {
        ((ConnectClickListener)this.target).owner.dismiss();
    }

    /**
     * Shows the failure message, then dismisses the dialog just as onReady does.
     */
    @Override
    public void onError() {
        Toast.makeText((Activity)((ConnectClickListener)this.target).owner.hostActivity, ((Activity)((ConnectClickListener)this.target).owner.hostActivity).getString(R.string.fail_connect_sony), Toast.LENGTH_SHORT)
                .show();
        ((ConnectClickListener)this.target).owner.dismiss();
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void retry(VolleyErrorResult error) throws VolleyErrorResult {
        NetworkResult result = error.networkResult;
        if (result == null) {
            return;
        }

        int statusCode = result.statusCode;
        // Authentication failures, 401 and 403, are rethrown to the caller.
        if (statusCode != 401 && statusCode != 403) {
            retry(error);
        } else {
            throw error;
        }
    }

    @Override
    public void onEvent(Bundle bundle) {
        ((DefaultEventLogger)((EventLogger)this.target)).logEvent("clx", "_ae", bundle);
    }

    /**
     * Target must be a ParameterizedType whose first argument is a Class. For example,
     * EnumMap<Color, String> yields new EnumMap(Color.class). Anything else throws.
     */
    @Override
    public Object construct() {
        Type type = (Type)this.target;
        if (!(type instanceof ParameterizedType)) {
            throw new com.google.gson.q_2("Invalid EnumMap type: " + ((Type)this.target).toString());
        } else {
            type = ((ParameterizedType)type).getActualTypeArguments()[0];
            if (!(type instanceof Class<?>)) {
                throw new com.google.gson.q_2("Invalid EnumMap type: " + ((Type)this.target).toString());
            } else {
                return new EnumMap((Class)type);
            }
        }
    }

    /**
     * Feeds each event into the accumulator for its key. Keys for which no accumulator can be
     * created are skipped.
     */
    public final synchronized void logEvents(com.facebook.appevents.t_2 events) {
        Set entryList = null;
        if (!CrashShield.isCrashing(events)) {
            try {
                entryList = events.b.entrySet();
            } catch (Throwable throwable) {
                CrashShield.handleThrowable(events, throwable);
            }
        }

        for (Map.Entry e : (Set<Map.Entry>) entryList) {
            u accumulator = getOrCreateAccumulator((com.facebook.appevents.b_2)e.getKey());
            if (accumulator == null) {
                continue;
            }

            List list = (List)e.getValue();
            for (com.facebook.appevents.e_2 ev : (List<com.facebook.appevents.e_2>) list) {
                accumulator.a(ev);
            }
        }
    }

    /**
     * StringWriter never throws IOException itself. One thrown by an encoder is dropped, and the
     * text written up to that point is returned.
     */
    public final String toJsonString(Object obj) {
        StringWriter writer = new StringWriter();
        try {
            writeJson(obj, writer);
        } catch (IOException e) {
        }
        return writer.toString();
    }

    /**
     * Target must be an EncoderConfig. The writer is finished and then flushed, so buffered output
     * reaches the given writer.
     */
    public final void writeJson(Object obj, Writer writer) throws IOException {
        json.EncoderConfig config = (json.EncoderConfig) target;
        json.JsonValueWriter jsonWriter = new json.JsonValueWriter(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
        jsonWriter.write(obj);
        jsonWriter.finish();
        jsonWriter.output.flush();
    }

    /**
     * Each accumulator is locked while its size is read. Accumulators flagged by CrashShield add
     * nothing to the count.
     */
    public final synchronized int countEvents() {
        int count = 0;
        for (u accumulator : ((HashMap<com.facebook.appevents.b_2, u>) target).values()) {
            synchronized (accumulator) {
                if (!CrashShield.isCrashing(accumulator)) {
                    try {
                        count += accumulator.c.size();
                    } catch (Throwable th) {
                        CrashShield.handleThrowable(accumulator, th);
                    }
                }
            }
        }
        return count;
    }

    /**
     * An accumulator is created only when attribution identifiers are available. Otherwise null is
     * returned and nothing is cached, so the next call tries again.
     */
    public final synchronized u getOrCreateAccumulator(com.facebook.appevents.b_2 key) {
        u accumulator = ((HashMap<com.facebook.appevents.b_2, u>) target).get(key);
        if (accumulator == null) {
            Context context = com.facebook.u.a();
            com.facebook.internal.c_2 identifiers = AttributionLookup.fetch(context);
            if (identifiers != null) {
                accumulator = new u(identifiers, com.facebook.appevents.k_2.b.n(context));
            }
        }
        if (accumulator == null) {
            return null;
        }
        ((HashMap<com.facebook.appevents.b_2, u>) target).put(key, accumulator);
        return accumulator;
    }

    /**
     * This is HashMap's live key view, not a snapshot. Later changes to the map show through it,
     * outside this lock.
     */
    public final synchronized Set getStateKeys() {
        Set keySet;
        keySet = ((HashMap) target).keySet();
        return keySet;
    }

    @Override
    public String toString() {
        switch (kind) {
            // Kind 1 appends target as the fragment.
            case 1:
                StringBuilder sb = new StringBuilder();
                sb.append(super.toString());
                sb.append("{fragment=");
                sb.append((com.bumptech.glide.manager.u) target);
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
