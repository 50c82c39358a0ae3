/*
 * Serves many unrelated callback roles from one class: each constructor stores a kind code and one
 * target object, and each interface method casts target to the type it expects, so an instance
 * only works for the callbacks that match the object it was built with. Instances built on a
 * Bundle read push-notification parameters, trying each "gcm.n." key and then its
 * "gcm.notification." form, and turn the values into booleans, ints, JSON arrays and localized
 * strings. Other roles build a per-priority scheduler configuration, collect visible root views in
 * elevation order for a node visitor, list asset files recursively, start a web server on a random
 * port, and post channel, media and device-connection results back to the UI thread. Static
 * helpers pack limbs into 32 bytes and read little-endian integers.
 */
package app.dispatch;

import android.app.UiModeManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

import com.connectsdk.device.ConnectableDevice;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.models.ModelChannelsSamsungModel;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.ListIPTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.browser.WebServer;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media.MediaFirstActivity;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

import config.JobBuilder;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.core2.DeferredAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.castlist.ChannelsFragment;
import app.castlist.ChannelsUiRunnable;

import channels.ChannelsAdapter;
import channels.ChannelsHolder;

import dagger.internal.Factory;

import config.ConfigValue;
import config.Flag;
import app.dispatch2.SchedulerConfig;

import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy;

import transport.Priority;

import time.Clock;

import javax.inject.Provider;

import com.iab.omid.library.walking.ViewGeometry;

import devicemode.ActivityAction;

import output.OutputDeviceConstants;

import com.iab.omid.library.walking.ChildVisitor;
import com.iab.omid.library.walking.NodeProcessor;

import builders.ConfigBuilder;

import org.greenrobot.eventbus.EventBus;

import model.TimeKey;

import app.tvconnect.BackgroundTask;

import registry.NodeRegistry;

import nodes.ViewNode;

import network.NetworkAddresses;

import listeners.ScopedListener;

import remote.ResultCallback;

import defaults.DefaultTarget;

public final class TaskAdapter implements Factory, OnApplyWindowInsetsListener, NodeProcessor, ResultCallback, ScopedListener, TabConfigurationStrategy, ErrorListener {
    public static TaskAdapter sharedInstance;
    public int kind;
    /**
     * The one collaborator for every role; each method casts it to its own type (Bundle,
     * ChannelsHolder, WebServer, AssetManager and so on), so calling a method on an adapter built
     * with a different target throws ClassCastException.
     */
    public Object target;

    public TaskAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // The kind selects which role this adapter plays.
    public TaskAdapter(int kind) {
        this.kind = kind;
        // Kind 26 gets a fresh DefaultTarget and kind 28 a fresh ThreadLocal; kind 27 keeps target
        // null.
        switch (kind) {
            case 26:
                target = new DefaultTarget();
                break;
            case 27:
                break;
            case 28:
                target = new ThreadLocal();
                break;
            default:
                // Any other code is replaced by kind 3 with a null target, so new TaskAdapter(5)
                // ends up with kind 3 rather than 5.
                this.kind = 3;
                this.target = null;
                break;
        }
    }

    /**
     * Copies the bundle, so later changes to the caller's bundle do not reach the parameter
     * getters and filterGoogleExtras.
     */
    public TaskAdapter(Bundle bundle) {
        this.kind = 7;
        this.target = new Bundle(bundle);
    }

    /**
     * A target passed alone is tagged kind 26, the same code the int constructor gives its
     * DefaultTarget.
     */
    public TaskAdapter(Object target) {
        this(target, 26);
    }

