/*
 * Bundles many unrelated callbacks into one class: menu and toolbar callbacks, a Thrift client
 * call for the remote player's position, a Thrift processor for device-service requests or player
 * status pushes, protobuf field writes, Glide loaders that turn content Uris and byte arrays into
 * InputStreams, task bookkeeping for a TaskExecutor, billing result handling and hasher creation.
 * Each constructor stores an int type and one delegate object in target, and each method that uses
 * target casts it to the one class it needs, so an instance supports only the methods that match
 * what it was built with. The type value picks the branch inside createHasher and process, and the
 * int constructor uses it to decide which delegate to build. getInstance keeps one lazily built
 * shared instance of type 0, and building it also sets the static main-thread Handler.
 */
package app.billing.bridge;


import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;
import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.datastore.preferences.protobuf.MessageLite;
import androidx.media.AudioAttributesCompat;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.work.impl.WorkDatabase;

import app.bridge.TaggedAdapter;
import app.device.AppInfoResult;
import app.device.AppSuccessResult;
import app.device.ClientService;
import app.device.DataProviderRequest;
import app.device.DeviceCallback;
import app.device.DeviceServicesArgs;
import app.device.DeviceServicesResult;
import app.device.GetDeviceResult;
import app.device.GetExplorerResult;
import app.device.GetServiceResult;
import app.device.RegisterCallbackArgs;
import app.device.RegisterListenerArgs2;
import app.device.RemoteServicesFoundArgs;
import app.device.RemoteServicesLostArgs;
import app.device.RpcOperation;
import app.device.SearchResult;
import app.device.ServiceIdArgs;
import app.device.ServiceIdParam;
import app.device.UserInfoRequest;
import app.glide.PooledTask;
import app.glide.TaskExecutor;

import billing.MetricName;
import billing.ProductDetailsListener;

import cache.CacheClient;
import cache.CacheStore;

import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zzb;

import config.CacheConfig;

import factory.InstanceFactory;

import hashing.DigestHasher;

import images.ImageCache;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import logging.Logger2;

import media.player.rpc.RemotePlayer;
import media.player.rpc.RpcCall;

import player.rpc.DurationResult;
import player.rpc.PlayerCommand;
import player.rpc.PlayerException;
import player.rpc.ServiceClient;
import player.rpc.StatusChangedArgs;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import premium.PremiumManager;
import billing.ProductInfo;

import state.ActivityState;

import style.PinClickListener;

import app.util.Checks;

/**
 * Nothing checks that a method matches the stored delegate. Calling writeBoolField on an instance
 * built around a Toolbar, for example, throws ClassCastException at the cast. getCount, isEnabled,
 * convert, getDataClass and the lookup methods ignore target and work on any instance.
 */
public class BridgeAdapter implements MenuPresenter.Callback, MenuBuilder.Callback, PinClickListener, OnEventTrackingFailedListener, ProductDetailsListener, TProcessor, RpcCall, ActivityResultCallback, InstanceFactory, ByteArrayLoader.Converter, ModelLoaderFactory, UriLoader.LocalUriFetcherFactory {
    /**
     * Kind tag set by every constructor. Within this class only createHasher (26 against anything
     * else) and process (20 against anything else) read it after construction. Values assigned
     * here include 7, 9, 15, 16 and 23, plus whatever callers pass in.
     */
    public int type;
    /**
     * The one delegate behind the instance methods. Its run-time class depends on the constructor
     * used, such as a thread pool, GestureDetector, CodedOutputStream or WorkDatabase, and it may
     * be null when the two-argument constructor is given null.
     */
    public Object target;
    /**
     * Lazily created shared instance. It is volatile so that the unlocked first read in
     * getInstance sees either null or a fully constructed object, never a half-built one.
     */
    public static volatile BridgeAdapter instance;
    /**
     * Handler on the main looper, shared by all instances. It is replaced with a new Handler each
     * time the int constructor runs with a type other than 8 or 11, and that includes the first
     * getInstance call.
     */
    public static Handler mainHandler;

    /**
     * Type 15 instance that wraps the given InvocationHandler as a WebMessagePortBoundaryInterface
     * through the support library's reflection helper.
     */
    public BridgeAdapter(InvocationHandler invocationHandler) {
        this.type = 15;
        target = (WebMessagePortBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePortBoundaryInterface.class, invocationHandler);
    }

    /**
     * Builds the delegate from the type. 8 gives an empty AccessibilityNodeProviderCompat and 11
     * gives a fresh AudioAttributesCompat.Builder. Every other value, for example 0 from
     * getInstance, gives a new cached thread pool and a new static mainHandler.
     */
    public BridgeAdapter(int type) {
        this.type = type;
        if (type != 8) {
            if (type != 11) {
                target = Executors.newCachedThreadPool();
                mainHandler = new Handler(Looper.getMainLooper());
            } else {
                target = new AudioAttributesCompat.Builder();
            }
        } else {
            target = new AccessibilityNodeProviderCompat();
        }
    }

    /**
     * Stores the delegate and tag as given, with no null or type check. The caller must pair the
     * tag with a matching delegate, for example type 20 with a ClientService for process.
     */
    public BridgeAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * The flags argument is not used; this simply delegates to the two-argument gesture
     * constructor.
     */
    public BridgeAdapter(Context context, GestureDetector.OnGestureListener l, int flags) {
        this(context, l);
    }

