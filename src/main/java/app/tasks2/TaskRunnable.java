/*
 * Runs one of many unrelated jobs, picked by an integer kind set at construction, with three
 * untyped slots carrying that job's inputs; each branch casts the slots to the types it expects.
 * Kinds 0 to 18 are handled in run's switch, and any other kind wraps a runnable and submits it to
 * a dispatcher. The largest branch, kind 11, routes an incoming connection. It calls
 * resolveServiceInfo to check the service's flags against the connection, gets a local transport
 * from getTransportFromCallback or startServiceAndGetTransport, then calls bridgeConnection to
 * copy headers and start relay tasks. Kind 7 builds a script whose result is later delivered by
 * deliverJsResult through the shared result object reached via callback.owner.primary.
 */
package app.tasks2;


import android.content.Context;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.ExplorerManager;

import app.device.AppInfo2;
import app.device.ChannelPermission;
import app.device.Description;
import app.device.EncryptionType;
import app.device.ServerService;
import app.device.ServiceFlag;
import app.discovery.JmdnsManager;
import app.discovery.JmdnsServiceListener;
import app.glide.TaskExecutor;
import app.glide.TimerEvent;
import app.media.render.MultiTypeHandler;
import app.mirror.model.MirrorCallback;
import app.registrar.DeviceManager;
import app.registrar.DiscoveryController;
import app.registrar.JmdnsConfig;
import app.registrar.JmdnsServiceInfo;
import app.registrar.RegistrarService;
import app.registrar.ServiceHolder;
import app.registrar.ServiceRouter;
import app.transport.HeaderTransport;

import util.ConnectionCounter;
import views.ViewHandler;
import logging.Logger2;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import device.auth.ServiceDescription;
import dispatch.TaskDispatcher;
import network.NetworkUtils;
import launcher.AppLauncher;
import jscallback.JsEvaluatorCallback;
import okhttp3.Response;
import executors.ExecutorHolder;
import web.EventEmitter;
import java.util.function.Consumer;
import web.JsWebViewHolder;
import relay.ConnectionRelay;
import textmetrics.TextMetricsHelper;
import reporting.ReportSender;
import crashreport.CrashReport;
import events.EventHandler;
import events.EventPayload;
import events.EventRouter;
import app.exception.ConnectionException;
import work.model.EventDestination;
import work.model.WorkGenerationalId;
import metrics.MetricEvent;
import metrics.MetricKeys;
import billing.MetricName;
import metrics.MetricsReporter;
import jsresult.JsEvaluationResult;
import evaluator.JsEvaluatorBuilder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import org.json.JSONObject;

/**
 * Runnable that performs one of several unrelated operations, chosen by {@code taskKind}.
 */
public final class TaskRunnable implements Runnable {

    /**
     * First input slot. Its type depends on taskKind: for kind 11 it is the ServiceRouter whose
     * registrar, executor and log tag the routing helpers use.
     */
    public final Object primary;
    /**
     * Second input slot, cast per kind; for kind 11 it is the incoming transport being routed.
     */
    public final Object secondary;
    /**
     * Third input slot, cast per kind; for kind 11 it is handed to every
     * ConnectionCounter.releaseCounter call, and the two-argument constructor leaves it null.
     */
    public Object tertiary;
    /**
     * Selects the branch in run; values outside 0 to 18 fall to the default branch.
     */
    public int taskKind;

    /**
     * Stores the slots in argument order, so a, b and c become primary, secondary and tertiary.
     */
    public TaskRunnable(Object a, Object b, Object c, int kind) {
        this.primary = a;
        this.secondary = b;
        this.tertiary = c;
        this.taskKind = kind;
    }

    /**
     * Unlike the four-argument constructor, this one stores the third argument in primary and
     * shifts the first two into secondary and tertiary; the fifth parameter is never read and only
     * gives the overload a distinct signature.
     */
    public TaskRunnable(Object adapter, Object notifier, Object httpResponse, int kind, int dummy) {
        this.secondary = adapter;
        this.tertiary = notifier;
        this.primary = httpResponse;
        this.taskKind = kind;
    }

    /**
     * Fixes the kind to 11 for connection routing, with no third slot.
     */
    public TaskRunnable(ServiceRouter router, TTransport transport) {
        this.primary = router;
        this.secondary = transport;
        this.tertiary = null;
        this.taskKind = 11;
    }

    /**
     * Fixes the kind to 16, so run sends the report and then waits out the backoff delay.
     */
    public TaskRunnable(ReportSender sender, CrashReport report, TaskCompletionSource taskSource) {
        this(sender, report, taskSource, 16);
    }

    private void attachViewToFrame() {
        ((ViewHandler) primary).addToFrame((View) secondary, (FrameLayout) tertiary);
    }

