/*
 * Gathers many unrelated callback, adapter and reader roles into one class. Each instance serves
 * one role, chosen by the type code and the object held in target, and each role method casts
 * target to the class it needs. The roles include a big-endian byte reader over a ByteBuffer,
 * Glide loader and fetcher factories, a Thrift processor that routes discovery-filter calls to a
 * service, menu, inset and accessibility callbacks, billing and session callbacks, a media-route
 * callback, and a writer that copies network streams into a cache directory. A role method called
 * on an instance built for a different role fails at its cast or on a null target.
 */
package app.network;

import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.ResultReceiver;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputContentInfo;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.w3_2;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UriLoader;
import com.google.android.gms.internal.play_billing.zzb;

import app.bridge.TaggedAdapter;
import app.device.BoolResult;
import app.device.DeviceCallback;
import app.device.FilterCallbackArgs;
import app.device.FilterRegistration;
import app.device.FilterRequest;
import app.device.EndpointDiscoveryIface;
import app.device.RpcOperation;
import app.registrar.EndpointDiscoveryService;

import assembly.Component;
import assembly.ComponentConfig;
import assembly.ComponentSettings;

import billing.ProductEntry;
import billing.ProductInfo;
import billing.ProductInfoListener;

import emoji.TextViewHelper;

import app.filter.DescriptionFilter;

import fontcompat.StyleExtractor;

import imageheader.EndOfStreamException;
import imageheader.HeaderReader;

import inject.InstanceProvider;

import inputmethod.InputContentInfoSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Collections;
import java.util.Objects;
import java.util.WeakHashMap;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import premium.PremiumManager;

import router.GlobalRouter;
import router.ProviderRecord;
import router.RouteController;
import router.RouteDescriptor;
import router.RouteRecord;

import util.ThriftHelper;

import scope.ScopedProvider;

import support.SupportModule;

import util.ConnectionCounter;


