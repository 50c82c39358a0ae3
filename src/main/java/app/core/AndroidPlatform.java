/*
 * Brings the Android side of the platform up and down and fills the route table from enabled
 * channels. start2 opens the auth database if it is not ready, starts a fresh handler thread,
 * registers network and time receivers on it, then loads service descriptions into the registrar
 * and queues the hash database open on a worker. stop closes the auth database, unregisters both
 * receivers, quits the thread and queues the hash database close. Both look up the
 * DatabaseProvider in the services map, so that entry must be present first, and start2 also needs
 * serviceList assigned because the constructor leaves it null.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.appcompat.widget.w3_2;

import app.transport.Channel2;
import app.transport.ChannelFactory;

import hash.HashDatabaseHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import logging.Logger2;


import app.device.ChannelPermission;
import app.device.Description;
import app.device.Device2;
import app.device.RouteInfo;

import org.apache.thrift.transport.TTransportException;

import providers.DatabaseProvider;
import providers.ProviderPlugin;

import receivers.TimeChangeReceiver;

import app.registrar.DiscoveryTask;
import app.registrar.RegistrarService;
import app.registrar.RegisteredService;
import app.registrar.ServiceHolder;

import device.auth.AuthDataStorage;
import device.auth.ServiceDescription;

import app.glide.ThreadUtils;

public final class AndroidPlatform implements Platform {
	/**
	 * Keyed by platform type; start2 and stop dereference the DatabaseProvider entry without a
	 * null check, so it must be present.
	 */
	public HashMap<Class<? extends Platform>, Platform> services;
	public DatabaseProvider databaseHelper;
	public Context context;
	/**
	 * Null whenever no receiver is registered; start2 creates one only while this is null, and
	 * stop clears it after unregistering.
	 */
	public NetworkStateReceiver networkListener;
	/**
	 * Runs on handlerThread's looper; both receivers are registered with it, so their callbacks
	 * and posted updates run on that thread.
	 */
	public Handler handler;
	public HandlerThread handlerThread;
	public TimeChangeReceiver timeChangeListener;
	public HashDatabaseHelper hashDatabase;
	/**
	 * Receives, in addRoutes, one default route per enabled channel that has one, keyed by channel
	 * id.
	 */
	public Device2 routeTable;
	public w3_2 serviceList;

	public AndroidPlatform() {
		this.serviceList = null;
	}

	/**
	 * Never throws: null input is logged at debug level and skipped, and any exception from the
	 * context, such as for a receiver that was not registered, is logged as a warning.
	 */
	public static void unregisterReceiver(final Context context, final BroadcastReceiver broadcastReceiver) {
		if (context == null || broadcastReceiver == null) {
			Logger2.debug("GenericAndroidPlatform",
					"Fail to deregister receiver due to invalid input, context=" + context + ", receiver="
							+ broadcastReceiver, null);
			return;
		}
		try {
			context.unregisterReceiver(broadcastReceiver);
		} catch (Exception t) {
			Logger2.warn("GenericAndroidPlatform", "Could not deregister receiver", t);
		}
	}

	public void start2() {
		Logger2.debug("GenericAndroidPlatform", "Starting.", null);
		final DatabaseProvider databaseHelper = (DatabaseProvider) this.services.get((Class) DatabaseProvider.class);
		boolean ready;
		// The ready flag is read under the helper's monitor, the same one stop holds while closing
		// the database and clearing the flag; the open call itself runs after the lock is
		// released.
		synchronized (databaseHelper.helper) {
			ready = AuthDataStorage.ready;
		}
		if (!ready) {
			databaseHelper.helper.openDatabase();
		}
		// Without a context no thread or receivers are set up, but the service loading below still
		// runs.
		if (this.context != null) {
			// A thread left from an earlier start is quit and dropped before a new one is made, so
			// only one handler thread is kept.
			if (this.handlerThread != null) {
				this.handlerThread.quit();
				this.handlerThread.interrupt();
				this.handlerThread = null;
			}
			this.handlerThread = new HandlerThread("GenericAndroidPlatform");
			this.handlerThread.start();
			this.handler = new Handler(this.handlerThread.getLooper());
			Logger2.debug("GenericAndroidPlatform",
					"Seting up network state change listener, listner=" + this.networkListener, null);
			if (this.networkListener == null) {
				this.networkListener = new NetworkStateReceiver(this.context, this.handler);
				try {
					Logger2.info("GenericAndroidPlatform",
							"Registering network state change listener, listener=" + this.networkListener, null);
					final IntentFilter intentFilter = new IntentFilter();
					intentFilter.addAction("com.amazon.whisperplay.intent.mobile");
					intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
					// Passing the handler makes the system deliver these broadcasts on the handler
					// thread instead of the main thread.
					this.context.registerReceiver((BroadcastReceiver) this.networkListener, intentFilter, (String) null,
							this.handler);
				} catch (Exception ex) {
					// The field is reset on failure so a later start2 tries registration again
					// rather than treating the listener as present.
					this.networkListener = null;
					throw new RuntimeException("Starting NetworkStateChangeListener failed", ex);
				}
			}
			
			final Handler handler = this.handler;
			if (this.timeChangeListener == null) {
				this.timeChangeListener = new TimeChangeReceiver(0);
				try {
					final TimeChangeReceiver timeChangeListener = this.timeChangeListener;
					final Context context = this.context;
					final IntentFilter intentFilter2 = new IntentFilter();
					intentFilter2.addAction("android.intent.action.TIME_SET");
					intentFilter2.addAction("android.intent.action.TIMEZONE_CHANGED");
					context.registerReceiver(timeChangeListener, intentFilter2, (String) null, handler);
				} catch (Exception ex2) {
					this.timeChangeListener = null;
					throw new RuntimeException("Starting timeChangeListener failed");
				}
			}
		}
		
		final RegistrarService testRegistrarService = TransportRegistry.getInstance().getRegistrar();
		final List<ServiceHolder> systemServices = (List<ServiceHolder>) this.serviceList.d;
		final List<ServiceHolder> predefinedServices = (List<ServiceHolder>) this.serviceList.c;
		// Two passes follow: entries of the first list are only cached by sid, while entries of
		// the second are checked, compared with what is registered and, if new or changed, stored
		// and collected for announcement.
		for (final ServiceHolder serviceHolder : systemServices) {
			if (serviceHolder != null) {
				// Each entry is cast to ServiceDescription, so every non-null holder in either
				// list must be one.
				final ServiceDescription serviceDescription = (ServiceDescription) serviceHolder;
				final Description thrift = serviceDescription.toThrift();
				testRegistrarService.descriptionCache.put(thrift.sid, serviceHolder);
			}
		}
		final ArrayList<Description> services = new ArrayList<Description>();
		for (final ServiceHolder serviceHolder2 : predefinedServices) {
			final ServiceDescription serviceDescription2 = (ServiceDescription) serviceHolder2;
			final Description thrift2 = serviceDescription2.toThrift();
			final String sid = thrift2.sid;
			// Used as a boolean: 1 keeps the entry, 0 drops it with a warning.
			int validateDescription = 1;
			// A service passing the c_2.hasFlag check against PROVIDER_ONLY is skipped when no
			// ProviderPlugin is found.
			if (com.bumptech.glide.c_2.hasFlag(serviceDescription2.toThrift().accessLevel, ChannelPermission.PROVIDER_ONLY)
					&& TransportRegistry.getInstance().getService(ProviderPlugin.class) == null) {
				validateDescription = 0;
			}
			final String packageName = serviceDescription2.packageName;
			if (validateDescription == 0) {
				Logger2.warn("RegistrarService",
						String.format("Ignoring invalid service %s from package %s", new Object[] { sid, packageName }), null);
			} else {
				final RegisteredService serviceEntry = (RegisteredService) testRegistrarService.serviceHandlers.get(sid);
				// An entry already registered under this sid with a deeply equal description is
				// left as is, so reinstalling an unchanged package adds nothing to the
				// announcement.
				if (serviceEntry != null && serviceEntry.description.deepEquals(thrift2)) {
					Logger2.debug("RegistrarService", "Re-installing with no change, ignore, sid=" + sid, null);
				} else {
					Logger2.info("RegistrarService",
							String.format("Adding startable service %s from package %s", new Object[] { sid, packageName }), null);
					// A new or changed entry replaces any holder under the same sid and is
					// recorded against the local device.
					testRegistrarService.predefinedServices.put(sid, serviceHolder2);
					final Device2 device = com.bumptech.glide.d_2.getLocalDevice();
					testRegistrarService.deviceStore.add(thrift2, device);
					services.add(thrift2);
				}
			}
		}
		Logger2.debug("RegistrarService", "services added for announcement=" + services.size(), null);
		// A re-announcement runs on a worker only when something was added and the verifier
		// reports a conflict; with an empty list the verifier is not consulted.
		if (!services.isEmpty() && testRegistrarService.verifier.hasConflict(services)) {
			ThreadUtils.runOnWorker(new DiscoveryTask(1, testRegistrarService, false), "RegistrarService_reAnnounce");
		}
		// Mode 0 opens the hash database on a worker, so start2 returns before that finishes.
		ThreadUtils.runOnWorker(new HashServiceTask(this, 0), "GenericAndroidPlatform_hashStart");
		Logger2.debug("GenericAndroidPlatform", "Started.", null);
	}

	public void stop() {
		final DatabaseProvider databaseHelper = (DatabaseProvider) this.services.get((Class) DatabaseProvider.class);
		final SQLiteOpenHelper helper = databaseHelper.helper;
		// The static handle and ready flag are cleared under the lock even when close throws, so
		// the next start2 reopens the database.
		synchronized (helper) {
			try {
				helper.close();
			} catch (Exception ex) {
				Logger2.error("AuthDataStorageProviderImpl", "Unable to close database!", ex);
			}
			AuthDataStorage.database = null;
			AuthDataStorage.ready = false;
		}
		Logger2.debug("GenericAndroidPlatform", "Stopping.", null);
		// Mirrors start2: receivers and the thread exist only when a context was set.
		if (this.context != null) {
			Logger2.info("GenericAndroidPlatform", "Tearing down network state change listener, listner=" + this.networkListener, null);
			if (this.networkListener != null) {
				unregisterReceiver(this.context, (BroadcastReceiver) this.networkListener);
				this.networkListener = null;
			}
			Logger2.info("GenericAndroidPlatform", "Tearing down time change listener", null);
			if (this.timeChangeListener != null) {
				unregisterReceiver(this.context, (BroadcastReceiver) this.timeChangeListener);
				this.timeChangeListener = null;
			}
			if (this.handlerThread != null) {
				// quit stops the looper and drops pending messages; interrupt also wakes the
				// thread if it is blocked in an interruptible call.
				this.handlerThread.quit();
				this.handlerThread.interrupt();
				this.handlerThread = null;
			}
		}

		ThreadUtils.runOnWorker(new HashServiceTask(this, 1), "GenericAndroidPlatform_hashStop");
		Logger2.debug("GenericAndroidPlatform", "Stopped.", null);
	}

	public void addRoutes() {
		final ChannelFactory[] channels = this.getAllAvailableChannels();
		if (channels == null) {
			return;
		}
		// Each enabled channel contributes its default route, if any, under its own id; a
		// TTransportException from one channel is logged and the remaining channels are still
		// processed.
		for (final ChannelFactory channelFactory : channels) {
			if (channelFactory.isEnabled()) {
				try {
					if (false) {
						throw (TTransportException) null;
					}
					final RouteInfo routeInfo = channelFactory.getDefaultRoute();
					if (routeInfo != null) {
						this.routeTable.putRoute(routeInfo, channelFactory.getChannelId());
					}
				} catch (TTransportException ex) {
					Logger2.warn("GenericAndroidPlatform",
							"Couldn't add route for channel: " + channelFactory.getChannelId() + ". Reason :" + ex.getMessage(), null);
				}
			}
		}
	}

	// Returns the available external channels, or null (after logging) when there are none.
	private ChannelFactory[] getAllAvailableChannels() {
		final Collection<ChannelFactory> values = TransportRegistry.getInstance().channelFactories.values();
		ArrayList<ChannelFactory> list;
		// An empty registry yields null and a registry with no enabled channel yields an empty
		// array; both end in the logged null return below.
		if (values.size() > 0) {
			list = new ArrayList<ChannelFactory>(values.size());
			for (final ChannelFactory channel2 : values) {
				if (channel2.isEnabled()) {
					list.add(channel2);
				}
			}
		} else {
			list = null;
		}
		ChannelFactory[] array;
		if (list == null) {
			array = null;
		} else {
			array = new ChannelFactory[list.size()];
			list.toArray(array);
		}
		if (array != null) {
			if (array.length != 0) {
				return array;
			}
		}
		Logger2.error("GenericAndroidPlatform", "No external channel is available", null);
		return null;
	}
}