    // Reduces the limbs modulo 2^255 - 19 and packs them into 32 little-endian bytes.
    public static byte[] packToBytes(int[] limbs) {
        int h0 = limbs[0];
        int h1 = limbs[1];
        int h2 = limbs[2];
        int h3 = limbs[3];
        int h4 = limbs[4];
        int h5 = limbs[5];
        int h6 = limbs[6];
        int h7 = limbs[7];
        int h8 = limbs[8];
        int h9 = limbs[9];
        // Computes q, which is 0 or 1: h9*19 plus 2^24 for rounding is shifted and carried up
        // through every limb in turn (26, 25, 26 ... bits), so the final shift by 25 leaves 1 only
        // when the whole value is at least 2^255 - 19. Adding q*19 to h0 starts the subtraction of
        // q times the modulus.
        int r0 = (h9 + (h8 + (h7 + (h6 + (h5
                + (h4 + (h3 + (h2 + (h1 + (h0 + (h9 * 19 + 16777216 >> 25) >> 26) >> 25) >> 26) >> 25) >> 26) >> 25)
                >> 26) >> 25) >> 26) >> 25) * 19 + h0;
        // Ordinary carry chain: each limb keeps its low 26 or 25 bits (even limbs 26, odd limbs
        // 25) and passes the excess to the next limb, so every out value ends up non-negative and
        // within its width.
        int carry0 = r0 >> 26;
        int r1 = h1 + carry0;
        int out0 = r0 - (carry0 << 26);
        int carry1 = r1 >> 25;
        int r2 = h2 + carry1;
        int out1 = r1 - (carry1 << 25);
        int carry2 = r2 >> 26;
        int r3 = h3 + carry2;
        int out2 = r2 - (carry2 << 26);
        int carry3 = r3 >> 25;
        int r4 = h4 + carry3;
        int out3 = r3 - (carry3 << 25);
        int carry4 = r4 >> 26;
        int r5 = h5 + carry4;
        int out4 = r4 - (carry4 << 26);
        int carry5 = r5 >> 25;
        int r6 = h6 + carry5;
        int out5 = r5 - (carry5 << 25);
        int carry6 = r6 >> 26;
        int r7 = h7 + carry6;
        int out6 = r6 - (carry6 << 26);
        int carry7 = r7 >> 25;
        int r8 = h8 + carry7;
        int out7 = r7 - (carry7 << 25);
        int carry8 = r8 >> 26;
        int r9 = h9 + carry8;
        int out8 = r8 - (carry8 << 26);
        // Drops the carry out of the top limb, which removes the 2^255 part; together with the
        // q*19 added to h0 this subtracts q*(2^255 - 19) and leaves the canonical residue.
        int out9 = r9 - (r9 >> 25 << 25);
        // The limbs start at bits 0, 26, 51, 77, 102, 128, 153, 179, 204 and 230, so limbs that
        // straddle a byte are merged with OR; for example out1 starts at bit 26, which is bit 2 of
        // byte 3, hence out1 << 2 in s[3].
        byte[] s = new byte[32];
        s[0] = (byte) out0;
        s[1] = (byte) (out0 >> 8);
        s[2] = (byte) (out0 >> 16);
        s[3] = (byte) ((out0 >> 24) | (out1 << 2));
        s[4] = (byte) (out1 >> 6);
        s[5] = (byte) (out1 >> 14);
        s[6] = (byte) ((out1 >> 22) | (out2 << 3));
        s[7] = (byte) (out2 >> 5);
        s[8] = (byte) (out2 >> 13);
        s[9] = (byte) ((out2 >> 21) | (out3 << 5));
        s[10] = (byte) (out3 >> 3);
        s[11] = (byte) (out3 >> 11);
        s[12] = (byte) ((out3 >> 19) | (out4 << 6));
        s[13] = (byte) (out4 >> 2);
        s[14] = (byte) (out4 >> 10);
        s[15] = (byte) (out4 >> 18);
        s[16] = (byte) out5;
        s[17] = (byte) (out5 >> 8);
        s[18] = (byte) (out5 >> 16);
        s[19] = (byte) ((out5 >> 24) | (out6 << 1));
        s[20] = (byte) (out6 >> 7);
        s[21] = (byte) (out6 >> 15);
        s[22] = (byte) ((out6 >> 23) | (out7 << 3));
        s[23] = (byte) (out7 >> 5);
        s[24] = (byte) (out7 >> 13);
        s[25] = (byte) ((out7 >> 21) | (out8 << 4));
        s[26] = (byte) (out8 >> 4);
        s[27] = (byte) (out8 >> 12);
        s[28] = (byte) ((out8 >> 20) | (out9 << 6));
        s[29] = (byte) (out9 >> 2);
        s[30] = (byte) (out9 >> 10);
        s[31] = (byte) (out9 >> 18);
        return s;
    }

