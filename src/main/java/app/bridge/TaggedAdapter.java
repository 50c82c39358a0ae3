/*
 * Gathers many unrelated Android, Glide, WebView, billing, Volley and Thrift callback roles into
 * one class. Each instance serves one role, chosen by the integer kind and the untyped delegate
 * that its constructor sets. Every method that uses the delegate casts it to the type its role
 * needs, so an instance only works for the interface methods that match the constructor that built
 * it. The largest path is a Thrift request dispatcher: it reads a call name, decodes that call's
 * argument struct, forwards it to a ServerService delegate and writes a reply or an exception to
 * the output protocol. The other paths close drawers, page back in a ViewPager2, dismiss swipeable
 * views, delay cascading-menu hover actions, build Glide loaders and stream encoders, wrap WebView
 * boundary objects, react to billing setup and hand Volley responses to an executor.
 */
package app.bridge;

import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;
import android.webkit.WebView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.appcompat.widget.ProfileInstallDiagnostics;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import menu.CascadingPopup;
import menu.DeferredTask;
import menu.PopupInfo;

import app.device.GetDevicesAndRoutesResult;
import app.device.ServiceFilterArgs;
import app.device.GetFilteredServicesResult;
import app.device.DescriptionFilterArgs;
import app.device.GetKnownDevicesResult;
import app.device.GetLocalRegisteredServicesResult;
import app.device.DeviceArgs;
import app.device.ServicesByDeviceResult;
import app.device.ConnectionConfig;
import app.device.RegisterCallbackResult;
import app.device.ServerService;
import app.device.ExporterRegistration;
import app.device.RpcOperation;
import app.device.RegisterListenerArgs;
import app.device.RegisterServiceArgs;
import app.device.ExplorerIdListArgs;
import app.device.RegisterServiceResult;
import app.device.CallbackArgs;
import app.device.DeregisterListenerArgs;
import app.device.DataExporterArgs;
import app.device.SearchArgs;
import app.device.DescriptionArgs;
import app.device.ExplorerSelection;
import app.device.GetAllServicesResult;
import app.device.SearchOptions;
import app.device.ServiceIdRequest;
import app.device.DeviceList;
import app.device.GetAppIdResult;
import app.device.AppIdRequest;
import app.device.GetAvailableExplorersResult;
import app.device.UuidRequest;
import app.device.GetConnectionInfo2Result;
import app.device.UuidReadRequest;
import app.device.GetConnectionInfoResult;
import app.device.UuidHolder;
import app.device.GetDeviceResult2;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import store.StoreEntry;

import listeners.PageCallback;

import billing.ConfirmDialog;
import billing.MetricName;
import billing.MetricsReporter;

import frame.FrameBase;
import query.QueryParams;
import premium.PremiumManager;
import purchase.PurchasesListener;
import app.network.ContentHandler;
import profile.DiagnosticsLog;
import app.billing.bridge.BridgeAdapter;
import util.ThriftHelper;

/**
 * One instance fills at most one of these interface roles in practice. A method called on an
 * instance whose delegate has a different type fails with ClassCastException rather than being
 * rejected up front. The exceptions are the methods that never touch the delegate: the no-op
 * callbacks, logCompressedProfile and buildFetcher.
 */