public class ContentHandler implements MenuPresenter.Callback, MenuBuilder.Callback, OnApplyWindowInsetsListener, StyleExtractor,
        AccessibilityViewCommand, InputContentInfoSource, OnSessionTrackingSucceededListener, ProductInfoListener, TProcessor,
        ActivityResultCallback, InstanceProvider, ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory, UriLoader.LocalUriFetcherFactory,
        HeaderReader {
    /**
     * The wrapped object for the current role; most methods cast it on every call, and
     * setProductList replaces it with a read-only product list.
     */
    public Object target;
    // Selects which of the implemented roles this instance serves.
    public final int type;

    public ContentHandler(ThriftHelper processor) {
        // Only the type code is set here; target stays null.
        this.type = 22;
    }

    public ContentHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Code 13 is rejected before any builder is made; every other code gets a fresh
     * AudioAttributes.Builder as target.
     */
    public ContentHandler(int audio_content_type) {
        type = audio_content_type;
        if (audio_content_type == 13) {
            throw new UnsupportedOperationException();
        }
        target = new AudioAttributes.Builder();
    }

    /**
     * Null is rejected here so that the TextViewHelper is never built around a missing view.
     */
    public ContentHandler(TextView textView) {
        this.type = 10;
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        target = new TextViewHelper(textView);
    }

    public ContentHandler(Object inputContent) {
        this.type = 7;
        // The cast runs at construction, so a wrong object fails here and the InputContentInfo
        // getters below can cast target without checks.
        target = (InputContentInfo) inputContent;
    }

    public ContentHandler(ByteBuffer buffer) {
        this.type = 29;
        target = buffer;
        // Mutates the caller's buffer; readUnsignedShort still composes bytes high-first by
        // itself, so this order matters only to other users of the buffer.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Accepts only base64 image data URLs: for "data:image/png;base64,iVBOR...", the header before
     * the first comma is "data:image/png;base64", which ends with ";base64", so everything after
     * the comma is decoded with Base64 flag 0. A null argument fails at startsWith, and a
     * malformed payload is left to Base64.decode to reject.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaIndex = dataUrl.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }

        String header = dataUrl.substring(0, commaIndex);
        if (!header.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }

        byte[] decoded = Base64.decode(dataUrl.substring(commaIndex + 1), 0);
        return new ByteArrayInputStream(decoded);
    }

    public static String buildCacheFileName(String url, FileExtension extension, boolean isTemp) {
        String suffix = extension.suffix;
        if (isTemp) {
            suffix = ConnectionCounter.concat(".temp", suffix);
        }

        String filename = (url.replaceAll("\\W+", ""));
        // The length budget shrinks with the suffix; for a non-temp JSON name the suffix ".json"
        // leaves 237 characters.
        int maxFileLength = 242 - suffix.length();
        if (filename.length() > maxFileLength) {
            try {
                // Overlong names are replaced by the MD5 digest in hex; "%02x" gives each of the
                // 16 bytes two digits, negative bytes included, so the name part is always 32
                // characters.
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] md5 = digest.digest(filename.getBytes());
                StringBuilder sb = new StringBuilder();
                for (byte b : md5) {
                    sb.append(String.format("%02x", b));
                }
                return ConnectionCounter.concat("lottie_cache_", sb.toString(), suffix);
            } catch (NoSuchAlgorithmException e) {
                // Without MD5, the cleaned name is cut to the budget instead.
                return ConnectionCounter.concat("lottie_cache_", filename.substring(0, maxFileLength), suffix);
            }
        }

        return ConnectionCounter.concat("lottie_cache_", filename, suffix);
    }

    /**
     * Always writes under the temporary name from buildCacheFileName and returns that file; the
     * input is copied in 1 KB chunks until read returns -1.
     */
    public final File writeToCache(String url, InputStream is, FileExtension extension) throws IOException {
        String fileName = buildCacheFileName(url, extension, true);
        File file = new File(getNetworkCacheDir(), fileName);

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);

            try {
                byte[] buffer = new byte[1024];

                int lengthRead;
                while ((lengthRead = is.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, lengthRead);
                }

                fileOutputStream.flush();
            } finally {
                // The nested finally blocks close the output even when a read or write fails, and
                // close the input even when the output file cannot be opened.
                fileOutputStream.close();
            }
        } finally {
            is.close();
        }

        return file;
    }

    @Override
    public final boolean perform(View itemView, AccessibilityViewCommand.CommandArguments arguments) {
        // The cast fails for any view that is not a ViewPager2.
        ViewPager2 viewPager2 = (ViewPager2) itemView;
        // Advances one page, and only when the pager takes user input. It always reports the
        // action as handled.
        int nextPage = viewPager2.getCurrentItem() + 1;
        ViewPager2 viewPager2Inner = viewPager2;

        if (viewPager2Inner.isUserInputEnabled()) {
            viewPager2Inner.setCurrentItem(nextPage, true);
        }

        return true;
    }

    @Override
    public final void onActivityResult(Object o) {
        // Target must be the billing proxy activity that launched the external-offer dialog.
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) target;
        ActivityResult activityResult = (ActivityResult) o;
        Intent data = activityResult.getData();
        // The billing response code is taken from the result intent; a null intent is passed on
        // as-is.
        int responseCode = zzb.zze(data, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = proxyBillingActivityV2.externalTransactionDialogResultReceiver;
        if (resultReceiver != null) {
            // The receiver, when set, gets the response code and the result extras, or null extras
            // when there is no intent.
            resultReceiver.send(responseCode, data == null ? null : data.getExtras());
        }
        int resultCode = activityResult.getResultCode();
        // Logs only when the result is not RESULT_OK (-1) or the response code is non-zero; in
        // every case the activity is finished.
        if (resultCode != -1 || responseCode != 0) {
            zzb.zzk("ProxyBillingActivityV2",
                    String.format("External offer dialog finished with resultCode: %s and billing's responseCode: %s",
                    Integer.valueOf(resultCode), Integer.valueOf(responseCode)));
        }
        proxyBillingActivityV2.finish();
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        ((Window.Callback) target).onPanelClosed(108, menu);
    }

    @Override
    public final int readUnsignedShort() throws EndOfStreamException {
        // Java evaluates the left read first, so the first byte is the high one: bytes 0x12 then
        // 0x34 give 0x1234, which is 4660. With one byte left, that byte is consumed before the
        // second read throws.
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    @Override
    public final Uri getContentUri() {
        return ((InputContentInfo) target).getContentUri();
    }

    @Override
    public final Object get() {
        // Builds a new Component on every call from the seven holder fields, with no caching.
        w3_2 holder = (w3_2) target;
        return new Component((ScopedProvider) holder.b, (ScopedProvider) holder.c, (ScopedProvider) holder.d,
                (ScopedProvider) holder.f, (ComponentConfig) holder.g, (ComponentSettings) holder.h,
                (SupportModule) holder.i);
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menu) {
        Window.Callback callback = (Window.Callback) target;
        // A null callback is tolerated, and the submenu is reported as handled either way.
        if (callback != null) {
            callback.onMenuOpened(108, menu);
        }
        return true;
    }

    @Override
    public final ClipDescription getDescription() {
        return ((InputContentInfo) target).getDescription();
    }

    @Override
    public final void requestPermission() {
        ((InputContentInfo) target).requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return ((InputContentInfo) target).getLinkUri();
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        ActionMenuView.OnMenuItemClickListener listener = (ActionMenuView.OnMenuItemClickListener) target;
        // Without a listener the selection is reported as unhandled.
        boolean handled = false;
        if (listener != null) {
            if (listener.onMenuItemClick(item)) {
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
        MenuBuilder.Callback callback = null;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    @Override
    public final DataFetcher build(Uri uri) {
        // Serves the default UriLoader branch of build(MultiModelLoaderFactory), where this
        // instance is the fetcher factory and target must be a ContentResolver.
        ContentResolver contentResolver = (ContentResolver) target;
        return new AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {
        // Code 25 needs an AssetManager target and passes this as the asset fetcher factory, so
        // buildFetcher is used; code 27 needs a Resources target and delegates resource URIs to
        // the registry's Uri-to-AssetFileDescriptor loader; any other code builds a UriLoader that
        // calls build(Uri).
        switch (type) {
            case 25:
                return new AssetUriLoader((AssetManager) target, this);
            case 27:
                return new ResourceLoader((Resources) target, registry.build(Uri.class, AssetFileDescriptor.class));
            default:
                return new UriLoader(this);
        }
    }

    @Override
    public final void teardown() {
    }

    @Override
    public final short readUnsignedByte() throws EndOfStreamException {
        // An empty buffer throws instead of returning a sentinel, unlike read.
        if (((ByteBuffer) this.target).remaining() < 1) {
            throw new EndOfStreamException();
        }
        // Masking with 255 turns a signed byte such as -1 (0xFF) into 255, so results range from 0
        // to 255.
        return (short) (((ByteBuffer) this.target).get() & 255);
    }

    @Override
    public final Object getInputContentInfo() {
        return (InputContentInfo) target;
    }

    @Override
    public final void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess adjustSessionSuccess) {
        // Only logs the session result; no state is changed.
        Log.d("GamAdjust", "Session success callback called!");
        Log.d("GamAdjust", "Session success data: " + adjustSessionSuccess.toString());
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
        // Insets equal to the last ones applied cause no work at all.
        if (!Objects.equals(coordinatorLayout.getLastWindowInsets(), insets)) {
            boolean drawStatusBarBackground = insets.getSystemWindowInsetTop() > 0;
            // The layout skips drawing only when there is no top inset and no background of its
            // own.
            coordinatorLayout.setWillNotDraw(!drawStatusBarBackground && coordinatorLayout.getBackground() == null);
            WindowInsetsCompat impl = insets;
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = coordinatorLayout.getChildAt(i);
                    if (child.getFitsSystemWindows() && ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior() != null
                            && impl.isConsumed()) {
                        break;
                    }
                }
            }
            // A layout pass is requested for every change, and the insets are returned unchanged,
            // not consumed.
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    /**
     * Dispatches one Thrift message by method name: each known method reads its argument struct,
     * finishes the message, calls the discovery service in target and writes a REPLY (type 2) with
     * the caller's sequence id. It returns true once a reply or an unknown-method exception has
     * been written.
     */
    @Override
    public final boolean process(TProtocol in, TProtocol out) throws TException {
        TMessage msg = in.readMessageBegin();
        int seqid = msg.seqid;
        boolean _rv = false;
        try {
            if (msg.name.equals("addServiceFilter")) {
                FilterRequest args = new FilterRequest();
                args.read(in);
                in.readMessageEnd();
                // These replies carry no result value; the result object writes only its method
                // name.
                RpcOperation __result = new RpcOperation(6);
                EndpointDiscoveryIface service = (EndpointDiscoveryIface) this.target;
                HashMap filter = args.filter;
                DeviceCallback callback = args.callback;
                ((EndpointDiscoveryService) service).registerFilterCallback(filter, callback);
                out.writeMessageBegin(new TMessage("addServiceFilter", (byte) 2, seqid));
                __result.writeMethodName(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("removeServiceFilter")) {
                FilterCallbackArgs args = new FilterCallbackArgs();
                args.read(in);
                in.readMessageEnd();
                RpcOperation __result = new RpcOperation(7);
                EndpointDiscoveryIface service = (EndpointDiscoveryIface) this.target;
                HashMap filter = args.filter;
                DeviceCallback callback = args.callback;
                EndpointDiscoveryService discoveryService = (EndpointDiscoveryService) service;
                if (filter == null) {
                    throw new IllegalArgumentException("filter cannot be null.");
                }
                // The raw filter map is wrapped in a DescriptionFilter before removal, so a null
                // map is rejected first.
                discoveryService.removeCallback(new DescriptionFilter(filter), callback);
                out.writeMessageBegin(new TMessage("removeServiceFilter", (byte) 2, seqid));
                __result.writeMethodName(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else if (msg.name.equals("refresh")) {
                FilterRegistration args = new FilterRegistration();
                args.read(in);
                in.readMessageEnd();
                BoolResult result = new BoolResult();
                boolean[] issetBits = result.issetBits;
                EndpointDiscoveryIface service = (EndpointDiscoveryIface) this.target;
                HashMap filter = args.filter;
                DeviceCallback callback = args.callback;
                result.success = ((EndpointDiscoveryService) service).refreshFilter(filter, callback);
                // The success field is marked set right after assignment, so the check below
                // always writes it.
                issetBits[0] = true;
                out.writeMessageBegin(new TMessage("refresh", (byte) 2, seqid));
                out.writeStructBegin(new TStruct("refresh_result"));
                if (issetBits[0]) {
                    out.writeFieldBegin(BoolResult.successField);
                    out.writeBool(result.success);
                    out.writeFieldEnd();
                }
                out.writeFieldStop();
                out.writeStructEnd();
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            else {
                // An unknown name still has its argument struct (type 12) skipped so the stream
                // stays aligned, then an EXCEPTION message (type 3) with UNKNOWN_METHOD is sent.
                TProtocolUtil.skip(in, (byte) 12);
                in.readMessageEnd();
                TApplicationException invalidMethod = new TApplicationException(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '" + msg.name + "'");
                out.writeMessageBegin(new TMessage(msg.name, (byte) 3, msg.seqid));
                invalidMethod.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
            }
            _rv = true;
        }
        catch (TProtocolException e) {
            // A protocol error while reading becomes a PROTOCOL_ERROR exception reply, and process
            // returns false; other TExceptions propagate without a reply.
            in.readMessageEnd();
            TApplicationException protocolError = new TApplicationException(TApplicationException.PROTOCOL_ERROR, e.getMessage());
            out.writeMessageBegin(new TMessage(msg.name, (byte) 3, seqid));
            protocolError.write(out);
            out.writeMessageEnd();
            out.getTransport().flush();
        }

        return _rv;
    }

    @Override
    public final int getWeight(Object font) {
        // Callers must pass FontInfo objects; isItalic has the same requirement.
        return ((FontInfo) font).getWeight();
    }

    @Override
    public final DataFetcher buildFetcher(AssetManager assetManager, String s) {
        // Used by the AssetUriLoader built for code 25 to open asset paths as file descriptors.
        return new FileDescriptorAssetPathFetcher(assetManager, s);
    }

    @Override
    public final boolean isItalic(Object font) {
        return ((FontInfo) font).isItalic();
    }

    @Override
    public final long skip(long j) {
        // Clamps to what is left: with 10 bytes remaining, skip(25) advances 10 and returns 10.
        // The int cast cannot overflow because the minimum never exceeds remaining().
        int min = (int) Math.min(((ByteBuffer) this.target).remaining(), j);
        ((Buffer) (ByteBuffer) ContentHandler.this.target).position(((ByteBuffer) this.target).position() + min);
        return min;
    }

    @Override
    public final void onProductDetailsResponse(ArrayList productDetailsList) {
        // Stores the list on the premium manager and indexes each product by id; a later entry
        // with the same id overwrites an earlier one, and entries from earlier responses stay in
        // the map.
        Log.d("PurchaseEG", "onSkuSubsDetailsResponse: " + productDetailsList.size());
        TaggedAdapter adapter = (TaggedAdapter) target;
        ((PremiumManager) adapter.delegate).subscriptionDetails = productDetailsList;
        PremiumManager premiumManager = (PremiumManager) ((TaggedAdapter) target).delegate;
        for (ProductInfo productInfo : (ArrayList<ProductInfo>) productDetailsList) {
            premiumManager.productDetailsMap.put(productInfo.productId, productInfo);
        }
    }

    @Override
    public final int read(int byteCount, byte[] buffer) {
        // Copies into the start of the caller's buffer; -1 means nothing was copied, which also
        // happens when byteCount is 0.
        int min = Math.min(byteCount, ((ByteBuffer) this.target).remaining());
        if (min == 0) {
            return -1;
        }
        ((ByteBuffer) this.target).get(buffer, 0, min);
        return min;
    }

    /**
     * Handles route updates for two controllers. For the controller of a pending request it builds
     * a route record from the descriptor, selects it with reason code 3 and clears the pending
     * request. For the selected controller it refreshes the selected route's descriptor and
     * dynamic descriptors. Updates from any other controller are ignored.
     */
    public final void dispatchCallback(RouteController controller, RouteDescriptor descriptor, Collection collection) {
        GlobalRouter router = (GlobalRouter) target;
        if (controller == router.requestedController && descriptor != null) {
            ProviderRecord provider = router.requestedRoute.provider;
            String routeId = descriptor.getId();
            String uniqueId = ((GlobalRouter) target).assignRouteUniqueId(provider, routeId);
            RouteRecord route = new RouteRecord(provider, routeId, uniqueId);
            route.updateDescriptor(descriptor);
            GlobalRouter currentRouter = (GlobalRouter) target;
            if (currentRouter.selectedRoute == route) {
                return;
            }
            currentRouter.selectRoute(currentRouter, route, currentRouter.requestedController, 3,
                    currentRouter.requestedRoute, collection);
            GlobalRouter clearedRouter = (GlobalRouter) target;
            clearedRouter.requestedRoute = null;
            clearedRouter.requestedController = null;
        } else if (controller == router.selectedController) {
            // A null descriptor skips only the descriptor update; the dynamic descriptors are
            // still refreshed.
            if (descriptor != null) {
                router.updateRouteDescriptor(router.selectedRoute, descriptor);
            }
            ((GlobalRouter) target).selectedRoute.updateDynamicDescriptors(collection);
        }
    }

    public final File getNetworkCacheDir() {
        // Target must be a callback holder whose own target is a Context.
        Context context = (Context) ((androidx.core.app.TargetCallback) target).target;
        final File cacheDir = new File(context.getCacheDir(), "lottie_network_cache");
        // A plain file with the directory's name is deleted so that the directory can be created;
        // the results of delete and mkdirs are not checked.
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    /**
     * Requires a non-empty list whose entries share one product type, ignoring "play_pass_subs" in
     * that check: [subs, play_pass_subs] passes, while [inapp, subs] throws. On success target
     * becomes a read-only copy of the list; a null list throws the empty-list error.
     */
    public final void setProductList(ArrayList list) {
        if (list != null && !list.isEmpty()) {
            HashSet types = new HashSet();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ProductEntry next = (ProductEntry) (it.next());
                if ("play_pass_subs".equals(next.productType)) continue;
                types.add(next.productType);
            }
            if (types.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            target = Collections.unmodifiableList(new ArrayList(list));
            return;
        }
        throw new IllegalArgumentException("Product list cannot be empty.");
    }
}
