/*
 * One class implements many callback interfaces: kind chooses the behaviour, and target holds the
 * object that behaviour works on, cast to the type it expects. The constructors set kind and
 * target together. A target of the wrong type for the callback being run fails with
 * ClassCastException. Several callbacks ignore kind and always cast target to one fixed type, so
 * only the callbacks that match an instance's target should reach it. Apart from these two fields,
 * the only state is retryCount, which retry advances.
 */
package app.media.render;

import android.view.View;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import analytics.EventLogger;

import com.bumptech.glide.manager.MediaLoadHandler;
import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.MediaActionActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.PhotoOnlineActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.browser.WebServer;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media.DetailMediaActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media.MediaFirstActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.dialogs.ConnectClickListener;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import okhttp3.ConnectionPool;

import app.prefs.AppPrefs;

import search.SearchRequest;

import settings.AppSettings;

import app.media.MediaUtils;

public final class MultiTypeHandler implements MediaLoadHandler, eventlistener.AnalyticsEventListener, SearchRequest, gallery.MediaListCallback, action.ItemActionListener, consumer.ValueConsumer, app.mirror.model.MirrorCallback, ObjectConstructor<Object>, app.mirror.model.MirrorListener
{
    // Selects which of the merged behaviours this instance provides.
    public int kind;
    /**
     * The object the current behaviour acts on. Its type follows kind, for example a HashMap for
     * kind 2 and a ConnectionPool for kind 24.
     */
    public Object target;
    /**
     * Counts retries for errors other than 401 and 403. Nothing in this class resets it, so the
     * limit from getRetryCount covers the whole life of this instance.
     */
    private int retryCount;

    /**
     * Kind 24 with a connection pool (5 idle connections kept 5 units), counting in the given unit.
     */
    public MultiTypeHandler(TimeUnit timeUnit)
    {
        this(new ConnectionPool(5, 5, timeUnit));
        kind = 24;
    }

    public MultiTypeHandler(ConnectionPool instance) {
        kind = 24;
        target = instance;
    }