public class TaggedAdapter implements
        MenuItemHoverListener,
        ProfileInstallDiagnostics,
        AccessibilityViewCommand,
        FrameBase,
        PageCallback,
        TProcessor,
        ModelLoaderFactory,
        AssetUriLoader.AssetFetcherFactory,
        Encoder,
        billingsetup.BillingSetupListener {

    // Selects the role this instance plays; the type of delegate depends on it.
    public int kind;
    /**
     * Typed only as Object. Its runtime type is fixed by the constructor used: an Executor for
     * kind 17, a ModelCache for 23, a ByteBuffer for 24, a ComponentName for 8, and so on. It may
     * be null for kind 26.
     */
    public Object delegate;

    /**
     * Stores the pair without checking it, so the caller must pick a delegate whose type fits the
     * methods it will call. For example, perform needs a DrawerLayout for kind 7 and a
     * SwipeDismissBehavior for the default branch. processMessage needs a ServerService, and
     * encode needs an ArrayPool.
     */
    public TaggedAdapter(Object o, int i) {
        this.kind = i;
        this.delegate = o;
    }

    /**
     * Builds an Executor that runs each task by posting it to the given Handler, so the work runs
     * on that Handler's looper thread. deliverResponse relies on this kind 17 delegate.
     */
    public TaggedAdapter(Handler handler) {
        this.kind = 17;
        this.delegate = (Executor) handler::post;
    }

    /**
     * Only kinds 19, 21, 23, 25 and 26 are accepted here. Each accepted kind creates its own
     * delegate: an empty ArrayDeque, a ContentHandler that points back at this instance, a
     * ModelCache, a Handler, or null.
     */
    public TaggedAdapter(final int kind) {
        this.kind = kind;
        if (kind != 19) {
            if (kind == 21) {
                // The ContentHandler receives this instance, so the two objects refer to each
                // other from the start.
                this.delegate = new ContentHandler(this, 26);
            } else if (kind != 23) {
                if (kind != 25) {
                    if (kind == 26) {
                        this.delegate = null;
                    } else {
                        // Any other kind passed to this constructor has no delegate it can build,
                        // so construction fails immediately instead of leaving a half-set
                        // instance.
                        throw new UnsupportedOperationException();
                    }
                } else {
                    // The no-argument Handler binds to the Looper of the constructing thread. That
                    // thread must therefore have a Looper, or the Handler constructor throws.
                    this.delegate = new Handler();
                }
            } else {
                // The Glide model cache holds up to 500 entries. build() later hands it to
                // HttpGlideUrlLoader through its default branch.
                this.delegate = new ModelCache(500);
            }
        } else {
            // Starts empty. No method shown here reads or writes this deque.
            this.delegate = new ArrayDeque<>();
        }
    }

    /**
     * Kind 29 keeps the AccountManager as the delegate. None of the methods shown here switch on
     * kind 29.
     */
    public TaggedAdapter(AccountManager accountManager) {
        this.kind = 29;
        this.delegate = accountManager;
    }

    /**
     * On API 30 and above, the platform controller of the view is wrapped in the compat type.
     * Below that, ViewCompat supplies a compat controller for the view. In both cases the delegate
     * is a WindowInsetsControllerCompat under kind 5.
     */
    public TaggedAdapter(final View view) {
        this.kind = 5;
        if (Build.VERSION.SDK_INT >= 30) {
            this.delegate = WindowInsetsControllerCompat.toWindowInsetsControllerCompat(view.getWindowInsetsController());
        } else {
            this.delegate = ViewCompat.getWindowInsetsController(view);
        }
    }

    /**
     * Resolves the AccountManager for the context and goes through the AccountManager constructor,
     * so the result is kind 29.
     */
    public TaggedAdapter(Context context) {
        this(AccountManager.get(context));
    }

    /**
     * Shares kind 5 with the View constructor, and also stores a WindowInsetsControllerCompat.
     */
    public TaggedAdapter(WindowInsetsController controller) {
        this.kind = 5;
        this.delegate = WindowInsetsControllerCompat.toWindowInsetsControllerCompat(controller);
    }

    /**
     * Kind 8 is the only kind that toString() treats specially.
     */
    public TaggedAdapter(ComponentName delegate) {
        this.kind = 8;
        this.delegate = delegate;
    }

    /**
     * Wraps the array without copying it, so later changes to bytes show through the buffer. The
     * position starts at 0 and the limit is set to length. For a 16-byte array with length 10,
     * only indices 0 to 9 count as readable by readShortAt.
     */
    public TaggedAdapter(byte[] bytes, int length) {
        this.kind = 24;
        // The call goes through Buffer so that limit binds to Buffer.limit. Its Buffer result is
        // then cast back to ByteBuffer. Multi-byte reads are big-endian: bytes 0x01 0x02 read as
        // the short 258.
        this.delegate = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(length);
    }

    /**
     * Kind 9 keeps the StoreEntry as the delegate.
     */
    public TaggedAdapter(StoreEntry delegate) {
        this.kind = 9;
        this.delegate = delegate;
    }

    /**
     * Forwards to the one-argument form, so the instance is kind 9 with the same StoreEntry
     * delegate.
     */
    public TaggedAdapter(final StoreEntry delegate, final int n) {
        this(delegate);
    }

    /**
     * Handles an accessibility action on view. Kind 7 closes a drawer and kind 12 moves a pager
     * back one page. Every other kind, not only one specific number, falls to the swipe-dismiss
     * branch. The return value tells the accessibility framework whether the action was carried
     * out.
     */
    @Override
    public final boolean perform(final View view, final AccessibilityViewCommand.CommandArguments arguments) {
        final int kind = this.kind;
        boolean handled = false;
        switch (kind) {
            case 7: {
                // Acts only when the drawer is open and not locked open (lock mode 2). The return
                // value says whether it was closed.
                if (((DrawerLayout) this.delegate).isDrawerOpen(view) && ((DrawerLayout) this.delegate).getDrawerLockMode(view) != 2) {
                    ((DrawerLayout) this.delegate).closeDrawer(view);
                    handled = true;
                }
                return handled;
            }
            case 12: {
                // Kind 12 does not use the delegate. The view itself must be the ViewPager2, or
                // the cast throws.
                final ViewPager2 viewPager2 = (ViewPager2) view;
                // Targets the previous page. For example, current item 3 gives 2, and the true
                // argument asks for a smooth scroll.
                final int item = viewPager2.getCurrentItem() - 1;
                final ViewPager2 pager = viewPager2;
                // The page change is skipped unless the pager takes user input, but the method
                // reports true either way.
                if (pager.isUserInputEnabled()) {
                    pager.setCurrentItem(item, true);
                }
                return true;
            }
            default: {
                // The behavior decides whether this view may be dismissed. If it says no, nothing
                // moves and false is returned.
                if (((SwipeDismissBehavior) this.delegate).canSwipeDismissView(view)) {
                    final boolean rtl = view.getLayoutDirection() == 1;
                    // The behavior's direction has no public getter: its default, any direction, is used.
                    final int direction = SwipeDismissBehavior.SWIPE_DIRECTION_ANY;
                    // SwipeDismissBehavior's direction constants are 0 for start-to-end, 1 for
                    // end-to-start and 2 for any. With direction fixed to the any constant,
                    // neither test matches, so towardsStart is false in both RTL and LTR. The view
                    // therefore shifts by plus its width.
                    final boolean towardsStart = (direction == 0 && rtl) || (direction == 1 && !rtl);
                    final int width = view.getWidth();
                    // Moving the view a full width sideways puts it outside its own bounds.
                    // Setting alpha to 0 on the next line also hides it, which matches the end
                    // state of a swipe dismissal.
                    view.offsetLeftAndRight(towardsStart ? -width : width);
                    view.setAlpha(0.0f);
                    handled = true;
                }
                return handled;
            }
        }
    }

    /**
     * A no-op for the pager state callback. Kind does not change this.
     */
    @Override
    public void onStateChanged(final int n) {
    }

    /**
     * The delegate must be the WebView provider factory boundary object. Its feature list is
     * returned without being filtered.
     */
    @Override
    public final String[] getSupportedFeatures2() {
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(final WebView webView) {
        // The factory returns a raw boundary object. castToSuppLibClass turns it into a proxy
        // typed as WebViewProviderBoundaryInterface, so the caller can use the support-library
        // interface directly.
        return (WebViewProviderBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.delegate).createWebView(webView));
    }

    /**
     * A no-op. Drag-state changes are ignored for every kind.
     */
    @Override
    public void onDragStateChanged(final int n) {
    }

    /**
     * Hover handling for a cascading menu. Entering an item first cancels every pending callback
     * on the popup's handler, whatever its token. It then finds the submenu that follows the
     * hovered menu and schedules a DeferredTask 200 ms later, tagged with the menu as its token.
     * onItemHoverExit cancels only tasks carrying that token, so a quick exit stops the task
     * before it runs.
     */
    @Override
    public final void onItemHoverEnter(final MenuBuilder menu, final MenuItem item) {
        ((CascadingPopup) this.delegate).handler.removeCallbacksAndMessages(null);
        // Finds the position of the hovered menu among the showing menus by identity, not equals.
        final int size = ((CascadingPopup) this.delegate).showingMenus.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            if (menu == ((PopupInfo) ((CascadingPopup) this.delegate).showingMenus.get(i)).menu) {
                index = i;
                break;
            }
        }
        // The menu is not among the showing popups, so nothing is scheduled. Pending callbacks
        // were still cleared above.
        if (index == -1) {
            return;
        }
        // The entry after the hovered menu is its open child, if one exists. For example, with
        // showing menus [A, B, C], hovering in A gives B, while hovering in C goes past the end
        // and leaves next as null.
        ++index;
        final PopupInfo next;
        if (index < ((CascadingPopup) this.delegate).showingMenus.size()) {
            next = (PopupInfo) ((CascadingPopup) this.delegate).showingMenus.get(index);
        } else {
            next = null;
        }
        // The task carries this adapter, the following popup (possibly null), the hovered item and
        // its menu. Posting it with the menu as token at uptime + 200 ms lets the exit handler
        // remove exactly this task.
        final DeferredTask task = new DeferredTask(this, next, item, menu, 0);
        ((CascadingPopup) this.delegate).handler.postAtTime(task, menu, SystemClock.uptimeMillis() + 200L);
    }

    /**
     * Writes a fixed diagnostic line to the debug log. The delegate is not used.
     */
    @Override
    public final void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Cancels only the delayed tasks tagged with this menu. Tasks for other menus stay queued.
     */
    @Override
    public final void onItemHoverExit(final MenuBuilder menu, final MenuItem menuItem) {
        ((CascadingPopup) this.delegate).handler.removeCallbacksAndMessages(menu);
    }

    /**
     * Like createWebView, the raw statics object from the factory is wrapped in a proxy of the
     * support-library interface before it is returned.
     */
    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }

    /**
     * Reports the result to the static diagnostics callback first, and then sets the code on the
     * BroadcastReceiver delegate. Only the int reaches the receiver, and the object argument goes
     * only to the callback.
     */
    @Override
    public final void setResult(final int n, final Object o) {
        DiagnosticsLog.callback.onResultReceived(n, o);
        ((BroadcastReceiver) this.delegate).setResultCode(n);
    }

    /**
     * A no-op. Pager scroll offsets are ignored.
     */
    @Override
    public void onOffsetChanged(final int i, float v) {
    }

    /**
     * Reads two bytes at an absolute index without moving the position. The check compares against
     * remaining(), which equals the limit while the position stays at 0. Example with limit 10:
     * offset 8 gives 10 - 8 = 2 and reads bytes 8 and 9, while offset 9 gives 1 and returns -1. A
     * stored 0xFFFF also reads as -1.
     */
    public final short readShortAt(final int offset) {
        if (((ByteBuffer) this.delegate).remaining() - offset >= 2) {
            return ((ByteBuffer) this.delegate).getShort(offset);
        }
        return -1;
    }

    /**
     * Called when billing setup completes, with the delegate as the PremiumManager. The first call
     * queries existing purchases, then the setup flag is set on every call. Product details are
     * requested only when the response code is 0.
     */
    public final void onBillingSetupFinished(final MetricName metricName) {
        Log.d("PurchaseEG", "onBillingSetupFinished:  " + metricName.responseCode);
        // The purchase queries run only while setupFinished is still false. Because the flag is
        // set right after, later calls skip them. These queries are issued before the response
        // code is looked at.
        if (!((PremiumManager) this.delegate).setupFinished) {
            final PremiumManager premiumManager = (PremiumManager) this.delegate;
            Log.d("PurchaseEG", "isPurchased : " + premiumManager.subsProducts.size());
            // In-app purchases get listener variant 0 and subscriptions variant 1, so one
            // PurchasesListener class can tell the two result sets apart.
            if (premiumManager.inappProducts != null) {
                final MetricsReporter reporter = premiumManager.billingClient;
                final QueryParams params = new QueryParams(0);
                params.productType = "inapp";
                reporter.queryPurchases(params, new PurchasesListener(premiumManager, 0));
            }
            if (premiumManager.subsProducts != null) {
                final MetricsReporter reporter2 = premiumManager.billingClient;
                final QueryParams params2 = new QueryParams(0);
                params2.productType = "subs";
                reporter2.queryPurchases(params2, new PurchasesListener(premiumManager, 1));
            }
        }
        final PremiumManager premiumManager2 = (PremiumManager) this.delegate;
        // The flag is set whatever the response code, so a failed setup also stops the purchase
        // queries from running again.
        premiumManager2.setupFinished = Boolean.TRUE;
        final int responseCode = metricName.responseCode;
        // Code 0 leads to the product-detail queries. Codes 2 and 6 only log an error, and any
        // other code does nothing further.
        if (responseCode == 0) {
            if (((PremiumManager) this.delegate).inappProducts.size() > 0) {
                // Each product list is wrapped in its own ContentHandler and ConfirmDialog pair,
                // which forms the query argument.
                final ContentHandler contentHandler = new ContentHandler((ThriftHelper) null);
                contentHandler.setProductList(((PremiumManager) this.delegate).inappProducts);
                final ConfirmDialog confirmDialog = new ConfirmDialog(contentHandler);
                ((PremiumManager) this.delegate).billingClient.queryProductDetails(confirmDialog, new BridgeAdapter(this, 18));
            }
            // Skipped when no subscription products are configured, so no empty query is sent.
            if (((PremiumManager) this.delegate).subsProducts.size() > 0) {
                final ContentHandler contentHandler2 = new ContentHandler((ThriftHelper) null);
                contentHandler2.setProductList(((PremiumManager) this.delegate).subsProducts);
                final ConfirmDialog confirmDialog2 = new ConfirmDialog(contentHandler2);
                ((PremiumManager) this.delegate).billingClient.queryProductDetails(confirmDialog2, new ContentHandler(this, 19));
            }
        } else if (responseCode == 2 || responseCode == 6) {
            // Only an error line is written. The setup flag stays set, so this call does not retry
            // anything.
            Log.e("PurchaseEG", "onBillingSetupFinished:ERROR ");
        }
    }

    @Override
    public final ModelLoader build(final MultiModelLoaderFactory settings) {
        // The role must match the delegate. Kind 20 needs an AssetManager, and 21 builds Glide's
        // data-URL stream loader. Every other kind is treated as holding
        // a ModelCache, as kind 23 does, and a mismatch throws ClassCastException.
        switch (this.kind) {
            case 20: {
                // This instance is passed as the AssetFetcherFactory. The loader later calls
                // buildFetcher below to open each asset path as a stream.
                return new AssetUriLoader((AssetManager) this.delegate, this);
            }
            case 21: {
                // Kind 21 does not use its delegate here. The data-URL loader is built from the
                // supplied factory settings.
                return new DataUrlLoader.StreamFactory().build(settings);
            }
            default: {
                return new HttpGlideUrlLoader((ModelCache) this.delegate);
            }
        }
    }

    /**
     * Nothing to release. The delegate is left untouched.
     */
    @Override
    public final void teardown() {
    }

    /**
     * Needs the Executor built by the Handler constructor (kind 17). Any other delegate type fails
     * the cast. A new ExecutorDelivery is created for each call.
     */
    public final void deliverResponse(final Request pinClickListener, final Response reply, final Runnable callback) {
        // The request is marked delivered and the marker added on the calling thread, and the
        // response itself runs later on the executor held in delegate.
        new ExecutorDelivery((Executor) this.delegate).postResponse(pinClickListener, reply, callback);
    }

    /**
     * Thrift service dispatcher. It reads the call header and compares the name against the
     * supported calls in order. Each match decodes that call's argument struct, finishes the input
     * message, calls the ServerService delegate, writes a reply with the same sequence id and
     * flushes. Calls with no return value write an RpcOperation body. An unknown name gets an
     * exception reply. Only TProtocolException is caught, so any other TException from the service
     * or transport reaches the caller with no reply written.
     */
    public final boolean processMessage(final TProtocol tProtocol, final TProtocol tProtocol2) throws TException {
        final TMessage message = tProtocol.readMessageBegin();
        // Every reply, including error replies, echoes this sequence id so the client can match
        // the reply to its request.
        final int seqid = message.seqid;
        try {
            // Arguments are read completely and the input message is closed before the service
            // runs. The reply is written only after the service returns.
            if (message.name.equals("registerService")) {
                final RegisterServiceArgs registerServiceArgs = new RegisterServiceArgs(null, null);
                registerServiceArgs.read(tProtocol);
                tProtocol.readMessageEnd();
                final RegisterServiceResult registerServiceResult = new RegisterServiceResult();
                registerServiceResult.success = ((ServerService) this.delegate).registerService(registerServiceArgs.description, registerServiceArgs.internalTransports);
                // In Thrift message types, 2 is REPLY. A success reply keeps the incoming call
                // name.
                tProtocol2.writeMessageBegin(new TMessage("registerService", (byte) 2, seqid));
                registerServiceResult.write(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("deregisterService")) {
                final DescriptionArgs descriptionArgs = new DescriptionArgs(null);
                descriptionArgs.read(tProtocol);
                tProtocol.readMessageEnd();
                // For calls with no return value, the reply body comes from an RpcOperation
                // created with a per-call number. Its writeMethodName writes that body.
                final RpcOperation operation = new RpcOperation(14);
                ((ServerService) this.delegate).deregisterService(descriptionArgs.description);
                tProtocol2.writeMessageBegin(new TMessage("deregisterService", (byte) 2, seqid));
                operation.writeMethodName(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("registerCallback")) {
                final ConnectionConfig connectionConfig = new ConnectionConfig();
                connectionConfig.read(tProtocol);
                tProtocol.readMessageEnd();
                final RegisterCallbackResult registerCallbackResult = new RegisterCallbackResult();
                registerCallbackResult.success = ((ServerService) this.delegate).registerCallback(connectionConfig.cbIdPrefix, connectionConfig.internalTransport, connectionConfig.accessLevel, connectionConfig.version, connectionConfig.security);
                tProtocol2.writeMessageBegin(new TMessage("registerCallback", (byte) 2, seqid));
                registerCallbackResult.write(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("deregisterCallback")) {
                final CallbackArgs callbackArgs = new CallbackArgs(null);
                callbackArgs.read(tProtocol);
                tProtocol.readMessageEnd();
                final RpcOperation operation = new RpcOperation(12);
                ((ServerService) this.delegate).deregisterCallback(callbackArgs.callback);
                tProtocol2.writeMessageBegin(new TMessage("deregisterCallback", (byte) 2, seqid));
                operation.writeMethodName(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("getLocalRegisteredServices")) {
                // A call with no parameters still has an argument struct on the wire, and it must
                // be consumed before readMessageEnd.
                new RpcOperation(18).read(tProtocol);
                tProtocol.readMessageEnd();
                final GetLocalRegisteredServicesResult getLocalRegisteredServicesResult = new GetLocalRegisteredServicesResult();
                getLocalRegisteredServicesResult.success = ((ServerService) this.delegate).getLocalRegisteredServices();
                tProtocol2.writeMessageBegin(new TMessage("getLocalRegisteredServices", (byte) 2, seqid));
                getLocalRegisteredServicesResult.write(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("search")) {
                final ExplorerSelection explorerSelection = new ExplorerSelection(null, null);
                explorerSelection.read(tProtocol);
                tProtocol.readMessageEnd();
                final RpcOperation operation = new RpcOperation(22);
                ((ServerService) this.delegate).search(explorerSelection.sd, explorerSelection.explorerIds);
                tProtocol2.writeMessageBegin(new TMessage("search", (byte) 2, seqid));
                operation.writeMethodName(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("searchAll")) {
                final SearchArgs searchArgs = new SearchArgs();
                searchArgs.read(tProtocol);
                tProtocol.readMessageEnd();
                final RpcOperation operation = new RpcOperation(21);
                ((ServerService) this.delegate).searchAll(searchArgs.sd, searchArgs.explorerIds, searchArgs.accountOnly);
                tProtocol2.writeMessageBegin(new TMessage("searchAll", (byte) 2, seqid));
                operation.writeMethodName(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("cancelSearch")) {
                final ExplorerIdListArgs explorerIdListArgs = new ExplorerIdListArgs(null);
                explorerIdListArgs.read(tProtocol);
                tProtocol.readMessageEnd();
                final RpcOperation operation = new RpcOperation(9);
                ((ServerService) this.delegate).cancelSearch(explorerIdListArgs.explorerIds);
                tProtocol2.writeMessageBegin(new TMessage("cancelSearch", (byte) 2, seqid));
                operation.writeMethodName(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("addRegistrarListener")) {
                final RegisterListenerArgs registerListenerArgs = new RegisterListenerArgs(null);
                registerListenerArgs.read(tProtocol);
                tProtocol.readMessageEnd();
                final RpcOperation operation = new RpcOperation(8);
                ((ServerService) this.delegate).addRegistrarListener(registerListenerArgs.listener);
                tProtocol2.writeMessageBegin(new TMessage("addRegistrarListener", (byte) 2, seqid));
                operation.writeMethodName(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("removeRegistrarListener")) {
                final DeregisterListenerArgs deregisterListenerArgs = new DeregisterListenerArgs(null);
                deregisterListenerArgs.read(tProtocol);
                tProtocol.readMessageEnd();
                final RpcOperation operation = new RpcOperation(20);
                ((ServerService) this.delegate).removeRegistrarListener(deregisterListenerArgs.listener);
                tProtocol2.writeMessageBegin(new TMessage("removeRegistrarListener", (byte) 2, seqid));
                operation.writeMethodName(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("getKnownDevices")) {
                final DescriptionFilterArgs descriptionFilterArgs = new DescriptionFilterArgs(null);
                descriptionFilterArgs.read(tProtocol);
                tProtocol.readMessageEnd();
                final GetKnownDevicesResult getKnownDevicesResult = new GetKnownDevicesResult();
                getKnownDevicesResult.success = ((ServerService) this.delegate).getKnownDevices(descriptionFilterArgs.filter);
                tProtocol2.writeMessageBegin(new TMessage("getKnownDevices", (byte) 2, seqid));
                getKnownDevicesResult.write(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("verifyConnectivity")) {
                final DeviceList deviceList = new DeviceList(null);
                deviceList.read(tProtocol);
                tProtocol.readMessageEnd();
                final RpcOperation operation = new RpcOperation(24);
                ((ServerService) this.delegate).verifyConnectivity(deviceList.devices);
                tProtocol2.writeMessageBegin(new TMessage("verifyConnectivity", (byte) 2, seqid));
                operation.writeMethodName(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("getFilteredServices")) {
                final ServiceFilterArgs serviceFilterArgs = new ServiceFilterArgs(null);
                serviceFilterArgs.read(tProtocol);
                tProtocol.readMessageEnd();
                final GetFilteredServicesResult getFilteredServicesResult = new GetFilteredServicesResult();
                getFilteredServicesResult.services = ((ServerService) this.delegate).getFilteredServices(serviceFilterArgs.filter);
                tProtocol2.writeMessageBegin(new TMessage("getFilteredServices", (byte) 2, seqid));
                getFilteredServicesResult.write(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("getAllServices")) {
                new RpcOperation(15).read(tProtocol);
                tProtocol.readMessageEnd();
                final GetAllServicesResult getAllServicesResult = new GetAllServicesResult();
                getAllServicesResult.success = ((ServerService) this.delegate).getAllServices();
                tProtocol2.writeMessageBegin(new TMessage("getAllServices", (byte) 2, seqid));
                getAllServicesResult.write(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("getServicesByDevice")) {
                final DeviceArgs deviceArgs = new DeviceArgs(null);
                deviceArgs.read(tProtocol);
                tProtocol.readMessageEnd();
                final ServicesByDeviceResult servicesByDeviceResult = new ServicesByDeviceResult();
                servicesByDeviceResult.services = ((ServerService) this.delegate).getServicesByDevice(deviceArgs.device);
                tProtocol2.writeMessageBegin(new TMessage("getServicesByDevice", (byte) 2, seqid));
                servicesByDeviceResult.write(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("getDevice")) {
                final UuidHolder uuidHolder = new UuidHolder(null);
                uuidHolder.read(tProtocol);
                tProtocol.readMessageEnd();
                final GetDeviceResult2 getDeviceResult2 = new GetDeviceResult2();
                getDeviceResult2.success = ((ServerService) this.delegate).getDevice(uuidHolder.uuid);
                tProtocol2.writeMessageBegin(new TMessage("getDevice", (byte) 2, seqid));
                getDeviceResult2.write(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("getDevicesAndAllExplorerRoutes")) {
                new RpcOperation(17).read(tProtocol);
                tProtocol.readMessageEnd();
                final GetDevicesAndRoutesResult getDevicesAndRoutesResult = new GetDevicesAndRoutesResult();
                getDevicesAndRoutesResult.success = ((ServerService) this.delegate).getDevicesAndAllExplorerRoutes();
                tProtocol2.writeMessageBegin(new TMessage("getDevicesAndAllExplorerRoutes", (byte) 2, seqid));
                getDevicesAndRoutesResult.write(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("getConnectionInfo")) {
                final UuidReadRequest uuidReadRequest = new UuidReadRequest(null);
                uuidReadRequest.read(tProtocol);
                tProtocol.readMessageEnd();
                final GetConnectionInfoResult getConnectionInfoResult = new GetConnectionInfoResult();
                getConnectionInfoResult.success = ((ServerService) this.delegate).getConnectionInfo(uuidReadRequest.uuid);
                tProtocol2.writeMessageBegin(new TMessage("getConnectionInfo", (byte) 2, seqid));
                getConnectionInfoResult.write(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("getConnectionInfo2")) {
                final UuidRequest uuidRequest = new UuidRequest(null);
                uuidRequest.read(tProtocol);
                tProtocol.readMessageEnd();
                final GetConnectionInfo2Result getConnectionInfo2Result = new GetConnectionInfo2Result();
                getConnectionInfo2Result.success = ((ServerService) this.delegate).getConnectionInfo2(uuidRequest.uuid);
                tProtocol2.writeMessageBegin(new TMessage("getConnectionInfo2", (byte) 2, seqid));
                getConnectionInfo2Result.write(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            // The arguments are read with RpcOperation(10) and the reply is written with
            // RpcOperation(11). In between, the delegate's clear2 runs.
            if (message.name.equals("clearDiscoveredCache")) {
                new RpcOperation(10).read(tProtocol);
                tProtocol.readMessageEnd();
                final RpcOperation operation = new RpcOperation(11);
                ((ServerService) this.delegate).clear2();
                tProtocol2.writeMessageBegin(new TMessage("clearDiscoveredCache", (byte) 2, seqid));
                operation.writeMethodName(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("getAvailableExplorers")) {
                new RpcOperation(16).read(tProtocol);
                tProtocol.readMessageEnd();
                final GetAvailableExplorersResult getAvailableExplorersResult = new GetAvailableExplorersResult();
                getAvailableExplorersResult.success = ((ServerService) this.delegate).getAvailableExplorers();
                tProtocol2.writeMessageBegin(new TMessage("getAvailableExplorers", (byte) 2, seqid));
                getAvailableExplorersResult.write(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("setDiscoverable")) {
                final SearchOptions searchOptions = new SearchOptions();
                searchOptions.read(tProtocol);
                tProtocol.readMessageEnd();
                final RpcOperation operation = new RpcOperation(23);
                ((ServerService) this.delegate).setDiscoverable(searchOptions.timeout, searchOptions.explorerIds, searchOptions.discoverableOnly);
                tProtocol2.writeMessageBegin(new TMessage("setDiscoverable", (byte) 2, seqid));
                operation.writeMethodName(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("registerDataExporter")) {
                final ExporterRegistration exporterRegistration = new ExporterRegistration(null, null);
                exporterRegistration.read(tProtocol);
                tProtocol.readMessageEnd();
                final RpcOperation operation = new RpcOperation(19);
                ((ServerService) this.delegate).registerDataExporter(exporterRegistration.dataExporter, exporterRegistration.supportedServices);
                tProtocol2.writeMessageBegin(new TMessage("registerDataExporter", (byte) 2, seqid));
                operation.writeMethodName(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("deregisterDataExporter")) {
                final DataExporterArgs dataExporterArgs = new DataExporterArgs(null);
                dataExporterArgs.read(tProtocol);
                tProtocol.readMessageEnd();
                final RpcOperation operation = new RpcOperation(13);
                ((ServerService) this.delegate).deregisterDataExporter(dataExporterArgs.dataExporter);
                tProtocol2.writeMessageBegin(new TMessage("deregisterDataExporter", (byte) 2, seqid));
                operation.writeMethodName(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            // The reply carries the name whisperlinkConsumerInit, but the delegate method called
            // is removeEndpoint with the decoded appId.
            if (message.name.equals("whisperlinkConsumerInit")) {
                final AppIdRequest appIdRequest = new AppIdRequest(null);
                appIdRequest.read(tProtocol);
                tProtocol.readMessageEnd();
                final RpcOperation operation = new RpcOperation(25);
                ((ServerService) this.delegate).removeEndpoint(appIdRequest.appId);
                tProtocol2.writeMessageBegin(new TMessage("whisperlinkConsumerInit", (byte) 2, seqid));
                operation.writeMethodName(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            if (message.name.equals("getAppId")) {
                final ServiceIdRequest serviceIdRequest = new ServiceIdRequest(null);
                serviceIdRequest.read(tProtocol);
                tProtocol.readMessageEnd();
                final GetAppIdResult getAppIdResult = new GetAppIdResult();
                getAppIdResult.success = ((ServerService) this.delegate).getAppId(serviceIdRequest.sid);
                tProtocol2.writeMessageBegin(new TMessage("getAppId", (byte) 2, seqid));
                getAppIdResult.write(tProtocol2);
                tProtocol2.writeMessageEnd();
                tProtocol2.getTransport().flush();
                return true;
            }
            // Type 12 is Thrift's STRUCT. The unknown call's argument struct is skipped whole, so
            // the input stays aligned for the next message.
            TProtocolUtil.skip(tProtocol, (byte) 12);
            tProtocol.readMessageEnd();
            // Code 1 is UNKNOWN_METHOD. The reply is sent as message type 3, EXCEPTION, and the
            // method still returns true because the message was fully handled.
            final TApplicationException ex = new TApplicationException(1, "Invalid method name: '" + message.name + "'");
            tProtocol2.writeMessageBegin(new TMessage(message.name, (byte) 3, message.seqid));
            ex.write(tProtocol2);
            tProtocol2.writeMessageEnd();
            tProtocol2.getTransport().flush();
            return true;
        } catch (TProtocolException ex2) {
            tProtocol.readMessageEnd();
            final TApplicationException ex3 = new TApplicationException(7, ex2.getMessage());
            tProtocol2.writeMessageBegin(new TMessage(message.name, (byte) 3, seqid));
            ex3.write(tProtocol2);
            tProtocol2.writeMessageEnd();
            tProtocol2.getTransport().flush();
            // False tells the caller that this request could not be decoded, even though an error
            // reply was sent.
            return false;
        }
    }

    /**
     * The TProcessor entry point. All the work happens in processMessage.
     */
    @Override
    public final boolean process(final TProtocol tProtocol, final TProtocol tProtocol2) throws TException {
        return processMessage(tProtocol, tProtocol2);
    }

    /**
     * Glide stream encoder. It copies the InputStream into the file through a pooled buffer and
     * reports true only if every write and the close succeeded. Any IOException makes it return
     * false, after a debug log when that level is enabled.
     */
    @Override
    public final boolean encode(final Object o, final File file, final Options channelListCallback) {
        final InputStream inputStream = (InputStream) o;
        // Borrows a 64 KiB array from the pool. For example, a 150000-byte stream that fills each
        // read arrives as 65536, 65536 and then 18928 bytes.
        final byte[] array = (byte[]) ((ArrayPool) this.delegate).get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // Copies until read returns -1. Each write uses the count actually read, because the
            // last read, or any short one, fills only part of the array.
            while (true) {
                final int read = inputStream.read(array);
                if (read == -1) {
                    break;
                }
                outputStream.write(array, 0, read);
            }
            // Closing here lets a failure to flush to disk raise an IOException and leave success
            // false.
            outputStream.close();
            success = true;
        } catch (IOException obj) {
            // Level 3 is Log.DEBUG. The failure is logged only when debug logging is enabled for
            // this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", obj);
            }
        } finally {
            // Runs on both paths. The stream is closed again, which does nothing after a
            // successful close, and the borrowed array always goes back to the pool.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ex) {
                }
            }
            ((ArrayPool) this.delegate).put(array);
        }
        return success;
    }

    /**
     * Used by the AssetUriLoader created in build for kind 20. Each asset path becomes a stream
     * fetcher over the given AssetManager.
     */
    @Override
    public final DataFetcher buildFetcher(final AssetManager obj, final String str) {
        return new StreamAssetPathFetcher(obj, str);
    }

    /**
     * Only kind 8 prints its component, in the short flattened form of the ComponentName. Every
     * other kind falls back to Object's default text.
     */
    @Override
    public final String toString() {
        final int kind = this.kind;
        if (kind != 8) {
            return super.toString();
        }
        return "ProviderMetadata{ componentName=" + ((ComponentName) this.delegate).flattenToShortString() + " }";
    }
}