    /**
     * Type 7 instance holding a GestureDetector for the listener, created with a null Handler
     * argument.
     */
    public BridgeAdapter(Context context, GestureDetector.OnGestureListener l) {
        this.type = 7;
        target = new GestureDetector(context, l, null);
    }

    /**
     * Tags a TaskExecutor with type 23. addTask and removeTask cast target back to TaskExecutor.
     */
    public BridgeAdapter(TaskExecutor target) {
        this(target, 23);
    }

    /**
     * Type 9 protobuf writer. The null check runs before the field is set, so construction fails
     * instead of storing a null stream for the write methods to cast.
     */
    public BridgeAdapter(CodedOutputStream target) {
        this.type = 9;
        if (target == null)
            throw new NullPointerException("output");
        this.target = target;
    }
    /**
     * Type 16 instance around a WorkDatabase, which is passed to Checks.checkNotNull with its name
     * before it is stored.
     */
    public BridgeAdapter(WorkDatabase workDatabase){
        this.type = 16;
        Checks.checkNotNull(workDatabase,"workDatabase");
        target =workDatabase;
    }
    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building one. The instance uses
     * type 0, so creating it also creates a cached thread pool and replaces mainHandler.
     */
    public static BridgeAdapter getInstance() {
        if (instance == null) {
            synchronized (BridgeAdapter.class) {
                if (instance == null) {
                    instance = new BridgeAdapter(0);
                }
            }
        }
        return instance;
    }

    /**
     * Only logs the response code under the PurchaseEG tag. A null result throws
     * NullPointerException.
     */
    public static void logAcknowledgeResponse(MetricName result) {
        Log.d("PurchaseEG", "onAcknowledgePurchaseResponse: " + result.responseCode);
    }

    /**
     * Always returns null, so no accessibility node is offered for any index. lookupItem below
     * does the same.
     */
    public AccessibilityNodeInfoCompat lookupItemCompat(int i) {
        return null;
    }

    public AccessibilityNodeInfoCompat lookupItem(int i) {
        return null;
    }

    /**
     * Always returns false for every request and result code, so the request is reported as not
     * handled.
     */
    public boolean onRequestReply(int requestCode, int resultCode, Bundle data) {
        return false;
    }

    /**
     * Logs twice under GamAdjust, first that the callback fired and then the failure's toString
     * text. Nothing else is done with the failure.
     */
    @Override
    public final void onFinishedEventTrackingFailed(AdjustEventFailure event) {
        Log.d("GamAdjust", "Event failure callback called!");
        Log.d("GamAdjust", "Event failure data: " + event.toString());
    }

    /**
     * A null target gives false without a cast. Any other target must be an ActivityState, and its
     * active flag is returned.
     */
    public final boolean isActive() {
        return target != null && ((ActivityState) target).active;
    }