    public static boolean isGcmNotificationEvent(Bundle bundle) {
        // True when either the short key "gcm.n.e" or the long form "gcm.notification.e" holds
        // exactly "1"; a missing key or any other value counts as false.
        String g = bundle.getString("gcm.n.e");
        return "1".equals(g) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    public static int read24BitLittleEndian(int index, byte[] data) {
        // Masking with 255 stops sign extension of negative bytes: bytes 0x01, 0x02, 0x03 at index
        // give 0x030201 = 197121. The caller must leave three readable bytes from index onward.
        return (data[index] & 255) | ((data[index + 1] & 255) << 8) | ((data[index + 2] & 255) << 16);
    }

    public static long read32BitLittleEndian(int index, byte[] data) {
        // Masking the combined int with 0xFFFFFFFF yields an unsigned value, so four 0xFF bytes
        // read as 4294967295 instead of -1.
        return (((data[index] & 255) | ((data[index + 1] & 255) << 8) | ((data[index + 2] & 255) << 16) | ((data[index + 3] & 255) << 24)) & 4294967295L) >> 0;
    }

    public static String stripGcmPrefix(String str) {
        // Only a leading "gcm.n." is removed, e.g. "gcm.n.title" gives "title"; the
        // "gcm.notification." form is returned unchanged. Used to shorten keys in log messages.
        return str.startsWith("gcm.n.") ? str.substring("gcm.n.".length()) : str;
    }

    @Override
    public JSONObject getState(View view) {
        // noOutputDevice is reported true only for a television UI mode whose output status is 1;
        // every other case reports false.
        boolean noOutputDevice = false;
        JSONObject jSONObject = ViewGeometry.rect(0, 0, 0, 0);
        UiModeManager uiModeManager = ActivityAction.uiModeManager;
        int defaultStatus = 2;
        int deviceType = 3;
        // Android mode type 4 (television) maps to 1 and type 1 (normal) maps to 2; any other
        // mode, or no UiModeManager, stays at 3.
        if (uiModeManager != null) {
            int currentModeType = uiModeManager.getCurrentModeType();
            if (currentModeType != 1) {
                if (currentModeType == 4) {
                    deviceType = 1;
                }
            } else {
                deviceType = 2;
            }
        }
        // Only television mode reads the shared output status; other modes use 2, which never
        // matches case 1.
        int outputStatus = deviceType == 1 ? OutputDeviceConstants.outputDeviceStatus : defaultStatus;
        switch (outputStatus) {
            case 1:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        try {
            jSONObject.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            OutputDeviceConstants.logError("Error with setting output device status", e);
        }
        return jSONObject;
    }

    public void onError() {
        ChannelsHolder holder = (ChannelsHolder) this.target;
        holder.activity.runOnUiThread(new DeferredAction(holder, 4));
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // material 1.2.1's BottomSheetDialog keeps no edge-to-edge callback to swap, and its
        // behavior's callback list is private; the insets pass on unchanged.
        return windowInsetsCompat;
    }

    @Override
    public void iterateChildren(View view, JSONObject jSONObject, ChildVisitor viewConsumer, boolean isRoot, boolean propagate) {
        // Collects the distinct root views of the registered nodes, sorted by ascending Z, then
        // hands each root to the visitor together with target as the NodeProcessor.
        ArrayList arrayList = new ArrayList();
        NodeRegistry nodeRegistry = NodeRegistry.instance;
        if (nodeRegistry != null) {
            Collection sessions = nodeRegistry.nodes;
            // Keyed by identity, so a root view shared by several nodes is added only once,
            // whatever its equals does.
            IdentityHashMap identityHashMap = new IdentityHashMap(sessions.size() * 2 + 3);
            for (ViewNode node : (Collection<ViewNode>) sessions) {
                View view2 = (View) node.viewRef.get();
                if (view2 != null) {
                    // Only attached, shown views without a fully transparent ancestor count.
                    boolean visible = false;
                    if (view2.isAttachedToWindow() && view2.isShown()) {
                        visible = true;
                        View current = view2;
                        while (current != null) {
                            if (current.getAlpha() == 0.0F) {
                                visible = false;
                                break;
                            }
                            ViewParent parent = current.getParent();
                            current = parent instanceof View ? (View) parent : null;
                        }
                    }
                    if (visible) {
                        View rootView = view2.getRootView();
                        if (rootView != null && !identityHashMap.containsKey(rootView)) {
                            identityHashMap.put(rootView, rootView);
                            float rootZ = rootView.getZ();
                            // Keep the root views ordered by elevation.
                            int index = arrayList.size();
                            // Insertion sort: the new root moves left past every root with a
                            // strictly greater Z, so equal Z values keep registry order. Example:
                            // roots with Z 0 and 2 and a new Z of 1 give the order 0, 1, 2.
                            while (index > 0 && ((View) arrayList.get(index - 1)).getZ() > rootZ) {
                                index--;
                            }
                            arrayList.add(index, rootView);
                        }
                    }
                }
            }
        }
        for (View view4 : (ArrayList<View>) arrayList) {
            // An empty or null registry leaves the list empty and the visitor is never called.
            viewConsumer.visit(view4, (NodeProcessor) this.target, jSONObject, propagate);
        }
    }

    @Override
    public void onConfigureTab(Tab tab, int i) {
        String str = ((MediaFirstActivity) this.target).mediaType;
        int defaultTab = MediaFirstActivity.defaultTab;
        // Any mediaType other than "Photo" (in any letter case) uses the video titles; i must be a
        // valid index into the chosen title array.
        if (str.equalsIgnoreCase("Photo")) {
            tab.setText(((MediaFirstActivity) this.target).tabTitlesPhoto[i]);
        } else {
            tab.setText(((MediaFirstActivity) this.target).tabTitlesVideo[i]);
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.i("NetworkManager", "runSonyCommandVolley --- VolleyError: " + volleyError.toString());
    }

    public boolean getBooleanParam(String str) {
        String stringParam = getStringParam(str);
        // Accepts "1" or "true" in any letter case; a missing key gives null, which parseBoolean
        // turns into false.
        return "1".equals(stringParam) || Boolean.parseBoolean(stringParam);
    }

    public Integer getIntParam(String str) {
        String stringParam = getStringParam(str);
        // Missing or empty values return null without logging; only non-numeric text such as "12a"
        // is logged before null is returned.
        if (!TextUtils.isEmpty(stringParam)) {
            try {
                return Integer.valueOf(Integer.parseInt(stringParam));
            } catch (NumberFormatException unused) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(str) + "(" + stringParam + ") into an int");
            }
        }
        return null;
    }

    @Override
    public Object get() {
        // Builds a SchedulerConfig from the provided clock and one ConfigValue per priority:
        // DEFAULT waits 30000, HIGHEST 1000 and VERY_LOW 86400000, and all three cap
        // maxAllowedDelay at 86400000 (24*60*60*1000).
        Clock clock = (Clock) ((Provider) this.target).get();
        ConfigBuilder builder = new ConfigBuilder(11);
        Priority defaultPriority = Priority.DEFAULT;
        JobBuilder defaultBuilder = new JobBuilder(1);
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        defaultBuilder.flags = defaultFlags;
        defaultBuilder.delta = 30000L;
        defaultBuilder.maxAllowedDelay = 86400000L;
        ConfigValue defaultValue = defaultBuilder.build();
        ((Map) builder.values).put(defaultPriority, defaultValue);
        Priority highestPriority = Priority.HIGHEST;
        JobBuilder highestBuilder = new JobBuilder(1);
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        highestBuilder.flags = highestFlags;
        highestBuilder.delta = 1000L;
        highestBuilder.maxAllowedDelay = 86400000L;
        ConfigValue highestValue = highestBuilder.build();
        ((Map) builder.values).put(highestPriority, highestValue);
        Priority veryLowPriority = Priority.VERY_LOW;
        JobBuilder veryLowBuilder = new JobBuilder(1);
        Set veryLowFlags = Collections.emptySet();
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.flags = veryLowFlags;
        veryLowBuilder.delta = 86400000L;
        veryLowBuilder.maxAllowedDelay = 86400000L;
        Flag[] idleFlags = {Flag.DEVICE_IDLE};
        Set idleFlagSet = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
        if (idleFlagSet == null) {
            throw new NullPointerException("Null flags");
        }
        // Replaces the empty flag set given above, so VERY_LOW jobs carry the DEVICE_IDLE flag.
        veryLowBuilder.flags = idleFlagSet;
        ConfigValue veryLowValue = veryLowBuilder.build();
        ((Map) builder.values).put(veryLowPriority, veryLowValue);
        builder.clock = clock;
        // The clock is stored before this check, but a null clock still throws before any config
        // is returned.
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Throws if Priority declares any constant that was not given a value above.
        if (((Map) builder.values).keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        Map values = (Map) builder.values;
        // The filled map goes to the SchedulerConfig and the builder gets a fresh one, so later
        // use of the builder cannot change the returned config's map.
        builder.values = new HashMap<>();
        Clock builderClock = (Clock) builder.clock;
        return new SchedulerConfig(builderClock, values);
    }

    public JSONArray getJsonArrayParam(String str) {
        String stringParam = getStringParam(str);
        // Returns null both for a missing value and for text that is not a JSON array; only the
        // second case is logged.
        if (TextUtils.isEmpty(stringParam)) {
            return null;
        }
        try {
            return new JSONArray(stringParam);
        } catch (JSONException unused) {
            Log.w("NotificationParams", "Malformed JSON for key " + stripGcmPrefix(str) + ": " + stringParam + ", falling back to default");
            return null;
        }
    }

    public String getLocalizedMessage(Resources resources, String packageName, String key) {
        String stringParam = getStringParam(key);
        // A literal value under the key wins; the resource lookup runs only when it is missing or
        // empty.
        if (!TextUtils.isEmpty(stringParam)) {
            return stringParam;
        }
        // For key "gcm.n.body" this reads "gcm.n.body_loc_key" (or its "gcm.notification." form)
        // and treats the value as the name of a string resource.
        String stringParam2 = getStringParam(key.concat("_loc_key"));
        if (TextUtils.isEmpty(stringParam2)) {
            return null;
        }
        // getIdentifier returns 0 when no string resource of that name exists in packageName,
        // which ends in null.
        int identifier = resources.getIdentifier(stringParam2, "string", packageName);
        if (identifier == 0) {
            Log.w("NotificationParams", stripGcmPrefix(key.concat("_loc_key")) + " resource not found: " + key + " Default value will be used.");
            return null;
        }
        JSONArray jsonArrayParam = getJsonArrayParam(key.concat("_loc_args"));
        String[] strArr = null;
        // Each array element becomes a format argument via optString; args ["3"] with a resource
        // "%1$s new" produce "3 new".
        if (jsonArrayParam != null) {
            int length = jsonArrayParam.length();
            strArr = new String[length];
            for (int i = 0; i < length; i++) {
                strArr[i] = jsonArrayParam.optString(i);
            }
        }
        // With no args array the resource text is returned as-is; with one, missing arguments lead
        // to a logged null, not an exception.
        if (strArr != null) {
            try {
                return resources.getString(identifier, strArr);
            } catch (MissingFormatArgumentException e) {
                Log.w("NotificationParams", "Missing format argument for " + stripGcmPrefix(key) + ": " + Arrays.toString(strArr) + " Default value will be used.", e);
                return null;
            }
        }
        return resources.getString(identifier);
    }

    public String getStringParam(String str) {
        Bundle bundle = (Bundle) this.target;
        // The long "gcm.notification." key is used only when the exact key is absent and the long
        // key exists, so "gcm.n.title" falls back to "gcm.notification.title"; otherwise the
        // original key is read and may give null.
        if (!bundle.containsKey(str) && str.startsWith("gcm.n.")) {
            String replace = str.startsWith("gcm.n.") ? str.replace("gcm.n.", "gcm.notification.") : str;
            if (((Bundle) this.target).containsKey(replace)) {
                str = replace;
            }
        }
        return bundle.getString(str);
    }

    public void clearIptvState() {
        switch (this.kind) {
            case 10: {
                String errorLogTag = ((ListIPTVActivity) this.target).errorLogTag;
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
        try {
            // The request's secondary must be a SearchTVActivity, with deviceStore,
            // verifierOrChannels and lock holding the device, icon and progress bar passed to
            // connectToDevice.
            androidx.fragment.app.ExplorerManager connectRequest = (androidx.fragment.app.ExplorerManager) this.target;
            ((SearchTVActivity) connectRequest.secondary).connectToDevice((ConnectableDevice) connectRequest.deviceStore, (ImageView) connectRequest.verifierOrChannels, (ProgressBar) connectRequest.lock);
            androidx.fragment.app.ExplorerManager connectRequest2 = (androidx.fragment.app.ExplorerManager) this.target;
            SearchTVActivity activity = (SearchTVActivity) connectRequest2.secondary;
            ConnectableDevice connectableDevice = (ConnectableDevice) connectRequest2.deviceStore;
            Log.d("SearchTVActivity", activity.getString(R.string.connectDeviceReady));
            // After connecting, a kind-2 BackgroundTask for the activity and device runs on the UI
            // thread; any exception along the way is printed and swallowed.
            activity.runOnUiThread(new BackgroundTask(2, activity, connectableDevice));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onChannelsResponse(String str) {
        try {
            ChannelsFragment channelsFragment = (ChannelsFragment) this.target;
            ModelChannelsSamsungModel modelChannelsSamsungModel;
            try {
                if (!str.contains("")) {
                    channelsFragment.getChannelsJson();
                } else {
                    channelsFragment.getChannelsJson();
                }
                // A JsonSyntaxException leaves the model null, and that null is still posted to
                // the UI thread through ChannelsUiRunnable; other exceptions skip the post.
                modelChannelsSamsungModel = (ModelChannelsSamsungModel) new Gson().fromJson(channelsFragment.getChannelsJson(), ModelChannelsSamsungModel.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                modelChannelsSamsungModel = null;
            }
            ((ChannelsFragment) this.target).getActivity().runOnUiThread(new ChannelsUiRunnable(1, this, modelChannelsSamsungModel));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void handleUncaughtException(Object settingsProvider, Thread thread, Throwable th) {
        Object controller = this.target;
        // Locks on target, so handlers sharing the same target log one at a time; the message is
        // written only when DEBUG (level 3) logging is enabled for the tag.
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            // Crashlytics' report writer and background worker are internal to that SDK and have no
            // public call, so no report is written here.
        }
    }

    public void onServerState(int state) {
        // State 1 sets the static port, then builds and starts the server; any other state posts a
        // KEY_CONNECT_ERROR TimeKey on the default EventBus.
        if (state == 1) {
            Pattern addressPattern = NetworkAddresses.ADDRESS_PATTERN;
            // Picks a random port in 1024..49150.
            WebServer.port = new Random().nextInt(48127) + 1024;
            ((WebServer) this.target).initServer();
            ((WebServer) this.target).server.start();
            return;
        }
        EventBus.getDefault().post(new TimeKey("KEY_CONNECT_ERROR"));
    }

    public Bundle filterGoogleExtras() {
        int indexOf;
        // Keys are removed from a copy while the loop walks the original's key set, so the set
        // being iterated never changes during iteration.
        Bundle bundle = new Bundle((Bundle) this.target);
        for (String str : ((Bundle) this.target).keySet()) {
            // Only "from" and keys starting with "google.c.a." survive; everything else is removed
            // from the copy.
            if (!str.startsWith("google.c.a.") && !str.equals("from")) {
                indexOf = 0;
            } else {
                indexOf = 1;
            }
            if (indexOf == 0) {
                bundle.remove(str);
            }
        }
        return bundle;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 8:
                // Kind 8 expects a reflective Field target and shows its description; every other
                // kind uses Object's default text.
                return ((Field) this.target).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void upDateMediaList(ArrayList mediaList) {
        // An empty list leaves the current adapter items in place; a non-empty list replaces them
        // completely and refreshes the view.
        if (mediaList.size() > 0) {
            ChannelsAdapter adapter = ((ChannelsHolder) this.target).adapter;
            ArrayList items = adapter.items;
            items.clear();
            items.addAll(mediaList);
            adapter.notifyDataSetChanged();
        }
        // Runs in both cases, posting the same kind-4 DeferredAction that onError posts.
        ChannelsHolder holder = (ChannelsHolder) this.target;
        holder.activity.runOnUiThread(new DeferredAction(holder, 4));
    }

    // Collects asset file paths below the given path, descending into folders.
    public LinkedList listAssetFiles(String str) {
        LinkedList linkedList = new LinkedList();
        InputStream inputStream = null;
        try {
            // A path that opens as a stream is a file and is returned on its own; if opening
            // fails, the path is treated as a folder and its entries are listed.
            inputStream = ((AssetManager) this.target).open(str);
        } catch (Throwable th) {
        }
        if (inputStream != null) {
            linkedList.add(str);
            try {
                inputStream.close();
            } catch (Throwable th4) {
            }
        } else {
            String[] strArr = null;
            try {
                strArr = ((AssetManager) this.target).list(str);
            } catch (Throwable th2) {
            }
            // A missing path or an empty folder leaves the list empty, and errors from open or
            // list are swallowed.
            if (strArr != null && strArr.length > 0) {
                for (String str2 : strArr) {
                    // No separator at the root, so listing "" yields "a" rather than "/a".
                    String str3 = TextUtils.isEmpty(str) ? "" : str + File.separator;
                    StringBuilder sb = new StringBuilder();
                    sb.append(str3);
                    sb.append(str2);
                    String sb2 = sb.toString();
                    InputStream inputStream3 = null;
                    try {
                        inputStream3 = ((AssetManager) this.target).open(sb2);
                    } catch (Throwable th3) {
                    }
                    if (inputStream3 != null) {
                        linkedList.add(sb2);
                        try {
                            inputStream3.close();
                        } catch (Throwable th5) {
                        }
                    } else {
                        // Entries that cannot be opened are searched as folders; for example, from
                        // the root, "a" fails to open, its listing gives "b.txt", and "a/b.txt" is
                        // added.
                        LinkedList children = listAssetFiles(sb2);
                        if (children.size() > 0) {
                            linkedList.addAll(children);
                        }
                    }
                }
            }
        }
        return linkedList;
    }
}