    /**
     * The initial target depends on kind: 2 gets an empty HashMap (whose keys getStateKeys
     * shows), 7 gets none, 24 gets a pool counting in minutes, and any other kind gets an empty
     * ArrayDeque.
     */
    public MultiTypeHandler(int kind)
    {
        this.kind = kind;
        switch (kind) {
            default: {
                // An ArrayDeque created with a capacity hint of 0 starts at its minimum size and
                // grows as elements are added.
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
                target = new ConnectionPool(5, 5, TimeUnit.MINUTES);
                return;
        }
    }

    /**
     * The general constructor takes target as given; it must match the type that this kind's
     * callbacks cast it to.
     */
    public MultiTypeHandler(Object object, int kind) {
        this.kind = kind;
        target = object;
    }

    @Override
    public void onNoResult() {
        // Only kind 17 reacts, by hiding the list screen's loading view; every other kind ignores
        // the callback.
        switch (this.kind) {
            case 17:
                ((screens.MediaListScreen)this.target).loadingView.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Sends a text message to every WebSocket client of the WebServer in target. A null message or
     * a null connection collection throws IllegalArgumentException.
     */
    @Override
    public void accept(Object obj) {
        String message = (String)obj;
        Collection collection = ((WebServer)this.target).socketServer.connections;
        if (message == null || collection == null) {
            throw new IllegalArgumentException();
        }
        ((WebServer)this.target).socketServer.broadcast(message);
    }

    @Override
    public void onMediaLoaded(ArrayList items) {
        // Kind 12 hands the list to a BackgroundTask run on the activity's UI thread. Kind 17
        // hides the loader and fills the adapter. Every other kind copies the items into
        // MediaFirstActivity.albumList.
        switch (this.kind) {
            case 12:
                ((MediaActionActivity)this.target).runOnUiThread(new app.tvconnect.BackgroundTask(1, this, items));
                break;
            case 17:
                try {
                    ((screens.MediaListScreen)this.target).loadingView.setVisibility(View.GONE);
                    // An empty list leaves the adapter's current items in place.
                    if (items.size() > 0) {
                        ((screens.MediaListScreen)this.target).adapter.setItems(items);
                    }
                } catch (Exception e) {
                    ((screens.MediaListScreen)this.target).loadingView.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                break;
            default:
                // albumList is replaced with a new list holding copies of the references only when
                // the result is non-empty; an empty result keeps the previous albums.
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
        // Every other kind only logs the number of items received.
        Log.e("RemoteSonyManager", "onAppsFetched: " + apps.size());
    }

    @Override
    public int getTimeout() {
        // A constant value; retry does not change it between attempts.
        return 1000;
    }

    @Override
    public int getRetryCount() {
        // The ceiling used by retry. With the counter starting at 0, the eleventh retriable
        // failure makes it 11, which exceeds 10, and the error is rethrown.
        return 10;
    }

    @Override
    public void onItemClick(int position) {
        switch (kind) {
            case 13: {
                // For kind 13, target is a DeferredAction that wraps the PhotoOnlineActivity. The
                // position is stored first, so it is recorded even when casting is not allowed.
                PhotoOnlineActivity activity = (PhotoOnlineActivity)((app.core2.DeferredAction)target).target;
                activity.currentPosition = position;
                // Casting runs when the purchase flag is set or the settings singleton allows
                // casting; otherwise the click only updates currentPosition.
                if (AppPrefs.getInstance(activity).isIabPurchased()) {
                    ((PhotoOnlineActivity)((app.core2.DeferredAction)target).target).castCurrentPhoto();
                } else if (AppSettings.getInstance().allowCast) {
                    ((PhotoOnlineActivity)((app.core2.DeferredAction)target).target).castCurrentPhoto();
                }
                return;
            }
            default:
                // With no connected TV, the click opens the device search screen instead of
                // casting.
                if (!TVConnectController.getInstance().isConnected()) {
                    SearchTVActivity.launch((DetailMediaActivity)this.target);
                } else {
                    final DetailMediaActivity detailMediaActivity = (DetailMediaActivity)this.target;

                    try {
                        // Before the intent is started, the shared ManagerDataPlay singleton is
                        // filled with the item's name, its path (used for both path and
                        // thumbnail), the type, the position and the whole list.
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

    @Override
    public void onError() {
        // On failure, a short toast is made from the owner's host activity before the owner is
        // dismissed.
        Toast.makeText((Activity)((ConnectClickListener)this.target).owner.hostActivity, ((Activity)((ConnectClickListener)this.target).owner.hostActivity).getString(R.string.fail_connect_sony), Toast.LENGTH_SHORT)
                .show();
        ((ConnectClickListener)this.target).owner.dismiss();
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        NetworkResponse result = error.networkResponse;
        // An error that carries no network response is neither counted nor rethrown.
        if (result == null) {
            return;
        }

        int statusCode = result.statusCode;
        // A 401 or 403 is rethrown at once. Any other status counts one retry: a 500 on a fresh
        // instance moves retryCount to 1 and returns, and the eleventh such call pushes it past 10
        // and rethrows.
        if (statusCode != 401 && statusCode != 403) {
            if (++this.retryCount > getRetryCount()) {
                throw error;
            }
        } else {
            throw error;
        }
    }

    @Override
    public void onEvent(Bundle bundle) {
        ((EventLogger)this.target).logEvent(bundle, "_ae");
    }

    @Override
    public Object construct() {
        // Builds an EnumMap for Gson from the declared Type held in target. For example,
        // EnumMap<Color, String> yields new EnumMap(Color.class). A raw EnumMap, or a key given as
        // a type variable or wildcard, throws JsonIOException.
        Type type = (Type)this.target;
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumMap type: " + ((Type)this.target).toString());
        } else {
            type = ((ParameterizedType)type).getActualTypeArguments()[0];
            if (!(type instanceof Class<?>)) {
                throw new JsonIOException("Invalid EnumMap type: " + ((Type)this.target).toString());
            } else {
                return new EnumMap((Class)type);
            }
        }
    }

    /**
     * Reads the keys of the kind 2 HashMap while holding this instance's lock. The returned set is
     * a live view of the map, not a copy.
     */
    public final synchronized Set getStateKeys() {
        Set keySet;
        keySet = ((HashMap) target).keySet();
        return keySet;
    }

    @Override
    public String toString() {
        switch (kind) {
            // Kind 1 appends the wrapped request manager fragment in braces after the default
            // object text.
            case 1:
                StringBuilder sb = new StringBuilder();
                sb.append(super.toString());
                sb.append("{fragment=");
                sb.append((com.bumptech.glide.manager.SupportRequestManagerFragment) target);
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