    /**
     * Selection is never consumed: the method returns false after the getClass call, which only
     * throws NullPointerException when target is null.
     */
    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        ((Toolbar) target).getClass();
        return false;
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menu) {
        // Returns false without delegating when menu is a root menu. Otherwise the presenter's
        // callback decides, and with no callback the answer is false.
        if (menu == menu.getRootMenu())
            return false;
        ((SubMenuBuilder) menu).getItem().getClass();
        ((BaseMenuPresenter) target).getClass();
        // The getClass calls above act only as null checks. A submenu without an item, or a null
        // target, throws NullPointerException before the presenter's callback is fetched.
        MenuPresenter.Callback callback = ((BaseMenuPresenter) target).getCallback();
        return callback != null && callback.onOpenSubMenu(menu);
    }

    /**
     * Here target must be a Toolbar, while onOpenSubMenu and onCloseMenu cast it to
     * BaseMenuPresenter. One instance can therefore serve this callback or those two, but not
     * both.
     */
    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
        // The menu is prepared again only while the overflow menu is not showing.
        if (!((Toolbar) target).isOverflowMenuShowing())
            menu.onItemsChanged(false);
        ((Toolbar) target).getClass();
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Closing a submenu closes its whole root menu first, then the close is forwarded to the
        // presenter's callback if one is set.
        if (menu instanceof SubMenuBuilder)
            menu.getRootMenu().close(false);
        // The callback is looked up on every close instead of being cached, so a callback set or
        // cleared on the presenter between closes takes effect.
        MenuPresenter.Callback callback = ((BaseMenuPresenter) target).getCallback();
        if (callback != null)
            callback.onCloseMenu(menu, allMenusAreClosing);
    }

    /**
     * Synchronous Thrift client call for getPosition. It writes a CALL message with a fresh
     * sequence id, blocks while reading the reply from the input protocol, and returns the 64-bit
     * position boxed as an Object. Remote PlayerException and TApplicationException replies are
     * rethrown unchanged.
     */
    @Override
    public final Object execute(ServiceClient serviceClient) {
        try {
            TMessage tMessage;
            // The id is raised before writing so each request carries a new number, which the
            // reply must echo. The check further down rejects any other id.
            serviceClient.seqId++;
            TProtocol tProtocol = serviceClient.outputProtocol;
            // Message type 1 is a CALL in Thrift's message type numbering.
            tMessage = new TMessage("getPosition", (byte) 1, serviceClient.seqId);
            tProtocol.writeMessageBegin(tMessage);
            // PlayerCommand(0) writes the argument struct for this call, framed by
            // writeMessageBegin above and writeMessageEnd below.
            new PlayerCommand(0).writeArgs(tProtocol);
            tProtocol.writeMessageEnd();
            // Flushing pushes the buffered request onto the transport. Without it, the read below
            // could wait for a reply to a request that was never sent.
            tProtocol.getTransport().flush();
            TProtocol tProtocol2 = serviceClient.inputProtocol;
            tMessage = tProtocol2.readMessageBegin();
            // Type 3 means the server replied with an EXCEPTION message. The TApplicationException
            // it carries is read in full, the message is closed, and the exception is thrown to
            // the caller.
            if (tMessage.type == 3) {
                TApplicationException tApplicationException =
                        TApplicationException.read(tProtocol2);
                tProtocol2.readMessageEnd();
                throw tApplicationException;
            }
            // Code 4 is BAD_SEQUENCE_ID. A reply whose id differs from the one just sent, for
            // example 6 after sending 7, is refused instead of being misread.
            if (tMessage.seqid != serviceClient.seqId)
                throw new TApplicationException(4, "getPosition failed: out of sequence response");
            // Holds the decoded result struct: field 0 is the position and field 1 a
            // PlayerException.
            DurationResult durationResult = new DurationResult();
            tProtocol2.readStructBegin();
            TField tField;
            // Reads fields until the STOP marker, whose type is 0. Each field is handled by id and
            // type, then closed with readFieldEnd.
            while (true) {
                tField = tProtocol2.readFieldBegin();
                if (tField.type == 0) {
                    tProtocol2.readStructEnd();
                    tProtocol2.readMessageEnd();
                    // The success value wins when it is set, even if an error field also arrived.
                    // With neither set, code 5 (MISSING_RESULT) is thrown below.
                    if (durationResult.issetFlags[0])
                        return durationResult.success;

                    PlayerException error = durationResult.error;
                    if (error != null)
                        throw error;
                    throw new TApplicationException(5, "getPosition failed: unknown result");
                }

                // Field ids 0 and 1 are accepted only with their expected types: i64 (10) for the
                // position and struct (12) for the error. Any other id, or a known id with another
                // type, is skipped so that unexpected fields do not break the parse.
                short id = tField.id;
                switch (id) {
                    default:
                        TProtocolUtil.skip(tProtocol2, tField.type);
                        break;
                    case 1:
                        if (tField.type == 12) {
                            durationResult.error = new PlayerException();
                            durationResult.error.read(tProtocol2);
                        } else {
                            TProtocolUtil.skip(tProtocol2, tField.type);
                        }
                        break;
                    case 0:
                        if (tField.type == 10) {
                            durationResult.success = tProtocol2.readI64();
                            durationResult.issetFlags[0] = true;
                        } else {
                            TProtocolUtil.skip(tProtocol2, tField.type);
                        }
                        break;
                }
                tProtocol2.readFieldEnd();
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and this throw only tells the compiler the path ends
            // here. Checked exceptions such as TException thus leave execute without being
            // declared or wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Registers a task on the TaskExecutor held in target. A null pendingTasks list marks the
     * executor as shut down. In that case the task is only logged along with the thread counts,
     * and it is neither counted nor stored.
     */
    public final void addTask(PooledTask pooledTask) {
        TaskExecutor taskExecutor = (TaskExecutor) target;
        // The count and the list change under the same pendingLock, so another thread never sees
        // one updated without the other. removeTask takes the same lock.
        synchronized (taskExecutor.pendingLock) {
            if (taskExecutor.pendingTasks == null) {
                Logger2.log(taskExecutor.logTag, "Executor shutdown already. Could not execute task: " + pooledTask.taskId + ". #Threads in use :" + taskExecutor.activeThreads + ". #Total threads :" + taskExecutor.maxThreads, null);
            } else {
                taskExecutor.activeThreads.incrementAndGet();
                taskExecutor.pendingTasks.add(pooledTask);
            }
        }
    }

    /**
     * Reverse of addTask. Under pendingLock it lowers the activeThreads count by one and takes the
     * task off the list, or it only logs when the executor has shut down.
     */
    public final void removeTask(PooledTask pooledTask) {
        TaskExecutor taskExecutor = (TaskExecutor) target;
        synchronized (taskExecutor.pendingLock) {
            if (taskExecutor.pendingTasks == null) {
                Logger2.log(taskExecutor.logTag, "Executor shutdown already. Not removing task : " + pooledTask.taskId + ". #Threads in use :" + taskExecutor.activeThreads + ". #Total threads :" + taskExecutor.maxThreads, null);
            } else {
                taskExecutor.activeThreads.decrementAndGet();
                taskExecutor.pendingTasks.remove(pooledTask);
            }
        }
    }

    /**
     * Target is not used. obj must be a FontFileResourceEntry, and its weight, such as 400 or 700,
     * is returned as the count.
     */
    @Override
    public final int getCount(Object obj) {
        return ((FontResourcesParserCompat.FontFileResourceEntry) obj).getWeight();
    }

    /**
     * Also ignores target and returns whether the FontFileResourceEntry is italic. Any other obj
     * throws ClassCastException.
     */
    @Override
    public final boolean isEnabled(Object obj) {
        return ((FontResourcesParserCompat.FontFileResourceEntry) obj).isItalic();
    }

    /**
     * Handles the result of the alternative-billing-only dialog. The response code comes from
     * zzb.zze on the returned Intent and is forwarded to the activity's ResultReceiver if one is
     * set. It is logged when anything went wrong, and the proxy activity always finishes at the
     * end.
     */
    @Override
    public final void onActivityResult(Object output) {
        ProxyBillingActivityV2 proxyActivity = (ProxyBillingActivityV2) target;
        ActivityResult result = (ActivityResult) output;
        proxyActivity.getClass();
        Intent data = result.getData();
        // The Intent may be null here and is passed to zzb.zze as it is.
        int responseCode = zzb.zze(data, "ProxyBillingActivityV2").responseCode;
        // With no receiver, delivery is skipped. When a receiver is present it gets the response
        // code and the Intent's extras, or null extras when the Intent itself is null.
        ResultReceiver resultReceiver =proxyActivity.alternativeBillingOnlyDialogResultReceiver;
        if (resultReceiver != null)
            resultReceiver.send(responseCode, data == null ? null : data.getExtras());
        int resultCode = result.getResultCode();
        // -1 is Activity.RESULT_OK. A cancelled dialog (resultCode 0), or any nonzero billing
        // response code even with RESULT_OK, is logged with both values.
        if (resultCode != -1 || responseCode != 0)
            zzb.zzk("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
        // Finishing runs on every path, success or not, after the result has been passed on.
        proxyActivity.finish();
    }

    /**
     * Target must be a ContentResolver. Each call builds a new fetcher that opens an InputStream
     * for the given Uri through it.
     */
    @Override
    public final DataFetcher build(Uri uri) {
        return new StreamLocalUriFetcher((ContentResolver) target, uri);
    }

    /**
     * Data class for the byte-array conversion below: convert returns a ByteArrayInputStream,
     * which is an InputStream.
     */
    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    /**
     * Hands this object to UriLoader as its LocalUriFetcherFactory. Fetchers therefore come from
     * build(Uri) above, and this instance's target must be a ContentResolver. The registry
     * argument is not consulted.
     */
    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {
        return new UriLoader(this);
    }

    /**
     * Nothing to release, because the factory methods keep no per-load state.
     */
    @Override
    public final void teardown() {
    }

    /**
     * Wraps the array without copying it, so later changes to bytes show through the stream.
     */
    @Override
    public final Object convert(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    /**
     * Type 26 builds a CacheClient from the ImageCache's store and config fields. Every other type
     * returns a new SHA-256 DigestHasher on each call, so hashers are not shared between callers.
     */
    @Override
    public final Object createHasher() {
        switch (type) {
            case 26:
                ImageCache imageCache = (ImageCache) target;
                return new CacheClient((CacheStore) imageCache.store, (CacheConfig) imageCache.config);
            default: {
                try {
                    // Java platforms are required to support SHA-256, so the catch mainly
                    // satisfies the checked NoSuchAlgorithmException. If it ever fires, the
                    // exception is rethrown unchecked.
                    return new DigestHasher(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Thrift server side: reads one request from tProtocol, calls the delegate and writes the
     * reply to tProtocol2. Type 20 serves the device-service methods with a ClientService target,
     * and every other type accepts only onStatusChanged with a RemotePlayer target. Returns true
     * after a handled or unknown method and false after a protocol error.
     */
    @Override
    public final boolean process(TProtocol tProtocol, TProtocol tProtocol2) throws TException {
        switch (this.type) {
            case 20: {
                // The request's sequence id is copied into the reply so the caller can pair each
                // reply with its request.
                TMessage message = tProtocol.readMessageBegin();
                int seqid = message.seqid;
                try {
                    // Pattern shared by the branches that return a value: read the args, close the
                    // request, call the delegate, then write a REPLY (message type 2). Its success
                    // field appears only when the result is non-null and is followed by the STOP
                    // field, so a null result goes out as an empty struct.
                    if (message.name.equals("getFullDeviceInfo")) {
                        new RpcOperation(2).read(tProtocol);
                        tProtocol.readMessageEnd();
                        GetDeviceResult deviceResult = new GetDeviceResult();
                        deviceResult.success = ((ClientService) this.target).getDevice();
                        tProtocol2.writeMessageBegin(new TMessage("getFullDeviceInfo", (byte) 2, seqid));
                        tProtocol2.writeStructBegin(new TStruct("getFullDeviceInfo_result"));
                        if (deviceResult.success != null) {
                            tProtocol2.writeFieldBegin(GetDeviceResult.SUCCESS_FIELD);
                            deviceResult.success.write(tProtocol2);
                            tProtocol2.writeFieldEnd();
                        }
                        tProtocol2.writeFieldStop();
                        tProtocol2.writeStructEnd();
                        tProtocol2.writeMessageEnd();
                        tProtocol2.getTransport().flush();
                    } else if (message.name.equals("registerUserListener")) {
                        RegisterListenerArgs2 registerArgs = new RegisterListenerArgs2();
                        registerArgs.read(tProtocol);
                        tProtocol.readMessageEnd();
                        // Created before the delegate call but used only to write the reply after
                        // that call returns.
                        RpcOperation registerResult = new RpcOperation(3);
                        ((ClientService) this.target).registerUserListener(registerArgs.callback, registerArgs.returnUserInfo);
                        tProtocol2.writeMessageBegin(new TMessage("registerUserListener", (byte) 2, seqid));
                        registerResult.writeMethodName(tProtocol2);
                        tProtocol2.writeMessageEnd();
                        tProtocol2.getTransport().flush();
                    } else if (message.name.equals("deregisterUserListener")) {
                        // Arguments are parsed inline. Field 1 becomes the DeviceCallback only
                        // when it is a struct. If it is absent or has another type, it is not
                        // read, and deregisterUserListener is still called with the args' current
                        // listener.
                        RegisterCallbackArgs deregisterArgs = new RegisterCallbackArgs(null);
                        tProtocol.readStructBegin();
                        while (true) {
                            TField field = tProtocol.readFieldBegin();
                            if (field.type == 0) {
                                tProtocol.readStructEnd();
                                tProtocol.readMessageEnd();
                                // The STOP field ends the argument struct, and only then is the
                                // delegate called and the reply sent. This branch returns from
                                // inside the loop.
                                RpcOperation deregisterResult = new RpcOperation(0);
                                ((ClientService) this.target).deregisterUserListener(deregisterArgs.listener);
                                tProtocol2.writeMessageBegin(new TMessage("deregisterUserListener", (byte) 2, seqid));
                                deregisterResult.writeMethodName(tProtocol2);
                                tProtocol2.writeMessageEnd();
                                tProtocol2.getTransport().flush();
                                return true;
                            }

                            if (field.id != 1) {
                                TProtocolUtil.skip(tProtocol, field.type);
                            } else if (field.type == 12) {
                                deregisterArgs.listener = new DeviceCallback();
                                deregisterArgs.listener.read(tProtocol);
                            } else {
                                TProtocolUtil.skip(tProtocol, field.type);
                            }
                            tProtocol.readFieldEnd();
                        }
                    } else if (message.name.equals("getCurrentUserInfo")) {
                        // Field 1 is read only when it is a bool (type 2), and reading it also
                        // sets its isset flag. A missing or mistyped field leaves the request's
                        // flag as constructed.
                        UserInfoRequest userInfoRequest = new UserInfoRequest();
                        tProtocol.readStructBegin();
                        while (true) {
                            TField field = tProtocol.readFieldBegin();
                            if (field.type == 0) {
                                tProtocol.readStructEnd();
                                tProtocol.readMessageEnd();
                                SearchResult userInfoResult = new SearchResult();
                                // The parsed returnUserInfo value is passed to getUserInfo, and
                                // its answer fills the success field of the reply.
                                userInfoResult.success = ((ClientService) this.target).getUserInfo(userInfoRequest.returnUserInfo);
                                tProtocol2.writeMessageBegin(new TMessage("getCurrentUserInfo", (byte) 2, seqid));
                                tProtocol2.writeStructBegin(new TStruct("getCurrentUserInfo_result"));
                                if (userInfoResult.success != null) {
                                    tProtocol2.writeFieldBegin(SearchResult.successField);
                                    userInfoResult.success.write(tProtocol2);
                                    tProtocol2.writeFieldEnd();
                                }

                                tProtocol2.writeFieldStop();
                                tProtocol2.writeStructEnd();
                                tProtocol2.writeMessageEnd();
                                tProtocol2.getTransport().flush();
                                return true;
                            }

                            if (field.id != 1) {
                                TProtocolUtil.skip(tProtocol, field.type);
                            } else if (field.type == 2) {
                                userInfoRequest.returnUserInfo = tProtocol.readBool();
                                userInfoRequest.__isset_vector[0] = true;
                            } else {
                                TProtocolUtil.skip(tProtocol, field.type);
                            }
                            tProtocol.readFieldEnd();
                        }
                    } else if (message.name.equals("getLocalService")) {
                        // Field 1 is taken as the service id only when it is a string (type 11).
                        // Otherwise sid is left as the constructor set it.
                        ServiceIdParam serviceIdParam = new ServiceIdParam(null);
                        tProtocol.readStructBegin();
                        while (true) {
                            TField field = tProtocol.readFieldBegin();
                            if (field.type == 0) {
                                tProtocol.readStructEnd();
                                tProtocol.readMessageEnd();
                                GetExplorerResult localServiceResult = new GetExplorerResult();
                                localServiceResult.success = ((ClientService) this.target).getLocalService(serviceIdParam.sid);
                                tProtocol2.writeMessageBegin(new TMessage("getLocalService", (byte) 2, seqid));
                                tProtocol2.writeStructBegin(new TStruct("getLocalService_result"));
                                if (localServiceResult.success != null) {
                                    tProtocol2.writeFieldBegin(GetExplorerResult.SUCCESS_FIELD);
                                    localServiceResult.success.write(tProtocol2);
                                    tProtocol2.writeFieldEnd();
                                }

                                tProtocol2.writeFieldStop();
                                tProtocol2.writeStructEnd();
                                tProtocol2.writeMessageEnd();
                                tProtocol2.getTransport().flush();
                                return true;
                            }

                            if (field.id != 1) {
                                TProtocolUtil.skip(tProtocol, field.type);
                            } else if (field.type == 11) {
                                serviceIdParam.sid = tProtocol.readString();
                            } else {
                                TProtocolUtil.skip(tProtocol, field.type);
                            }
                            tProtocol.readFieldEnd();
                        }
                    } else if (message.name.equals("getDeviceServices")) {
                        // The call takes no arguments. RpcOperation(1) consumes the incoming args
                        // struct before the request is closed.
                        new RpcOperation(1).read(tProtocol);
                        tProtocol.readMessageEnd();
                        AppSuccessResult deviceServicesResult = new AppSuccessResult();
                        deviceServicesResult.success = ((ClientService) this.target).getDeviceServices();
                        tProtocol2.writeMessageBegin(new TMessage("getDeviceServices", (byte) 2, seqid));
                        tProtocol2.writeStructBegin(new TStruct("getDeviceServices_result"));
                        if (deviceServicesResult.success != null) {
                            tProtocol2.writeFieldBegin(AppSuccessResult.SUCCESS_FIELD);
                            deviceServicesResult.success.write(tProtocol2);
                            tProtocol2.writeFieldEnd();
                        }

                        tProtocol2.writeFieldStop();
                        tProtocol2.writeStructEnd();
                        tProtocol2.writeMessageEnd();
                        tProtocol2.getTransport().flush();
                    } else if (message.name.equals("exchangeDeviceServices")) {
                        // The services and explorer id read from the args are passed together, and
                        // the exchanged result is written back when it is non-null.
                        DeviceServicesArgs exchangeArgs = new DeviceServicesArgs(null, null);
                        exchangeArgs.read(tProtocol);
                        tProtocol.readMessageEnd();
                        DeviceServicesResult exchangeResult = new DeviceServicesResult();
                        exchangeResult.success = ((ClientService) this.target).exchangeDeviceServices(exchangeArgs.deviceServices, exchangeArgs.explorerId);
                        tProtocol2.writeMessageBegin(new TMessage("exchangeDeviceServices", (byte) 2, seqid));
                        tProtocol2.writeStructBegin(new TStruct("exchangeDeviceServices_result"));
                        if (exchangeResult.success != null) {
                            tProtocol2.writeFieldBegin(DeviceServicesResult.successField);
                            exchangeResult.success.write(tProtocol2);
                            tProtocol2.writeFieldEnd();
                        }

                        tProtocol2.writeFieldStop();
                        tProtocol2.writeStructEnd();
                        tProtocol2.writeMessageEnd();
                        tProtocol2.getTransport().flush();
                    } else if (message.name.equals("getDeviceServicesBySid")) {
                        // Parsed like getLocalService: only a string field 1 becomes the sid, and
                        // any other field is skipped.
                        ServiceIdArgs serviceIdArgs = new ServiceIdArgs(null);
                        tProtocol.readStructBegin();
                        while (true) {
                            final TField field = tProtocol.readFieldBegin();
                            if (field.type == 0) {
                                tProtocol.readStructEnd();
                                tProtocol.readMessageEnd();
                                AppInfoResult bySidResult = new AppInfoResult();
                                bySidResult.success = ((ClientService) this.target).getDeviceServicesBySid(serviceIdArgs.sid);
                                tProtocol2.writeMessageBegin(new TMessage("getDeviceServicesBySid", (byte) 2, seqid));
                                tProtocol2.writeStructBegin(new TStruct("getDeviceServicesBySid_result"));
                                if (bySidResult.success != null) {
                                    tProtocol2.writeFieldBegin(AppInfoResult.SUCCESS_FIELD);
                                    bySidResult.success.write(tProtocol2);
                                    tProtocol2.writeFieldEnd();
                                }

                                tProtocol2.writeFieldStop();
                                tProtocol2.writeStructEnd();
                                tProtocol2.writeMessageEnd();
                                tProtocol2.getTransport().flush();
                                return true;
                            }

                            if (field.id != 1) {
                                TProtocolUtil.skip(tProtocol, field.type);
                            } else if (field.type == 11) {
                                serviceIdArgs.sid = tProtocol.readString();
                            } else {
                                TProtocolUtil.skip(tProtocol, field.type);
                            }
                            tProtocol.readFieldEnd();
                        }
                    } else if (message.name.equals("remoteServicesFound")) {
                        // Found and lost notifications are void calls. The device, its services
                        // and the explorer id go to registerEndpoint here and to updateEndpoint
                        // below, and the empty reply comes from RpcOperation 4 or 5.
                        RemoteServicesFoundArgs foundArgs = new RemoteServicesFoundArgs();
                        foundArgs.read(tProtocol);
                        tProtocol.readMessageEnd();
                        final RpcOperation foundResult = new RpcOperation(4);
                        ((ClientService) this.target).registerEndpoint(foundArgs.device, foundArgs.services, foundArgs.explorerId);
                        tProtocol2.writeMessageBegin(new TMessage("remoteServicesFound", (byte) 2, seqid));
                        foundResult.writeMethodName(tProtocol2);
                        tProtocol2.writeMessageEnd();
                        tProtocol2.getTransport().flush();
                    } else if (message.name.equals("remoteServicesLost")) {
                        // Lost services go to updateEndpoint with the same three values as the
                        // found case.
                        RemoteServicesLostArgs lostArgs = new RemoteServicesLostArgs();
                        lostArgs.read(tProtocol);
                        tProtocol.readMessageEnd();
                        final RpcOperation lostResult = new RpcOperation(5);
                        ((ClientService) this.target).updateEndpoint(lostArgs.device, lostArgs.services, lostArgs.explorerId);
                        tProtocol2.writeMessageBegin(new TMessage("remoteServicesLost", (byte) 2, seqid));
                        lostResult.writeMethodName(tProtocol2);
                        tProtocol2.writeMessageEnd();
                        tProtocol2.getTransport().flush();
                    } else if (message.name.equals("getDataExporterFor")) {
                        // Only a string field 1 sets providerName. The exporter returned for it is
                        // written as the success field when it is non-null.
                        DataProviderRequest exporterRequest = new DataProviderRequest(null);
                        tProtocol.readStructBegin();
                        while (true) {
                            TField field = tProtocol.readFieldBegin();
                            if (field.type == 0) {
                                tProtocol.readStructEnd();
                                tProtocol.readMessageEnd();
                                final GetServiceResult exporterResult = new GetServiceResult();
                                exporterResult.success = ((ClientService) this.target).getDataExporterFor(exporterRequest.providerName);
                                tProtocol2.writeMessageBegin(new TMessage("getDataExporterFor", (byte) 2, seqid));
                                tProtocol2.writeStructBegin(new TStruct("getDataExporterFor_result"));
                                if (exporterResult.success != null) {
                                    tProtocol2.writeFieldBegin(GetServiceResult.SUCCESS_FIELD);
                                    exporterResult.success.write(tProtocol2);
                                    tProtocol2.writeFieldEnd();
                                }

                                tProtocol2.writeFieldStop();
                                tProtocol2.writeStructEnd();
                                tProtocol2.writeMessageEnd();
                                tProtocol2.getTransport().flush();
                                return true;
                            }

                            if (field.id != 1) {
                                TProtocolUtil.skip(tProtocol, field.type);
                            } else if (field.type == 11) {
                                exporterRequest.providerName = tProtocol.readString();
                            } else {
                                TProtocolUtil.skip(tProtocol, field.type);
                            }
                            tProtocol.readFieldEnd();
                        }
                    } else {
                        // Unknown method name. Its argument struct (type 12) is skipped so the
                        // stream stays aligned, and an EXCEPTION message (type 3) with code 1,
                        // UNKNOWN_METHOD, goes back under the same name and id. The method still
                        // returns true.
                        TProtocolUtil.skip(tProtocol, (byte) 12);
                        tProtocol.readMessageEnd();
                        TApplicationException applicationException = new TApplicationException(1, "Invalid method name: '" + message.name + "'");
                        tProtocol2.writeMessageBegin(new TMessage(message.name, (byte) 3, message.seqid));
                        applicationException.write(tProtocol2);
                        tProtocol2.writeMessageEnd();
                        tProtocol2.getTransport().flush();
                    }
                    // Reached by every type 20 branch that does not return from inside a field
                    // loop.
                    return true;
                } catch (TProtocolException e) {
                    // The request is closed before the answer goes out with code 7,
                    // PROTOCOL_ERROR, and the exception's message. Returning false then tells the
                    // caller the request failed.
                    tProtocol.readMessageEnd();
                    TApplicationException applicationException = new TApplicationException(7, e.getMessage());
                    tProtocol2.writeMessageBegin(new TMessage(message.name, (byte) 3, seqid));
                    applicationException.write(tProtocol2);
                    tProtocol2.writeMessageEnd();
                    tProtocol2.getTransport().flush();
                }
                return false;
            }
            // Any other type serves only onStatusChanged, with a RemotePlayer target.
            default: {
                TMessage message = tProtocol.readMessageBegin();
                int seqid = message.seqid;
                try {
                    // No reply is written for a status change, so it works as a one-way
                    // notification. The id, status and time go to the static notifyStatusChanged.
                    if (message.name.equals("onStatusChanged")) {
                        StatusChangedArgs statusArgs = new StatusChangedArgs();
                        statusArgs.read(tProtocol);
                        tProtocol.readMessageEnd();
                        RemotePlayer player = (RemotePlayer) this.target;
                        // Only a null check on target. The notification itself goes through a
                        // static method and does not use the instance.
                        player.getClass();
                        RemotePlayer.notifyStatusChanged(statusArgs.id, statusArgs.status, statusArgs.time);
                    } else {
                        // Same unknown-method answer as in the type 20 branch.
                        TProtocolUtil.skip(tProtocol, (byte) 12/*TType.STRUCT*/);
                        tProtocol.readMessageEnd();
                        TApplicationException unknownMethod = new TApplicationException(1/*TApplicationException.UNKNOWN_METHOD*/, "Invalid method name: '" + message.name + "'");
                        tProtocol2.writeMessageBegin(new TMessage(message.name, (byte/*TMessageType.EXCEPTION*/) 3, message.seqid));
                        unknownMethod.write(tProtocol2);
                        tProtocol2.writeMessageEnd();
                        tProtocol2.getTransport().flush();
                    }
                    return true;
                } catch (TProtocolException e) {
                    tProtocol.readMessageEnd();
                    TApplicationException protocolError = new TApplicationException(7/*TApplicationException.PROTOCOL_ERROR*/, e.getMessage());
                    tProtocol2.writeMessageBegin(new TMessage(message.name, (byte/*TMessageType.EXCEPTION*/) 3, seqid));
                    protocolError.write(tProtocol2);
                    tProtocol2.writeMessageEnd();
                    tProtocol2.getTransport().flush();
                    return false;
                }
            }
        }
    }

    /**
     * Doubles are written as their raw IEEE-754 bits in a fixed 64-bit field, so NaN payloads and
     * -0.0 survive unchanged. For example, 1.0 becomes 0x3FF0000000000000.
     */
    public final void writeDoubleField(int i, double d) throws IOException {
        CodedOutputStream writer = (CodedOutputStream) this.target;
        writer.getClass();
        writer.writeFixed64(i, Double.doubleToRawLongBits(d));
    }

    /**
     * Floats go out as raw 32-bit patterns in a fixed32 field; for example, 1.0f is 0x3F800000.
     */
    public final void writeFloatField(int fieldNumber, float value) throws IOException {
        CodedOutputStream writer = (CodedOutputStream) this.target;
        writer.getClass();
        writer.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * int64 shares uint64's varint encoding of the two's-complement value, so writeUInt64 serves
     * both. Any negative value, -1 included, takes ten bytes.
     */
    public final void writeInt64Field(int i, long j) throws IOException {
        ((CodedOutputStream) this.target).writeUInt64(i, j);
    }

    /**
     * Same call as writeInt64Field; the two differ only in how a reader interprets the value.
     */
    public final void writeUInt64Field(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.target).writeUInt64(fieldNumber, value);
    }

    /**
     * Negative int32 values are sign-extended by protobuf's varint rules, so -1 also costs ten
     * bytes here. writeSInt32Field avoids that cost.
     */
    public final void writeInt32Field(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeInt32(fieldNumber, value);
    }

    public final void writeFixed64Field(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.target).writeFixed64(fieldNumber, value);
    }

    public final void writeFixed32Field(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeFixed32(fieldNumber, value);
    }

    /**
     * Booleans are written as a varint of 0 or 1.
     */
    public final void writeBoolField(int i, boolean z) throws IOException {
        ((CodedOutputStream) this.target).writeBool(i, z);
    }

    /**
     * The int's bits are taken as an unsigned 32-bit value, so -1 means 4294967295 and takes five
     * varint bytes.
     */
    public final void writeUInt32Field(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeUInt32(fieldNumber, value);
    }

    /**
     * Enums share the int32 encoding, so a negative enum number is written sign-extended, as in
     * writeInt32Field.
     */
    public final void writeEnumField(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeInt32(fieldNumber, value);
    }

    /**
     * ZigZag encoding. The arithmetic shift copies the sign into every bit, so small magnitudes of
     * either sign map to small unsigned numbers: 0 gives 0, -1 gives -1 ^ -2 = 1, 1 gives 0 ^ 2 =
     * 2, and -2 gives -1 ^ -4 = 3.
     */
    public final void writeSInt32Field(int i, int i2) throws IOException {
        ((CodedOutputStream) this.target).writeUInt32(i, (i2 >> 31) ^ (i2 << 1));
    }

    /**
     * 64-bit ZigZag. j >> 63 is all ones for negative j and zero otherwise, so -3 maps to -1 ^ -6
     * = 5 and 3 maps to 0 ^ 6 = 6.
     */
    public final void writeSInt64Field(int i, long j) throws IOException {
        ((CodedOutputStream) this.target).writeUInt64(i, (j >> 63) ^ (j << 1));
    }

    /**
     * sfixed32 and fixed32 use the same four little-endian bytes; only the reader's signedness
     * differs.
     */
    public final void writeSFixed32Field(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeFixed32(fieldNumber, value);
    }

    /**
     * sfixed64 likewise matches fixed64 byte for byte.
     */
    public final void writeSFixed64Field(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.target).writeFixed64(fieldNumber, value);
    }

    /**
     * Written length-delimited: the tag, then the byte length, then the ByteString's bytes.
     */
    public final void writeBytesField(int fieldNumber, ByteString value) throws IOException {
        ((CodedOutputStream) this.target).writeBytes(fieldNumber, value);
    }

    /**
     * The schema argument is ignored. value must be a MessageLite, which is written as a
     * length-prefixed nested message.
     */
    public final void writeMessageField(int fieldNumber, Object schema, Object value) throws IOException {
        ((CodedOutputStream) this.target).writeMessage(fieldNumber, (MessageLite) value);
    }

    /**
     * Groups use no length prefix. A start-group tag (wire type 3) opens the field, the message
     * writes its own fields, and an end-group tag (wire type 4) closes it. The schema argument is
     * ignored.
     */
    public final void writeGroupField(int fieldNumber, Object schema, Object value) throws IOException {
        CodedOutputStream writer = (CodedOutputStream) this.target;
        MessageLite msg = (MessageLite) value;
        writer.writeTag(fieldNumber, 3);
        msg.writeTo(writer);
        // The end tag carries the same field number as the start tag, which lets a reader match
        // the pair.
        writer.writeTag(fieldNumber, 4);
    }

    /**
     * Stores the loaded product details on the PremiumManager held as the TaggedAdapter's
     * delegate. The whole list replaces productDetailsList, then each ProductInfo is put into
     * productDetailsMap under its productId. An empty list leaves the map as it was, and a null
     * list throws at the log call.
     */
    @Override
    public final void onProductDetailsLoaded(ArrayList arrayList) {
        Log.d("PurchaseEG", "onSkuINAPDetailsResponse: " + arrayList.size());
        PremiumManager managerR = (PremiumManager) ((TaggedAdapter) target).delegate;
        managerR.productDetailsList = arrayList;
        managerR.getClass();
        // The manager is fetched again from the same delegate field. Each reference is whatever
        // delegate holds at the moment it is read.
        PremiumManager manager = (PremiumManager) ((TaggedAdapter) target).delegate;
        manager.getClass();
        // The raw list is cast element by element. An entry that is not a ProductInfo throws
        // ClassCastException partway through, after the earlier entries have already been put.
        for (ProductInfo item : (ArrayList<ProductInfo>) arrayList) {
            manager.productDetailsMap.put(item.productId, item);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the throwable is rethrown exactly
        // as it is. The declared RuntimeException return is never produced; it only lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
