/*
 * Bundles many unrelated callback and adapter roles into one class whose instances differ only by
 * the int kind and the Object target they carry. The constructors choose that pair: some store a
 * given target, kind 12 builds a two-int buffer, kind 17 takes the shared WebSocketSender, and the
 * Field, Context and SwipeDismissBehavior forms do setup work of their own. Each interface method
 * casts target to the one type its role needs, so an instance works only for the methods that
 * match how it was built, and a mismatched target fails the cast. onItemsLoaded, refresh and
 * toString branch on kind, and retryCount is the only other mutable state, counted by retry across
 * calls.
 */
package com.bumptech.glide.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import app.core2.DeferredAction;
import channels.ChannelsAdapter;
import channels.ChannelsHolder;
import app.dialogs.MessageDialog;
import app.dispatch.TaskAdapter;
import drive.DriveItemCallback;
import drive.DriverFileFragment;
import handlers.TargetHandler;
import app.media.MediaUtils;
import app.tvconnect.PhotoListCallback;
import model.VideoItem;
import action.ItemActionListener;
import playback.ScopedListener;
import web.WebSocketSender;

import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.api.AudienceNetworkActivityApi;
import com.android.volley.NetworkResponse;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.inject.Provider;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.iab.omid.library.walking.ChildVisitor;
import com.iab.omid.library.walking.NodeProcessor;
import com.iab.omid.library.walking.ViewGeometry;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver.GoogleDriveItem;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.MediaActionActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.PhotoOnlineActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media.DetailMediaActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media.MediaFirstActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.sub.IAPActivity;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public final class n_2 implements MediaLoadHandler, AudienceNetworkActivityApi, BreadcrumbSource, Function, AnalyticsEventReceiver, Provider, SuccessContinuation, ObjectConstructor, NodeProcessor, DriveItemCallback, SearchView.OnQueryTextListener, ItemActionListener, ScopedListener, RetryPolicy {
    /**
     * Selects the branch in onItemsLoaded, refresh and toString. The constructors set it, and
     * nothing in this class changes it afterwards.
     */
    public int kind;
    /**
     * Each role casts this to its own type, such as an activity, holder, fragment,
     * SharedPreferences, Field, Class, Type, int[2] buffer, Provider, socket sender or breadcrumb
     * handler. registerBreadcrumbHandler overwrites it.
     */
    public Object target;
    /**
     * Failed attempts seen by retry. It starts at 0 and is never reset, so the limit applies to
     * the whole life of the instance.
     */
    private int retryCount;

    /**
     * The no-argument form is kind 17 and so sends its commands through the web receiver's socket.
     */
    public n_2() {
        this(17);
    }

    /**
     * Generic form that stores the target and the caller's kind as given. The TargetHandler and
     * toggle-group constructors forward here with kinds 24 and 4.
     */
    public n_2(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Kind 12 gets a fresh two-element array that getState fills with screen coordinates. Kind 17
     * takes the shared WebSocketSender for sendCommand. Every other kind leaves target null.
     */
    public n_2(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                this.target = new int[2];
                return;
            case 17:
                this.target = WebSocketSender.instance;
                return;
            default:
                return;
        }
    }

    public n_2(TargetHandler handler) {
        this(handler, 24);
    }

    public n_2(MaterialButtonToggleGroup group) {
        this(group, 4);
    }

    /**
     * Kind 5 only configures the behavior and keeps no reference to it, so target stays null. With
     * these constants the clamps change nothing: the fade starts at 0.1 and ends at 0.6 of the
     * swipe distance.
     */
    public n_2(SwipeDismissBehavior behavior) {
        this.kind = 5;
        // Start and end fade distances, clamped to [0, 1], and the swipe direction.
        behavior.setStartAlphaSwipeDistance(Math.min(Math.max(0.0F, 0.1F), 1.0F));
        behavior.setEndAlphaSwipeDistance(Math.min(Math.max(0.0F, 0.6F), 1.0F));
        behavior.setSwipeDirection(0);
    }

    /**
     * Builds an object holding the event name and a nested parameters object, with one entry per
     * bundle key, so name login with method=email gives name login and parameters {method: email}.
     * JSONObject.put throws JSONException on values such as a NaN double, and onEvent then drops
     * that event.
     */
    public static String toEventJson(Bundle bundle, String name) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    /**
     * Kind 7 makes the field reflectively accessible at construction, so later reads and writes
     * through it bypass Java access checks.
     */
    public n_2(Field field) {
        this.kind = 7;
        this.target = field;
        field.setAccessible(true);
    }

    /**
     * The int argument is ignored, so this behaves exactly like the single-argument Field form.
     */
    public n_2(Field field, int i) {
        this(field);
    }

    @Override
    public final Object apply(Object obj) {
        // Used as a Function whose target holds a Class. Null passes through unchanged, and a
        // non-instance throws ClassCastException.
        return ((Class) this.target).cast(obj);
    }

    @Override
    public final Task then(Object obj) {
        // Ignores the previous result and returns an already completed Task holding TRUE, so the
        // continuation chain proceeds as a success.
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public final void onItemLoaded(GoogleDriveItem item, List list) {
        // Target must be a DriverFileFragment. The item and list go to its activity, and the call
        // is silently dropped while the fragment has no activity.
        Object obj = this.target;
        if (((DriverFileFragment) obj).activity != null) {
            ((DriverFileFragment) obj).activity.openDriveItem(item, list);
        }
    }

    @Override
    public final void onItemsLoaded(ArrayList arrayList) {
        // Loaded items go to one of three receivers by kind. An empty list changes no data in any
        // branch, although kind 19 still posts its UI update.
        switch (this.kind) {
            // Kind 14: a non-empty result replaces the activity's media list with a new copy, so
            // later changes to arrayList do not reach it.
            case 14:
                if (arrayList.size() <= 0) {
                    return;
                }
                ((MediaActionActivity) this.target).mediaList = new ArrayList<>();
                ((MediaActionActivity) this.target).mediaList.addAll(arrayList);
                String path = ((VideoItem) ((MediaActionActivity) this.target).mediaList.get(0)).path;
                return;
            case 19:
                if (arrayList.size() > 0) {
                    // The adapter's own list is cleared and refilled in place rather than
                    // replaced, then notifyDataSetChanged redraws the rows.
                    ChannelsAdapter channelsAdapter = ((ChannelsHolder) this.target).adapter;
                    ArrayList items = channelsAdapter.items;
                    items.clear();
                    items.addAll(arrayList);
                    channelsAdapter.notifyDataSetChanged();
                }
                // Posted even when nothing arrived, the same step refresh takes, so the holder's
                // follow-up always runs on the UI thread.
                ChannelsHolder channelsHolder = (ChannelsHolder) this.target;
                channelsHolder.activity.runOnUiThread(new DeferredAction(channelsHolder, 4));
                return;
            // Every other kind treats target as a MediaFirstActivity and copies a non-empty result
            // into its album list.
            default:
                if (arrayList.size() <= 0) {
                    return;
                }
                ((MediaFirstActivity) this.target).albumList = new ArrayList<>();
                ((MediaFirstActivity) this.target).albumList.addAll(arrayList);
                return;
        }
    }

    @Override
    public final void onItemClick(int currentPosCast) {
        // Without a connected TV, the user goes to the device search screen instead of casting.
        if (!TVConnectController.getInstance().isConnected()) {
            SearchTVActivity.launch((DetailMediaActivity) this.target);
        } else {
            // The intent carries no extras, so the chosen item's name, path and position, plus the
            // whole list, are put into the shared ManagerDataPlay singleton before the cast screen
            // starts.
            DetailMediaActivity activity = (DetailMediaActivity) this.target;
            try {
                Intent intent = new Intent(activity, CastMediaActivity.class);
                ManagerDataPlay.getInstance().titleCast = ((VideoItem) activity.mediaList.get(currentPosCast)).name;
                ManagerDataPlay.getInstance().pathCast = ((VideoItem) activity.mediaList.get(currentPosCast)).path;
                // The type is fixed to PHOTO_OFFLINE whatever the item is, and the file path
                // doubles as the thumbnail.
                ManagerDataPlay.getInstance().typeCast = "PHOTO_OFFLINE";
                ManagerDataPlay.getInstance().thumbCast = ((VideoItem) activity.mediaList.get(currentPosCast)).path;
                ManagerDataPlay.getInstance().currentPosCast = currentPosCast;
                ManagerDataPlay.getInstance().setListMedia(activity.mediaList);
                activity.startActivity(intent);
                MediaUtils.overrideSlideTransition(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void showIapDialog() {
        // Target must be the IAPActivity. The dialog's callback is a TaskAdapter built from this
        // instance with code 22.
        new MessageDialog((IAPActivity) this.target, new TaskAdapter(this, 22)).show();
    }

    /**
     * Kind 15: a submitted query asks the photo search service (R.string.photo_search_url), and
     * PhotoListCallback fills the activity's grid from its answer.
     */
    @Override
    public final boolean onQueryTextSubmit(String query) {
        PhotoOnlineActivity activity = (PhotoOnlineActivity) this.target;
        // Focus leaves the search field and the loading layout becomes visible before the request
        // is sent.
        activity.searchView.clearFocus();
        activity.loadingLayout.setVisibility(View.VISIBLE);
        try {
            // The query is URL-encoded as UTF-8, so "red car" is sent as q=red+car. Every JVM
            // supports UTF-8, so the catch below is not expected to run.
            String url = activity.getString(R.string.photo_search_url) + "?q=" + URLEncoder.encode(query, "UTF-8");
            // enqueue returns at once and runs the call on OkHttp's own threads. Each search
            // builds a new client.
            new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new PhotoListCallback(activity));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returning true tells SearchView that the submit was handled, so its default action does
        // not run.
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to SearchView's default handling, so nothing is searched
        // until submit.
        return false;
    }

    /**
     * Kind 10 keeps the app-id SharedPreferences as target. Android excludes the no-backup
     * directory from backups, so after a restore the preferences come back but the marker file
     * does not.
     */
    public n_2(Context context) {
        this.kind = 10;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.target = sharedPreferences;
        File noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context);
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        // An existing marker means this install has already run, so the preferences are left as
        // they are.
        if (file.exists()) {
            return;
        }
        // A newly created marker file next to existing state means the app was restored.
        try {
            if (file.createNewFile()) {
                boolean isEmpty;
                // Both the emptiness check and the clear lock on this instance, so they do not
                // interleave with other code synchronized on it.
                synchronized (this) {
                    isEmpty = ((SharedPreferences) this.target).getAll().isEmpty();
                }
                if (!isEmpty) {
                    Log.i("FirebaseMessaging", "App restored, clearing state");
                    synchronized (this) {
                        ((SharedPreferences) this.target).edit().clear().commit();
                    }
                }
            }
        } catch (IOException e) {
            // Level 3 is Log.DEBUG. A failed create is only logged and leaves the preferences
            // untouched, and the next construction tries again.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
            }
        }
    }

    @Override
    public final void refresh() {
        // Only kind 19 reacts, posting the same holder update that onItemsLoaded posts. Every
        // other kind ignores the call.
        switch (this.kind) {
            case 19:
                ChannelsHolder channelsHolder = (ChannelsHolder) this.target;
                channelsHolder.activity.runOnUiThread(new DeferredAction(channelsHolder, 4));
                return;
            default:
                return;
        }
    }

    @Override
    public final void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbReceiver) {
        // onEvent reads target back as a BreadcrumbHandler, so this role needs no other target. A
        // second registration replaces the first receiver.
        this.target = breadcrumbReceiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public final void onEvent(String name, Bundle bundle) {
        // Events that arrive before registerBreadcrumbHandler() registers a receiver are dropped.
        BreadcrumbHandler breadcrumbReceiver = (BreadcrumbHandler) this.target;
        if (breadcrumbReceiver != null) {
            try {
                // Each event becomes one breadcrumb string: "$A$:" followed by the JSON from
                // toEventJson.
                String message = "$A$:" + toEventJson(bundle, name);
                breadcrumbReceiver.handleBreadcrumb(message);
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /**
     * This and the lifecycle methods below pass their arguments unchanged to the
     * AudienceNetworkActivity held in target.
     */
    @Override
    public final void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
        ((AudienceNetworkActivity) this.target).dump(prefix, fileDescriptor, printWriter, args);
    }

    @Override
    public final int getCurrentTimeout() {
        // Volley reads this as a fixed 1000 ms per attempt, and retry never raises it.
        return 1000;
    }

    @Override
    public final Object get() {
        // Target is a Provider of a Context, and the package name is read again on every call
        // rather than cached.
        String packageName = ((Context) ((Provider) this.target).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        // A null package name is rejected here with the standard non-null provider message instead
        // of being returned.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final void retry(VolleyError error) throws VolleyError {
        // When the error carries no response, the method returns normally, so Volley retries and
        // retryCount is not incremented.
        NetworkResponse response = error.networkResponse;
        if (response == null) {
            return;
        }
        int statusCode = response.statusCode;
        // For 401 and 403, the error is rethrown at once, so Volley gives up and delivers it
        // without another attempt.
        if (statusCode == 401 || statusCode == 403) {
            throw error;
        }
        // Pre-increment against the limit of 10: failures 1 through 10 are retried, and the 11th
        // failure with a response is rethrown.
        if (++this.retryCount > getCurrentRetryCount()) {
            throw error;
        }
    }

    @Override
    public final int getCurrentRetryCount() {
        return 10;
    }

    @Override
    public final JSONObject getState(View view) {
        // A missing view reports an empty rect at the origin.
        if (view == null) {
            return ViewGeometry.rect(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        // Screen x and y are written into the kind-12 buffer, which is reused, so the values hold
        // only until the next call.
        view.getLocationOnScreen((int[]) this.target);
        return ViewGeometry.rect(((int[]) this.target)[0], ((int[]) this.target)[1], width, height);
    }

    // Hands each child to the walker, grouped by ascending Z when sortByZ is set.
    @Override
    public final void iterateChildren(View view, JSONObject jsonObject, ChildVisitor callback, boolean sortByZ, boolean forwardFlag) {
        // Views that are not ViewGroups have no children, so the callback is never invoked.
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int i = 0;
        if (sortByZ) {
            // Children are grouped by exact Z value and keep child-index order within a group.
            // Groups are visited from lowest to highest Z, so Z values 2, 0, 2 visit the middle
            // child first, then the first and third.
            HashMap<Float, ArrayList<View>> map = new HashMap<>();
            for (; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                ArrayList<View> layer = map.get(child.getZ());
                if (layer == null) {
                    layer = new ArrayList<>();
                    map.put(child.getZ(), layer);
                }
                layer.add(child);
            }
            ArrayList<Float> keys = new ArrayList<>(map.keySet());
            Collections.sort(keys);
            Iterator<Float> iterator = keys.iterator();
            while (iterator.hasNext()) {
                for (View child : map.get(iterator.next())) {
                    // This instance is passed along as the NodeProcessor for each visited child.
                    callback.visit(child, this, jsonObject, forwardFlag);
                }
            }
        } else {
            for (; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                callback.visit(child, this, jsonObject, forwardFlag);
            }
        }
    }

    /**
     * Kind 17 role: target is the WebSocketSender chosen by the int constructor.
     */
    public final void sendCommand(String command) {
        ((WebSocketSender) this.target).send(command);
    }

    @Override
    public final Object construct() {
        // Gson's constructor for an EnumSet field, where target is the field's generic Type.
        // EnumSet<Color> yields an empty EnumSet of Color, while a raw EnumSet or a wildcard
        // argument throws JsonIOException.
        Object obj = this.target;
        if (obj instanceof ParameterizedType) {
            Type type = ((ParameterizedType) obj).getActualTypeArguments()[0];
            if (type instanceof Class) {
                return EnumSet.noneOf((Class) type);
            }
            throw new JsonIOException("Invalid EnumSet type: " + this.target.toString());
        }
        throw new JsonIOException("Invalid EnumSet type: " + this.target.toString());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ((AudienceNetworkActivity) this.target).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onBackPressed() {
        ((AudienceNetworkActivity) this.target).onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        ((AudienceNetworkActivity) this.target).onConfigurationChanged(configuration);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ((AudienceNetworkActivity) this.target).onCreate(bundle);
    }

    @Override
    public final void onDestroy() {
        ((AudienceNetworkActivity) this.target).onDestroy();
    }

    @Override
    public final void onPause() {
        ((AudienceNetworkActivity) this.target).onPause();
    }

    @Override
    public final void onResume() {
        ((AudienceNetworkActivity) this.target).onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        ((AudienceNetworkActivity) this.target).onSaveInstanceState(bundle);
    }

    @Override
    public final void onStart() {
        ((AudienceNetworkActivity) this.target).onStart();
    }

    @Override
    public final void onStop() {
        ((AudienceNetworkActivity) this.target).onStop();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return ((AudienceNetworkActivity) this.target).onTouchEvent(motionEvent);
    }

    /**
     * The int argument is not passed on, and the activity is finished the plain way.
     */
    @Override
    public final void finish(int i) {
        ((AudienceNetworkActivity) this.target).finish();
    }

    @Override
    public final String toString() {
        // Kind 0 appends the SupportRequestManagerFragment held in target to the default text.
        // Every other kind uses Object.toString alone.
        switch (this.kind) {
            case 0:
                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) this.target) + "}";
            default:
                return super.toString();
        }
    }
}