    /**
     * Kind 17. The getClass call on the emitter throws NullPointerException when primary is null,
     * before the static evaluate call runs the payload in the WebView.
     */
    private void loadWebViewData() {
        EventEmitter emitter = (EventEmitter) primary;
        WebView webView = (WebView) secondary;
        String payload = (String) tertiary;
        emitter.getClass();
        EventEmitter.evaluate(webView, payload);
    }

    /**
     * Default branch for any unknown kind: the holder wraps the delegate runnable, and the wrapped
     * task goes to the dispatcher.
     */
    private void executeOnDispatcher() {
        TaskDispatcher dispatcher = (TaskDispatcher) secondary;
        ExecutorHolder holder = (ExecutorHolder) primary;
        Runnable delegate = (Runnable) tertiary;
        dispatcher.submit(holder.createTask(delegate));
    }

    /**
     * Kind 16. Sends the report with its completion source and resets the retry counter, then
     * blocks the current thread for a backoff delay.
     */
    private void delayReportRetry() {
        ReportSender sender = (ReportSender) primary;
        CrashReport report = (CrashReport) secondary;
        TaskCompletionSource source = (TaskCompletionSource) tertiary;
        sender.send(report, source);
        ((AtomicInteger) sender.retryCounter.count).set(0);
        // Worked example: a rateLimit of 10 gives 6000 ms, and with backoffBase 2 and an exponent
        // of 3 the delay is 6000 × 8 = 48000 ms. A rateLimit of zero makes this infinite, and the
        // one-hour cap below then applies whenever the power is positive.
        double baseDelay = 60000.0 / (double) sender.rateLimit;
        double backoffDelay = sender.backoffExponent();
        // The delay is capped at 3600000 ms, which is one hour.
        double delay = Math.min((double) 3600000.0F, baseDelay * Math.pow((double) sender.backoffBase, backoffDelay));
        // Formats the seconds with two decimals in the US locale, so the decimal separator is a
        // point on any device; 48000 ms logs as 48.00 s.
        String message = "Delay for: " + String.format(Locale.US, "%.2f", new Object[]{delay / (double) 1000.0F}) + " s for report: " + report.reportName;
        // Level 3 is Log.DEBUG, so the message is only built into a log line when debug logging is
        // on for that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, (Throwable) null);
        }
        try {
            // The cast drops fractional milliseconds. If the thread is interrupted, the sleep ends
            // early, the interrupt is swallowed and the method returns.
            Thread.sleep((long) delay);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Kind 13. The secondary slot holds the string returned by the script from kind 7, and a
     * result starting with the 27-character error prefix marks a caught script exception.
     */
    private void deliverJsResult() {
        String result = (String) secondary;
        if (result != null && result.startsWith("evgeniiJsEvaluatorException")) {
            JsEvaluatorCallback callback = (JsEvaluatorCallback) tertiary;
            ((String) secondary).substring(27);
            // On the error path only the condition is signalled and result is not written, so a
            // waiter wakes with whatever value result already held.
            JsEvaluationResult result0 = (JsEvaluationResult) callback.owner.primary;
            result0.lock.lock();
            try {
                String tag = JsEvaluationResult.TAG;
                ((JsEvaluationResult) callback.owner.primary).condition.signal();
            } finally {
                ((JsEvaluationResult) callback.owner.primary).lock.unlock();
            }
        } else {
            JsEvaluatorCallback callback = (JsEvaluatorCallback) tertiary;
            String value = (String) secondary;
            // The lock is held around the write and the signal, and released in finally, so a
            // thread waiting on the condition sees the new value once it reacquires the lock.
            JsEvaluationResult result0 = (JsEvaluationResult) callback.owner.primary;
            result0.lock.lock();
            try {
                ((JsEvaluationResult) callback.owner.primary).result = value;
                ((JsEvaluationResult) callback.owner.primary).condition.signal();
            } finally {
                ((JsEvaluationResult) callback.owner.primary).lock.unlock();
            }
        }
    }

    /**
     * Kind 18. A non-empty Set-Cookie header is stored in the static AppLauncher.cookie field and
     * triggers a dispatched MultiTypeHandler of kind 22; a missing or empty header skips both.
     */
    private void handleCookieResponse() {
        Response response = (Response) secondary;
        String cookie = response.header("Set-Cookie");
        if (cookie != null && !cookie.isEmpty()) {
            AppLauncher.cookie = cookie;
            ((AppLauncher) primary).dispatch(new MultiTypeHandler(this, 22));
        }

        Log.i("NetworkManager", "Response headers: " + response.headers().toString());

        try {
            // The response body can be read as a string only once. A body with an error key, or
            // any failure while reading or parsing it, leads to onStopped; otherwise the flow
            // reaches onReady.
            JSONObject json = new JSONObject(response.body().string());
            if (json.has("error")) {
                Log.e("NetworkManager", "JSON Has error key ");
                ((MirrorCallback) tertiary).onStopped();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ((MirrorCallback) tertiary).onStopped();
            return;
        }

        ((MirrorCallback) tertiary).onReady();
    }

    /**
     * Each case returns on its own, so no case falls through into the next.
     */
    @Override
    public void run() {
        Object result = null;
        switch (this.taskKind) {
            // Kind 0: passes the loaded typeface to the font callback kept in the holder; with no
            // callback set, nobody is notified.
            case 0: {
                JsWebViewHolder holder = (JsWebViewHolder) this.secondary;
                Typeface typeface = (Typeface) this.tertiary;
                ResourcesCompat.FontCallback helper = (ResourcesCompat.FontCallback) holder.helper;
                if (helper != null) {
                    helper.onFontRetrieved(typeface);
                }
                return;
            }
            // Kind 1 hands the third slot to the consumer; kind 2 uses it to deliver results on a
            // handler's thread.
            case 1:
                ((Consumer) this.secondary).accept(this.tertiary);
                return;
            // Kind 2 runs the callable on the current thread and turns any exception into a null
            // result.
            case 2: {
                try {
                    result = ((Callable) this.secondary).call();
                } catch (Exception e) {
                    result = null;
                }

                Consumer consumer = (Consumer) this.tertiary;
                ((Handler) this.primary).post(new TaskRunnable(this, consumer, result, 1));
                return;
            }
            case 3: {
                List<Object> operations = (List<Object>) this.secondary;
                // The operation is removed only when it was still in the list, so a
                // repeated run has no effect.
                if (operations.contains(this.tertiary)) {
                    operations.remove(this.tertiary);
                }
                return;
            }
            // Kind 4 only logs, and only when verbose logging is enabled for the FragmentManager
            // tag.
            case 4:
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation " + this.tertiary + "has completed");
                }

                return;
            // Kind 5 blocks on the future. If the wait is interrupted or the computation fails,
            // the default of true is passed on as the background-execution flag.
            case 5: {
                boolean backgroundExecution = true;

                try {
                    backgroundExecution = (Boolean) ((java.util.concurrent.Future) this.primary).get();
                } catch (InterruptedException e) {
                } catch (ExecutionException e) {
                }

                ((EventHandler) this.secondary).handle((WorkGenerationalId) this.tertiary, backgroundExecution);
                return;
            }
            // Kind 6 routes the payload in tertiary to the destination held in primary.
            case 6:
                ((EventRouter) this.secondary).dispatcher.dispatch((EventPayload) this.tertiary, (EventDestination) this.primary);
                return;
            // Kind 7 builds a page whose script evaluates the code in the StringBuilder and
            // returns the result through the named JavaScript interface.
            case 7: {
                JsEvaluatorBuilder builder = new JsEvaluatorBuilder((Context) this.secondary);
                String interfaceName = "evgeniiJsEvaluator";
                String template = "%s.returnResultToJava(eval('try{%s}catch(e){\"%s\"+e}'));";
                String escaped = ((StringBuilder) this.tertiary).toString();
                JsEvaluatorCallback callback = new JsEvaluatorCallback(this);

                // Backslashes are escaped first so the backslashes added by later replacements are
                // not doubled: a'b becomes a\'b, whereas escaping backslashes afterwards would
                // give a\\'b and end the string early. Escaping </ keeps the code from closing the
                // wrapping script tag, and line breaks are escaped because a single-quoted
                // JavaScript string cannot hold raw ones.
                escaped = escaped.replace("\\", "\\\\")
                        .replace("'", "\\'")
                        .replace("</", "<\\/")
                        .replace("\n", "\\n")
                        .replace("\r", "\\r");

                String errorPrefix = "evgeniiJsEvaluatorException";

                // The code runs inside eval within try; a thrown error is turned into the error
                // prefix followed by the error text, so failures also come back as a string, which
                // deliverJsResult recognises by that prefix.
                String script = String.format(template, interfaceName, escaped, errorPrefix);
                // The callback is stored before the page loads, so the returned value has a
                // receiver.
                builder.callback.set(callback);

                // The holder and its WebView are created lazily and cached on the builder, so
                // later evaluations through the same builder reuse them.
                if (builder.holder == null) {
                    JsWebViewHolder createHolder = new JsWebViewHolder(builder.context, builder);
                    builder.holder = createHolder;
                }

                JsWebViewHolder executionHolder = builder.holder;
                executionHolder.getClass();
                try {
                    // The script tag is Base64-encoded into a data URL, so characters in the code
                    // need no URL escaping. UTF-8 is a charset every Java platform must support,
                    // so the catch only satisfies the checked exception.
                    byte[] bytes = ("<script>" + script + "</script>").getBytes("UTF-8");
                    String encodedHtml = Base64.encodeToString(bytes, Base64.DEFAULT);
                    WebView webView = (WebView) executionHolder.helper;
                    webView.loadUrl("data:text/html;charset=utf-8;base64," + encodedHtml);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Kind 8 resolves a discovered service. The finally block removes the name from the
            // listener's resolving set under its lock, so the entry is cleared whether resolution
            // succeeds or fails.
            case 8:
                try {
                    ((JmdnsServiceListener) this.primary).serviceManager.resolveService((javax.jmdns.ServiceEvent) this.secondary);
                } catch (Exception exception) {
                    Logger2.error("JmdnsServiceListener", "Failed resolving service", exception);
                } finally {
                    synchronized (((JmdnsServiceListener) this.primary).lock) {
                        ((JmdnsServiceListener) this.primary).resolving.remove((String) this.tertiary);
                    }
                }
                return;
            // Kind 9 starts multicast DNS discovery once. The started flag makes a repeat call
            // only log, and it stays false after a failed start so a later run can try again.
            case 9: {
                app.jmdns.JmdnsManager manager = (app.jmdns.JmdnsManager) this.primary;
                if (manager.started) {
                    Logger2.debug("JmdnsManager", "Ignoring start, already started.", (Throwable) null);
                } else {
                    JmdnsManager jmdnsManager = (JmdnsManager) manager.discovery;
                    JmdnsServiceInfo deviceInfo = (JmdnsServiceInfo) this.secondary;
                    JmdnsConfig snapshotBuilder = (JmdnsConfig) ((ExplorerManager) deviceInfo).deviceStore;
                    ServerService serviceTypeInfo = (ServerService) this.tertiary;
                    // The device info, snapshot builder and service type are refreshed on every
                    // start, while the listener is created only on the first start and reused
                    // afterwards.
                    jmdnsManager.deviceInfo = deviceInfo;
                    jmdnsManager.snapshotBuilder = snapshotBuilder;
                    jmdnsManager.serviceTypeInfo = serviceTypeInfo;
                    Logger2.debug("JmdnsManager", "Starting JMDNS", (Throwable) null);
                    if (jmdnsManager.serviceListener == null) {
                        Logger2.debug("JmdnsManager", "Fresh start, creating JmdnsServiceListener", (Throwable) null);
                        JmdnsServiceInfo listenerInfo = jmdnsManager.deviceInfo;
                        DiscoveryController config = jmdnsManager.config;
                        app.jmdns.JmdnsManager controller = jmdnsManager.platformInfo;
                        jmdnsManager.serviceListener = new JmdnsServiceListener(config, controller, listenerInfo);
                    }
                    boolean started = false;
                    try {
                        WifiManager.MulticastLock multicastLock = jmdnsManager.multicastLock;
                        // Android drops incoming multicast packets on Wi-Fi unless a multicast
                        // lock is held, so a lock is created and acquired when none is held.
                        if (multicastLock == null || !multicastLock.isHeld()) {
                            WifiManager wifiManager = (WifiManager) jmdnsManager.context.getSystemService("wifi");
                            jmdnsManager.multicastLock = wifiManager.createMulticastLock("WP JMDNS Explorer");
                            jmdnsManager.multicastLock.acquire();
                            Logger2.info("JmdnsManager", "Multicast Lock acquired", (Throwable) null);
                        }

                        String localIp = NetworkUtils.getLocalAddress();
                        InetAddress addr = InetAddress.getByName(localIp);
                        // Binds the discovery instance to the local address reported by
                        // NetworkUtils; the listener and service setup that follow depend on this
                        // instance.
                        jmdnsManager.jmdns = new javax.jmdns.impl.JmDNSImpl(addr, null);
                        jmdnsManager.updateServiceListener();
                        jmdnsManager.createOrResetService(d_2.getDeviceManagerDescription());
                        started = true;
                    } catch (IOException e) {
                        Logger2.warn("JmdnsManager", "Failed to initialize JMDNS", e);
                        jmdnsManager.releaseMulticastLock();
                        Logger2.recordMetric("JMDNS_START_FAILURE", TimerEvent.COUNTER, 1.0);
                    }
                    manager.started = started;
                }

                return;
            }
            // Kind 10 registers the device's services with the string in tertiary. A TException is
            // logged with the device UUID and swallowed.
            case 10:
                try {
                    ((DeviceManager) this.primary).registerEndpoint(((AppInfo2) this.secondary).device, ((AppInfo2) this.secondary).services, (String) this.tertiary);
                } catch (TException e) {
                    Logger2.warn("DeviceManagerService", "Exception when adding services from device :" + d_2.getFormattedDeviceUuid(((AppInfo2) this.secondary).device), e);
                }
                return;
            // Kind 11 routes an incoming connection to a local service and bridges the two
            // transports, or closes them on failure.
            case 11: {
                TTransport sourceTransport = (TTransport) this.secondary;
                // The timer is named from the transport; it is stopped after a successful bridge
                // and removed on each failure path.
                String timerPrefix = ServiceRouter.timerName("SERVER_CONNECTION_SETUP_TIME_", sourceTransport);
                TTransport serviceTransport = null;
                try {
                    TTransport transport = (TTransport) this.secondary;
                    // Only a HeaderTransport carries the device, service and connection headers
                    // needed for routing; any other transport is rejected and closed by the outer
                    // catch.
                    if (!(transport instanceof HeaderTransport)) {
                        throw new TTransportException("Wrong TTransport returned from server.  Does not implement TWhisperLinkTransport.");
                    }

                    HeaderTransport headerTransport = (HeaderTransport) transport;
                    ((ServiceRouter) this.primary).registrar.handleDeviceFromConnection(headerTransport.assembleDevice(), headerTransport.serviceHash);
                    String serviceId = headerTransport.service.sid;
                    TaskExecutor executor = ((ServiceRouter) this.primary).executor;
                    int threadCount;
                    // The active thread count is read under the executor's monitor and is used
                    // only in the debug line.
                    synchronized (executor) {
                        threadCount = executor.activeThreads.get();
                    }
                    Logger2.debug(((ServiceRouter) this.primary).logTag, String.format("Forwarding connection to Service: %s from Device: %s Connection Id: %s Channel: %s Threads: %d", serviceId, headerTransport.localDevice.uuid, headerTransport.connectionId, headerTransport.channel, threadCount), (Throwable) null);
                    // resolveServiceInfo sets a response code before throwing when a check fails,
                    // and the outer catch then closes both transports.
                    Description description = this.resolveServiceInfo(serviceId, headerTransport);

                    // Traced: a non-callback service whose first attempt fails with a not-open
                    // error is deregistered, and the loop tries once more with a budget of 1. If
                    // that attempt also fails, the budget is 0 and the check after the loop
                    // throws. A callback service sets callbackInitialised and ends after one pass.
                    int retryBudget = 2;
                    boolean callbackInitialised = false;
                    boolean connected = false;
                    TTransport associatedTransport = null;
                    // Callback services get a single attempt; other services are retried after being deregistered.
                    while (retryBudget > 0 && !callbackInitialised) {
                        --retryBudget;
                        int usesCallbacks = description.flags;
                        if (d_2.isCallback(description)) {
                            serviceTransport = this.getTransportFromCallback(headerTransport, serviceId, usesCallbacks);
                            callbackInitialised = true;
                        } else {
                            serviceTransport = this.startServiceAndGetTransport(headerTransport, serviceId, usesCallbacks);
                            // The associated service transport is looked up only when the client
                            // brought an associated transport of its own.
                            if (headerTransport.associatedTransport != null) {
                                associatedTransport = ((ServiceRouter) this.primary).registrar.getInternalTransport(serviceId);
                            }
                        }

                        try {
                            // Response headers are written only after both relay directions have
                            // been handed to the executor.
                            this.bridgeConnection(headerTransport, serviceTransport, associatedTransport);
                            headerTransport.writeResponseHeaders();
                            ConnectionCounter.releaseCounter(this.tertiary);
                            Logger2.recordMetric(timerPrefix, TimerEvent.STOP_TIMER, 0.0);
                            connected = true;
                            break;
                        } catch (ConnectionException connectionError) {
                            ConnectionCounter.releaseCounter(this.tertiary);
                            Logger2.recordMetric(String.format("%s%s_%s", "ROUTER_WPTE_ERROR_CODE_",
                                    Integer.valueOf(connectionError.getType()), ((ServiceRouter) this.primary).routerName), TimerEvent.COUNTER, 1.0);
                            ConnectionCounter.releaseCounter(this.tertiary);
                            Logger2.recordMetric(timerPrefix, TimerEvent.REMOVE_TIMER, 0.0);
                            // Error type 1002 maps to 503 and any other type to 500; the pool-full
                            // error 1001 thrown by bridgeConnection therefore gives 500.
                            if (connectionError.getType() != 1002) {
                                headerTransport.responseCode = 500;
                            } else {
                                headerTransport.responseCode = 503;
                            }
                            throw connectionError;
                        } catch (TTransportException transportError) {
                            ConnectionCounter.releaseCounter(this.tertiary);
                            Logger2.recordMetric(timerPrefix, TimerEvent.REMOVE_TIMER, 0.0);
                            // Type 1 is Thrift's NOT_OPEN. Only this case deregisters the service
                            // and lets the loop retry; any other transport error sets 500 and is
                            // rethrown.
                            if (transportError.getType() == 1) {
                                Logger2.debug(((ServiceRouter) this.primary).logTag, "Unable to connect to service, deregistering: " + description, (Throwable) null);
                                if (d_2.isCallback(description)) {
                                    ConnectionCounter.releaseCounter(this.tertiary);
                                    Logger2.recordMetric(String.format("%s%s_%s", "ROUTER_TTE_ERROR_CODE_",
                                            "CALLBACK_NOT_PRESENT", ((ServiceRouter) this.primary).routerName), TimerEvent.COUNTER, 1.0);
                                    ((ServiceRouter) this.primary).registrar.removeService(description.sid);
                                } else {
                                    ConnectionCounter.releaseCounter(this.tertiary);
                                    Logger2.recordMetric(String.format("%s%s_%s", "ROUTER_TTE_ERROR_CODE_",
                                            "SERVICE_NOT_PRESENT", ((ServiceRouter) this.primary).routerName), TimerEvent.COUNTER, 1.0);
                                    ((ServiceRouter) this.primary).registrar.deregisterService(description);
                                }

                            } else {
                                ConnectionCounter.releaseCounter(this.tertiary);
                                Logger2.recordMetric(String.format("%s%s_%s", "ROUTER_TTE_ERROR_CODE_",
                                        Integer.valueOf(transportError.getType()), ((ServiceRouter) this.primary).routerName), TimerEvent.COUNTER, 1.0);
                                headerTransport.responseCode = 500;
                                throw transportError;
                            }
                        }
                    }

                    // Reached when the loop ended without a successful bridge, either because the
                    // budget ran out or after the single callback attempt.
                    if (!connected && (retryBudget == 0 || callbackInitialised)) {
                        headerTransport.responseCode = 500;
                        throw new TTransportException("Can't connect to the service after retry, sid=" + serviceId);
                    }
                } catch (Exception e) {
                    Logger2.debug(((ServiceRouter) this.primary).logTag, "Connection received but execution failed", e);
                    if (serviceTransport != null) {
                        serviceTransport.close();
                    }

                    if (sourceTransport != null) {
                        sourceTransport.close();
                    }
                } finally {
                    ConnectionCounter.releaseCounter(this.tertiary);
                }
                return;
            }
            // Kind 12 reports a fixed metric event and also records the metric name through
            // TextMetricsHelper.
            case 12: {
                MetricsReporter reporter = (MetricsReporter) this.secondary;
                MetricName name = MetricKeys.metricName;
                reporter.report(MetricEvent.create(24, 4, name));
                TextMetricsHelper.record(name);
                return;
            }

            case 13:
                deliverJsResult();
                return;

            case 14:
                if ((View) this.tertiary != null) {
                    this.primary.getClass();
                }

                return;
            case 15:
                attachViewToFrame();
                return;
            case 16:
                delayReportRetry();
                return;
            case 17:
                loadWebViewData();
                return;
            case 18:
                handleCookieResponse();
                return;
            // Any kind not listed above is routed to executeOnDispatcher.
            default:
                executeOnDispatcher();
        }
    }

    /**
     * Relays traffic between the external client and the local service transport, starting one
     * relay task for each direction.
     */
    public final void bridgeConnection(HeaderTransport client, TTransport service, TTransport associatedService) throws TTransportException {
        if (service instanceof HeaderTransport) {
            HeaderTransport transport = (HeaderTransport) service;
            // A server-side header transport takes over the client's service id, device identity,
            // keys, token and connection fields so the service sees the same caller; the protocol
            // is reset to null. A non-server transport keeps its own headers, and only a warning
            // is logged.
            if (transport.server) {
                transport.service.sid = client.service.sid;
                transport.localDevice.uuid = client.localDevice.uuid;
                transport.localDevice.friendlyName = client.localDevice.friendlyName;
                transport.localDevice.setDeviceType(client.localDevice.deviceType);
                transport.localDevice.setExtProtocolVersion(client.localDevice.extProtocolVersion);
                transport.cliAppId = client.cliAppId;
                transport.channel = client.channel;
                transport.serviceFlags = client.serviceFlags;
                transport.protocolName = client.protocolName;
                transport.protocol = null;
                transport.connectionId = client.connectionId;
                transport.connectionVersion = client.connectionVersion;
                transport.connectionMetadata = client.connectionMetadata;
                transport.serviceHash = client.serviceHash;
                transport.accountHint = client.accountHint;
                transport.deviceTypeHint = client.deviceTypeHint;
                transport.localPublicKey = client.localPublicKey;
                transport.remotePublicKey = client.remotePublicKey;
                transport.token = client.token;
                transport.directAppConnInfo = client.directAppConnInfo;
                transport.directAppConn = client.directAppConn;
                Logger2.info("TWhisperLinkTransport", "isAuthenticationFeatureTransport - transport:" + transport, (Throwable) null);
            } else {
                Logger2.warn("TWhisperLinkTransport", "Attempting to change header values incorrectly.", (Throwable) null);
            }
        }

        // The service transport is opened before any relay task is created that uses it.
        service.open();
        if (service instanceof HeaderTransport && client.directAppConn) {
            HeaderTransport headerService = (HeaderTransport) service;

            String appConnInfo = headerService.directAppConnInfo;

            // The header map is created only when needed, sized for the single entry added here.
            if (client.headers == null) {
                client.headers = new HashMap<>(1);
            }

            client.headers.put("x-amzn-app-conn-info", appConnInfo);
        }

        try {
            TaskExecutor executor = ((ServiceRouter) this.primary).executor;
            // Each relay is named with the connection id and a direction prefix.
            executor.executeNamed(
                    new ConnectionRelay(client, service, "External->Service Connection Id: " + client.connectionId),
                    "Ext-Svc:" + client.connectionId);
            executor = ((ServiceRouter) this.primary).executor;
            executor.executeNamed(
                    new ConnectionRelay(service, client, "Service->External Connection Id: " + client.connectionId),
                    "Svc-Ext:" + client.connectionId);
            // The associated pair is relayed in one direction only, from the client's associated
            // transport to the associated service.
            if (associatedService != null && null != client.associatedTransport) {
                associatedService.open();
                executor = ((ServiceRouter) this.primary).executor;
                executor.executeNamed(
                        new ConnectionRelay(client.associatedTransport, associatedService, "External(Associated)->Service"),
                        "Assoc-Svc:" + client.connectionId);
            }

        } catch (RejectedExecutionException e) {
            Logger2.warn(((ServiceRouter) this.primary).logTag, "Transport bridge thread pool full. Connection Id: \" + client.getConnectionIdentifier() + \" Cannot execute connection :" + e.getMessage(), (Throwable) null);
            throw new ConnectionException(1001);
        }
    }

    /**
     * Used for callback services, which cannot be launched on demand. When no running transport is
     * registered, the stale registration is removed and the caller receives 404.
     */
    public final TTransport getTransportFromCallback(HeaderTransport client, String sid, int flags) throws TTransportException {
        TTransport transport = ((ServiceRouter) this.primary).registrar.getInternalTransport(sid);
        if (transport == null) {
            ((ServiceRouter) this.primary).registrar.removeService(sid);
            client.responseCode = 404;
            throw new TTransportException(ConnectionCounter.concat("No running callback found for connection, sid=", sid));
        } else {
            return transport;
        }
    }

    /**
     * Launches a predefined service if needed and waits for it, then returns its internal
     * transport. Unknown, system and callback ids skip the launch and go straight to the lookup,
     * which gives 404 when nothing is running.
     */
    public final TTransport startServiceAndGetTransport(HeaderTransport client, String sid, int flags) throws InterruptedException, TTransportException {
        RegistrarService registrarService = ((ServiceRouter) this.primary).registrar;
        long timeout = ServiceRouter.LAUNCH_TIMEOUT_MS;
        ServiceHolder holder = (ServiceHolder) registrarService.predefinedServices.get(sid);
        boolean systemService = registrarService.systemServices.containsKey(sid);
        if (holder == null) {
            if (!systemService && !d_2.isCallback(sid)) {
                Logger2.warn("RegistrarService", "Expected startAndWait to launch a service, service not found for: " + sid, (Throwable) null);
            }
        } else if (!systemService && !d_2.isCallback(sid)) {
            // Holding the holder's monitor serialises starts for the same id and is required for
            // the wait below, which releases the monitor while sleeping.
            synchronized (holder) {
                if (registrarService.serviceHandlers.containsKey(sid)) {
                    Logger2.info("RegistrarService", sid + " is already running. Not starting it again.", (Throwable) null);
                } else {
                    synchronized (registrarService.activeServiceIds) {
                        // Adding the id claims the launch, so only the first starter launches and
                        // later ones just wait for the handler to appear.
                        if (!registrarService.activeServiceIds.add(sid)) {
                            Logger2.info("RegistrarService", sid + " is already being started. Waiting for it to start.", (Throwable) null);
                        } else {
                            ((ServiceDescription) holder).launch();
                        }
                    }
                    Logger2.flush();

                    try {
                        long startTime = System.currentTimeMillis();
                        Logger2.recordMetric("SERVICE_LAUNCH_TIME_" + sid, TimerEvent.START_TIMER, 0.0);

                        long remaining = timeout;
                        // Each wake subtracts the real elapsed time. With a 5000 ms timeout and a
                        // wake after 2000 ms with no handler, 3000 ms remain and the wait repeats.
                        // If the clock moves backwards, elapsed is negative, remaining exceeds the
                        // timeout and the loop stops.
                        while (remaining > 0L && remaining <= timeout && !registrarService.serviceHandlers.containsKey(sid)) {
                            Logger2.info("RegistrarService", "Waiting on service " + sid + " to launch", (Throwable) null);
                            holder.wait(remaining);
                            long now = System.currentTimeMillis();
                            long elapsed = now - startTime;
                            remaining -= elapsed;
                            Logger2.info("RegistrarService", "diff=" + elapsed + ", remaining timeout=" + remaining, (Throwable) null);
                            startTime = now;
                        }

                        if (!registrarService.serviceHandlers.containsKey(sid)) {
                            Logger2.recordMetric("SERVICE_LAUNCH_TIME_" + sid, TimerEvent.REMOVE_TIMER, 0.0);
                            Logger2.recordMetric("SERVICE_LAUNCH_TIMED_OUT_" + sid, TimerEvent.COUNTER, 1.0);
                            Logger2.warn("RegistrarService", sid + " timed out trying to launch.", (Throwable) null);
                            throw new TTransportException(sid + " timed out trying to launch.");
                        }

                        Logger2.recordMetric("SERVICE_LAUNCH_TIME_" + sid, TimerEvent.STOP_TIMER, 0.0);
                        Logger2.info("RegistrarService", sid + " successfully launched, continuing", (Throwable) null);
                    } finally {
                        synchronized (registrarService.activeServiceIds) {
                            registrarService.activeServiceIds.remove(sid);
                        }
                    }
                    Logger2.info("RegistrarService", "Service " + sid + " has launched, continuing to process connection", (Throwable) null);
                }
            }
        } else {
            Logger2.warn("RegistrarService", "Bad SID found attempting to start system service: " + sid, (Throwable) null);
        }

        TTransport transport = ((ServiceRouter) this.primary).registrar.getInternalTransport(sid);
        if (transport == null) {
            Logger2.error(((ServiceRouter) this.primary).logTag, "Service is null: " + sid, (Throwable) null);
            client.responseCode = 404;
            throw new TTransportException(ConnectionCounter.concat("No running service found for connection, sid=", sid));
        } else {
            return transport;
        }
    }

    /**
     * Looks up the service described for the local device; when none is found, a placeholder with
     * sid SERVICE_UNKNOWN is checked instead. The checks run in order, and the first that fails
     * decides the response code.
     */
    public final Description resolveServiceInfo(String serviceId, HeaderTransport transport) throws TTransportException {
        Description description = ((ServiceRouter) this.primary).registrar.deviceStore.findDescription(d_2.getLocalDeviceUuid(), serviceId);
        if (description == null) {
            description = new Description();
            description.sid = "SERVICE_UNKNOWN";
        }

        String deviceUuid = transport.localDevice.uuid;
        boolean symmetricDiscovery = c_2.hasFlag(description.flags, ServiceFlag.SYMMETRIC_DISCOVERY);
        Logger2.info(((ServiceRouter) this.primary).logTag, "Service: " + description.sid + " requires symmetric discovery=" + symmetricDiscovery, (Throwable) null);
        // A service that needs symmetric discovery accepts only callers whose device is already
        // known; otherwise the response is 505.
        if (symmetricDiscovery && d_2.getDevice(deviceUuid) == null) {
            transport.responseCode = 505;
            throw new TTransportException(ConnectionCounter.concat("Incoming connection is from unknown device=", deviceUuid));
        } else if (c_2.hasFlag(description.accessLevel, ChannelPermission.FORBID_REMOTE)) {
            transport.responseCode = 404;
            throw new TTransportException(ConnectionCounter.concat("Local service ", serviceId, " can't be executed from remote device!"));
        } else if (c_2.hasFlag(description.security, EncryptionType.EXTERNAL_ENCRYPTION) != ((ServiceRouter) this.primary).secure) {
            transport.responseCode = 404;
            throw new TTransportException("This service requires a secure connection.");
        } else if (transport.directAppConn && !c_2.hasFlag(description.flags, ServiceFlag.DIRECT_APP_CONNECTION)) {
            transport.responseCode = 506;
            throw new TTransportException("Service does not allow direct application connection");
        } else {
            return description;
        }
    }
}
