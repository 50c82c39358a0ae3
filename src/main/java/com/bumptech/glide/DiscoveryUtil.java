/*
 * Static helpers for device discovery bring a remote device's service list in line with what is
 * already known, and report the differences through a callback. The service list comes either from
 * the hashservices table (applyHashedServices) or from the device itself over a Thrift connection
 * (exchangeServices). Both paths call deviceFound and then serviceLost or serviceFound on the
 * jmdnsServiceInfo argument, which must be an ExplorerManager or the cast throws
 * ClassCastException. handleDevicesLost reports devices lost for the active discovery channel.
 * Other helpers edit Device2 and RouteInfo objects in place, read and write little-endian
 * integers, and deflate or inflate byte data.
 */
package com.bumptech.glide;

import android.database.Cursor;
import android.view.View;

import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.core.util.Pools;

import kotlin.jvm.internal.Intrinsics;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.common.util.concurrent.AbstractFuture;

import app.core.PlatformHolder;
import app.core.TransportRegistry;

import app.device.AppInfo2;
import app.device.ClientService;
import app.device.Description;
import app.device.Device2;
import app.device.Dictionary;
import app.device.ExtendedInfo;
import app.device.RouteInfo;
import app.device.ServerService;

import app.registrar.DiscoveryController;
import app.registrar.JmdnsConfig;
import app.registrar.JmdnsServiceInfo;
import app.registrar.RegisteredService;

import hash.HashDatabaseHelper;

import logging.Logger2;

import work.model.EventDestination;

import app.glide.ConnectionConfig;
import app.glide.ThriftCodec;
import app.glide.ThriftConnection;

import kotlinx.coroutines.internal.Symbol;

import util.ThriftHelper;


import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import org.apache.thrift.TException;

public abstract class DiscoveryUtil
{
    /**
     * Abstract hooks, each taking a future, an expected value and an update and returning a
     * boolean; subclasses supply all behaviour.
     */
    public abstract boolean e( AbstractFuture future, Object expect, Object update );
    public abstract boolean d( AbstractFuture future, Object expect, Object update );
    public abstract boolean c( AbstractFuture future, Object expect, Object update );
    public abstract void v( Object waiter, Object next );
    public abstract void w( Object waiter, Thread thread );

    /**
     * A zero-length array cannot be changed, so this one instance can be shared by every caller
     * that needs an empty result.
     */
    public static final RegisteredService[] EMPTY_SERVICES = new RegisteredService[0];
    /**
     * Final but assigned in the static block below; threadSafePool hands this same instance to
     * every EventDestination it builds.
     */
    public static final com.bumptech.glide.manager.TTransportManager EMPTY_RESETTER;

    /**
     * A named marker object compared by reference; its name only shows when it is printed.
     */
    public static final Symbol NO_DECISION = new Symbol( "NO_DECISION" );

    public DiscoveryUtil()
    {
    }

    /**
     * The int and Object constructors ignore their argument and behave like the no-argument one.
     */
    public DiscoveryUtil( int i )
    {
    }

    public DiscoveryUtil( Object o )
    {
    }

    /**
     * Reads exactly two bytes, low byte first, so bytes 0x34, 0x12 give 0x1234 = 4660; the result
     * is always 0 to 65535, and a stream that ends early throws IllegalStateException from
     * readFully.
     */
    public static int readUnsignedShortLE( InputStream input ) throws IOException
    {
        return ( int )readUnsignedLE( input, 2 );
    }

    /**
     * Runs once at class load, before any call to threadSafePool can read EMPTY_RESETTER.
     */
    static
    {
        EMPTY_RESETTER = new com.bumptech.glide.manager.TTransportManager( 2 );
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
    {
        // The cast to T is unchecked and erased, so no cast happens at run time and checked
        // exceptions pass through as they are; the RuntimeException return type lets callers write
        // throw rethrow(...) so the compiler sees that the branch ends.
        throw ( T )thrown;
    }

    /**
     * Looks up the service list stored under the given hash. If nothing usable is stored it
     * returns null and makes no callbacks. If the stored list equals the device's known list, the
     * work goes to announceKnownServices. Otherwise it calls q for known services that are gone
     * and p for every stored one.
     */
    public static AppInfo2 applyHashedServices(
        final Device2 device,
        final String hash,
        final JmdnsConfig jmdnsConfig,
        final JmdnsServiceInfo jmdnsServiceInfo,
        final DiscoveryController discoveryController,
        final boolean forceUpdate) {
      // Every throwable from the body, checked or not, is rethrown unchanged through rethrow, so
      // this method declares no exceptions.
      try {
        List services;
        // A null or empty hash skips the database entirely and leads to the null return below.
        if (com.facebook.appevents.AppChecks.isNullOrEmpty(hash)) {
            services = Collections.emptyList();
        }
        else {
            final TransportRegistry registry = TransportRegistry.getInstance();
            if (registry != null) {
                final HashDatabaseHelper provider = ((PlatformHolder)registry.getService(PlatformHolder.class)).platform.hashDatabase;
                if (provider != null) {
                    Cursor cursor = null;
                    try {
                        // Only the first matching row is read, and column 1 of
                        // HashDatabaseHelper.COLUMNS is taken as the serialized service list.
                        cursor = provider.database.query("hashservices", HashDatabaseHelper.COLUMNS, "hash=?", new String[] { hash }, null, null, null);
                        // Stays empty when no row matches or the row's blob is null or empty.
                        services = Collections.EMPTY_LIST;
                        if (cursor != null && cursor.moveToFirst()) {
                            final byte[] blob = cursor.getBlob(1);
                            if (blob != null && blob.length != 0) {
                                try {
                                    services = ThriftCodec.deserializeList(blob);
                                }
                                catch (TException ex) {
                                    Logger2.error("AndroidHashServicesProvider", "Failed to de-serialize services hash data", ex);
                                    // A blob that cannot be decoded is deleted, so later lookups
                                    // for this hash find no row instead of failing again; services
                                    // stays empty for this call.
                                    provider.removeHash(hash);
                                }
                            }
                        }
                    }
                    catch (Exception ex) {
                        // Any other failure, including one thrown by removeHash inside the catch
                        // above, ends in an empty list rather than an exception.
                        Logger2.error("AndroidHashServicesProvider", "Fail to query database", ex);
                        services = Collections.EMPTY_LIST;
                    }
                    finally {
                        // The cursor is closed on every path, including after a decode or query
                        // failure.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // Guards against deserializeList returning null, so the isEmpty check below
                    // cannot throw.
                    if (services == null) {
                        services = Collections.emptyList();
                    }
                }
                else {
                    services = Collections.emptyList();
                }
            }
            else {
                services = Collections.emptyList();
            }
        }
        // Callers get null both for a hash that was never stored and for a failed lookup; only the
        // log tells the two apart.
        if (services.isEmpty()) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Service hash not present in database for Device: ");
            sb.append(d_2.getFormattedDeviceUuid(device));
            Logger2.warn("DiscoveryUtil", sb.toString(), null);
            return null;
        }
        // The list from getServices is sorted in place, because List.equals compares by position:
        // known [B, A] matches stored [A, B] only after sorting, provided the stored list was
        // saved in SERVICE_COMPARATOR order.
        List knownServices = jmdnsConfig.getServices(device.uuid);
        if (knownServices == null) {
            Logger2.error("DiscoveryStore", "Invalid input null services, can't sort", null);
            knownServices = Collections.emptyList();
        }
        else {
            Collections.sort(knownServices, JmdnsConfig.SERVICE_COMPARATOR);
        }
        // On a match the decision to announce anything is handed to announceKnownServices, which
        // calls deviceFound itself.
        if (knownServices.equals(services)) {
            announceKnownServices(device, jmdnsConfig, jmdnsServiceInfo, discoveryController, forceUpdate);
        }
        else {
            // deviceFound is called before any service callback, so listeners learn of the device
            // first.
            final androidx.fragment.app.ExplorerManager callback = (androidx.fragment.app.ExplorerManager)jmdnsServiceInfo;
            callback.deviceFound(discoveryController, device);
            final HashSet set = new HashSet();
            // Lost services are those known but not stored, found through HashSet removal, which
            // depends on Description's equals and hashCode; with known {A, B, C} and stored {B, C,
            // D}, serviceLost fires for A only.
            if (!knownServices.isEmpty()) {
                set.addAll(knownServices);
                set.removeAll(services);
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("Remove Service Size: ");
                sb2.append(set.size());
                Logger2.debug("DiscoveryUtil", sb2.toString(), null);
                final Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    callback.serviceLost(discoveryController, (Description)iterator.next(), device);
                }
            }
            // Every stored service is reported as found, including ones already known; in the
            // example above B, C and D all get serviceFound.
            final Iterator iterator2 = services.iterator();
            while (iterator2.hasNext()) {
                callback.serviceFound(discoveryController, (Description)iterator2.next(), device);
            }
        }
        // Both branches return the stored list, not the known one.
        return new AppInfo2(device, services);
      }
      catch (Throwable undeclared) {
        throw rethrow(undeclared);
      }
    }

    /**
     * Stores the owner as a view tag under a fixed resource id, so it can later be looked up on
     * this view by that key.
     */
    public static final void setViewTreeOnBackPressedDispatcherOwner( View view, OnBackPressedDispatcherOwner onBackPressedDispatcherOwner ) {
      // Both arguments are checked before any tag is set, so a null argument leaves the view
      // unchanged.
      Intrinsics.checkNotNullParameter( view, "<this>" );
      Intrinsics.checkNotNullParameter( onBackPressedDispatcherOwner, "onBackPressedDispatcherOwner" );
      view.setTag( R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner );
    }

    public static void announceKnownServices(
        final Device2 device,
        final JmdnsConfig jmdnsConfig,
        final JmdnsServiceInfo jmdnsServiceInfo,
        final DiscoveryController discoveryController,
            final boolean forceUpdate) {
        final androidx.fragment.app.ExplorerManager callback = ( androidx.fragment.app.ExplorerManager )jmdnsServiceInfo;
        // The boolean from deviceFound decides whether services are announced; forceUpdate
        // announces them even when it is false.
        final boolean updated = callback.deviceFound( discoveryController, device );
        final String uuid = device.uuid;
        if( updated || forceUpdate )
        {
            // Services are read fresh from jmdnsConfig here rather than passed in by the caller.
            final List services = jmdnsConfig.getServices( uuid );
            final StringBuilder sb = new StringBuilder();
            sb.append( "Device found with known services. Services Count: " );
            sb.append( services.size() );
            Logger2.info( "DiscoveryUtil", sb.toString(), null );
            // Every known service is reported again, whether or not it changed.
            final Iterator iterator = services.iterator();
            while( iterator.hasNext() )
            {
                callback.serviceFound( discoveryController, ( Description )iterator.next(), device );
            }
        }
        else
        {
            final StringBuilder sb2 = new StringBuilder();
            sb2.append( "Device found did not have new information. Skipping service found update for :" );
            sb2.append( uuid );
            Logger2.info( "DiscoveryUtil", sb2.toString(), (Throwable)null );
        }
    }

    public static void handleDevicesLost(
        final DiscoveryController discoveryController,
        final JmdnsServiceInfo jmdnsServiceInfo,
        final ServerService registrar) {
      List devices;
      // A registrar failure is treated like an empty device list: it is logged, and nothing is
      // reported lost.
      try {
        devices = registrar.getKnownDevices(null);
      } catch (Exception ex) {
        Logger2.error("DiscoveryUtil", "Exception when getting known devices from registrar", ex);
        devices = null;
      }
      if (devices != null && !devices.isEmpty()) {
        for (final Device2 device : (List<Device2>) devices) {
          // The local device is never reported lost.
          if (d_2.isLocalDevice(device)) {
            continue;
          }
          // The controller name picks the test: "mdns" matches devices with an "inet" route,
          // "tcomm" matches devices whose "cloud" route has a uri that passes the
          // AppChecks.isNullOrEmpty check, and any other name matches no device.
          final String name = discoveryController.getName();
          boolean matches = false;
          if ("mdns".equals(name)) {
            matches = device != null && device.routes != null && device.routes.containsKey("inet");
          }
          else if ("tcomm".equals(name)) {
            matches = device != null && device.routes != null && device.routes.containsKey("cloud")
                    && !com.facebook.appevents.AppChecks.isNullOrEmpty(((RouteInfo)device.routes.get("cloud")).uri);
          }
          if (matches) {
            ((androidx.fragment.app.ExplorerManager)jmdnsServiceInfo).deviceLost(discoveryController, device);
          }
        }
        // Returning here keeps the "no known devices" log for the null or empty case only.
        return;
      }
      Logger2.debug("DiscoveryUtil", "No known devices present. Not handling devices lost.", null);
    }

    public static AppInfo2 exchangeServices(
        final Device2 device,
        final JmdnsServiceInfo jmdnsServiceInfo,
        final String routeKey,
        final DiscoveryController discoveryController,
        final JmdnsConfig jmdnsConfig) {
        try {
            final androidx.fragment.app.ExplorerManager callback = ( androidx.fragment.app.ExplorerManager )jmdnsServiceInfo;
            // deviceFound is reported before the exchange; if all attempts fail, deviceLost below
            // reverses it.
            callback.deviceFound( discoveryController, device );
            // The known services are captured once, before any attempt and before putServices
            // stores the new list, so the lost-service diff compares the old list against the new
            // one.
            final List known = jmdnsConfig.getServices( device.uuid );
            // Up to three attempts (j = 0, 1, 2); an exception or a null reply moves on to the
            // next, and the first non-null reply ends the loop.
            for( int j = 0; j < 3; ++j ) {
                final StringBuilder sb = new StringBuilder();
                sb.append( "Exchange services Attempt: " );
                sb.append( j );
                Logger2.debug( "DiscoveryUtil", sb.toString(), null );
                discoveryController.getName();
                ThriftConnection obtain = null;
                AppInfo2 appInfo;
                try {
                    // A fresh connection is opened for each attempt and closed in the finally
                    // block whether or not the attempt succeeds.
                    obtain = d_2.getDeviceManagerConnection(device);
                    final String id = discoveryController.getId();
                    final ConnectionConfig connectionConfig = new ConnectionConfig();
                    // The connection is aimed at the "FILTERED_CHANNELS" server over the device's
                    // route keyed by the controller id, and the config is copied before use.
                    connectionConfig.serverName = "FILTERED_CHANNELS";
                    connectionConfig.protocolFactory = (RouteInfo)device.routes.get(id);
                    final ConnectionConfig connectionConfig2 = new ConnectionConfig(connectionConfig);
                    Object client;
                    // Connecting holds the connection's monitor, so other code that synchronizes
                    // on the same connection object waits until the connect finishes.
                    synchronized (obtain) {
                        client = obtain.connectWithFailover(connectionConfig2);
                    }
                    final ClientService clientService = (ClientService)client;
                    final Device2 localDevice = d_2.getLocalDevice();
                    // The local device's own routes map is edited in place, so its "cloud" route
                    // is removed from that object before it is sent, not just from the message.
                    final Map routes = localDevice.routes;
                    if (routes.containsKey("cloud")) {
                        Logger2.debug("DiscoveryUtil", "Stripping Tcomm Route", null);
                        routes.remove("cloud");
                        localDevice.routes = routes;
                    }
                    else {
                        Logger2.debug("DiscoveryUtil", "No Tcomm Route to Strip", null);
                    }
                    // Sends the local device with the locally registered services, under the
                    // controller name, and gets back the remote device's details and services.
                    appInfo = clientService.exchangeDeviceServices(new AppInfo2(localDevice, TransportRegistry.getInstance().getRegistrar().getLocalRegisteredServices()), discoveryController.getName());
                    if (appInfo != null) {
                        // Whatever routes the remote reported are dropped, and only the discovered
                        // device's route under routeKey is put on the returned device.
                        appInfo.device.routes = null;
                        final Device2 remote = appInfo.device;
                        remote.putRoute((RouteInfo)device.routes.get(routeKey), routeKey);
                    }
                }
                catch (Exception ex) {
                    // Any failure in connecting or exchanging counts as a failed attempt; the loop
                    // goes on unless this was the third attempt.
                    final StringBuilder sb4 = new StringBuilder();
                    sb4.append("Failed to obtain device information for :");
                    sb4.append(device.uuid);
                    sb4.append(". Adding to failed devices list");
                    Logger2.error("DiscoveryUtil", sb4.toString(), (Throwable)ex);
                    appInfo = null;
                }
                finally {
                    if (obtain != null) {
                        obtain.close();
                    }
                    discoveryController.getName();
                }
                if (appInfo != null) {
                    // The new list is stored under the device uuid before callbacks run, so
                    // listeners that read stored services see it.
                    JmdnsConfig.putServices(device.uuid, appInfo.services);
                    final List services = appInfo.services;
                    final HashSet set = new HashSet();
                    // Lost services are known minus new; if the new list is null or empty, nothing
                    // is subtracted and every known service is reported lost.
                    if (known != null && !known.isEmpty()) {
                        set.addAll(known);
                        if (services != null && !services.isEmpty()) {
                            set.removeAll(services);
                        }
                        final StringBuilder sb2 = new StringBuilder();
                        sb2.append("toRemove size=");
                        sb2.append(set.size());
                        Logger2.debug("DiscoveryUtil", sb2.toString(), null);
                        final Iterator iterator = set.iterator();
                        while (iterator.hasNext()) {
                            callback.serviceLost(discoveryController, (Description)iterator.next(), device);
                        }
                    }
                    // Every new service is reported as found, including ones that were already
                    // known.
                    if (services != null && !services.isEmpty()) {
                        final Iterator iterator2 = services.iterator();
                        while (iterator2.hasNext()) {
                            callback.serviceFound(discoveryController, (Description)iterator2.next(), device);
                        }
                    }
                    final StringBuilder sb3 = new StringBuilder();
                    sb3.append("Succeed in exchanging services. Remote device: ");
                    sb3.append(d_2.getFormattedDeviceUuid(device));
                    sb3.append("; Remote Service: ");
                    sb3.append(appInfo.services);
                    Logger2.info("DiscoveryUtil", sb3.toString(), null);
                    return appInfo;
                }
            }
            // Reached only after three attempts without a reply; the device is reported lost and
            // null is returned.
            final StringBuilder sb5 = new StringBuilder();
            sb5.append("Failed in exchanging services. Remote device: ");
            sb5.append(d_2.getFormattedDeviceUuid(device));
            Logger2.info("DiscoveryUtil", sb5.toString(), null);
            callback.deviceLost(discoveryController, device);
            return null;
        }
        catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static void setDeviceType(Device2 device, String value) {
      // A non-null value creates any missing exInfo, capabilities or entries before putting it
      // under the fixed device-type key; a null value only removes that key and creates nothing.
      if (value != null) {
        ExtendedInfo exInfo = device.exInfo;
        if (exInfo == null) {
          exInfo = new ExtendedInfo();
          device.exInfo = exInfo;
        }
        Dictionary capabilities = exInfo.capabilities;
        if (capabilities == null) {
          capabilities = new Dictionary();
          exInfo.capabilities = capabilities;
        }
        Map entries = capabilities.entries;
        if (entries == null) {
          entries = new HashMap<>();
          capabilities.entries = entries;
        }
        entries.put("dev.amazon.device.type", value);
      } else {
        ExtendedInfo exInfo = device.exInfo;
        if (exInfo != null) {
          Dictionary capabilities = exInfo.capabilities;
          if (capabilities != null) {
            Map entries = capabilities.entries;
            if (entries != null) {
              entries.remove("dev.amazon.device.type");
            }
          }
        }
      }
    }

    /**
     * Pools.SynchronizedPool locks around acquire and release, so the pool can be shared across
     * threads; a non-positive n makes the pool constructor throw IllegalArgumentException.
     */
    public static EventDestination threadSafePool(int n, FactoryPools.Factory parent) {
      // The pool is bounded by n, and every destination built here shares the static
      // EMPTY_RESETTER.
      return new EventDestination(new Pools.SynchronizedPool(n), parent, EMPTY_RESETTER, 29);
    }

    /**
     * String fields are copied from info2 only when non-null and different, but the ports are
     * copied whenever they differ, zero included: info port 80 with info2 port 0 sets info to 0
     * and counts as a change.
     */
    public static boolean mergeRouteInfo(RouteInfo info, RouteInfo info2) {
      boolean changed = false;
      if (info2 != null && info != null) {
        final String address = info2.address;
        if (address != null && !address.equals(info.address)) {
          info.address = info2.address;
          changed = true;
        }
        final String alternateAddress = info2.alternateAddress;
        if (alternateAddress != null && !alternateAddress.equals(info.alternateAddress)) {
          info.alternateAddress = info2.alternateAddress;
          changed = true;
        }
        final String hostName = info2.hostName;
        if (hostName != null && !hostName.equals(info.hostName)) {
          info.hostName = info2.hostName;
          changed = true;
        }
        final int port = info2.port;
        if (port != info.port) {
          info.setPort(port);
          changed = true;
        }
        final int securePort = info2.securePort;
        if (securePort != info.securePort) {
          info.setSecurePort(securePort);
          changed = true;
        }
        boolean result = true;
        // A uri that differs and passes the AppChecks.isNullOrEmpty check is copied and forces true; otherwise the
        // result depends on the other fields alone.
        if (com.facebook.appevents.AppChecks.isNullOrEmpty(info2.uri) || info2.uri.equals(info.uri)) {
          result = changed;
        }
        else {
          info.uri = info2.uri;
        }
        return result;
      }
      // If either route is null, nothing is changed and false is returned.
      Logger2.debug("WPDeviceUtil", "Routes are not complete.", null);
      return false;
    }

    public static boolean mergeRoute(
        final Device2 target,
        final Device2 source,
        final String routeKey) {
      final Map routes = target.routes;
      // An existing route is merged field by field; if source has no route under the key,
      // mergeRouteInfo gets null and returns false.
      if (routes != null && routes.containsKey(routeKey)) {
        return mergeRouteInfo((RouteInfo) target.routes.get(routeKey), (RouteInfo) source.routes.get(routeKey));
      }
      final RouteInfo routeInfo = (RouteInfo) source.routes.get(routeKey);
      boolean merged = false;
      if (routeInfo != null) {
        // A new RouteInfo built from the source's route is stored, so target does not hold the
        // source's instance.
        target.putRoute(new RouteInfo(routeInfo), routeKey);
        merged = true;
      }
      return merged;
    }

    public static long readUnsignedLE(InputStream input, final int n) throws IOException
    {
        // Byte i is shifted by 8 * i, and & 0xFF stops a byte such as 0xFF from being
        // sign-extended: with n = 3, bytes 0x01, 0x02, 0x03 give 0x030201 = 197121; the result is
        // unsigned for n up to 7.
        final byte[] fully = readFully(input, n);
        long value = 0L;
        for (int i = 0; i < n; i++) {
            value += (long)(fully[i] & 0xFF) << i * 8;
        }
        return value;
    }

    public static byte[] readFully( InputStream input, int len ) throws IOException
    {
        final byte[] b = new byte[len];
        int off = 0;
        // InputStream.read may return fewer bytes than asked, so the loop keeps reading until len
        // bytes are in; len 0 returns an empty array without reading.
        while( off < len )
        {
            final int read = input.read( b, off, len - off );
            // End of stream before len bytes throws IllegalStateException naming len, and the
            // bytes read so far are discarded.
            if( read < 0 )
            {
                throw new IllegalStateException( ThriftHelper.concat( "Not enough bytes to read: ", len ) );
            }
            else
            {
                off += read;
            }
        }
        return b;
    }

    public static void writeUnsignedShortLE( ByteArrayOutputStream output, int value ) throws IOException
    {
        // Only the low two bytes are written and higher bits are dropped: 0x12345 is written as
        // 0x45, 0x23.
        writeLE( output, value, 2 );
    }

    public static void writeLE( ByteArrayOutputStream output, long v, final int n ) throws IOException
    {
        final byte[] array = new byte[n];
        for( int i = 0; i < n; ++i )
        {
            // Byte i takes bits 8i to 8i+7, low byte first: v = 0x0102 with n = 2 gives 0x02,
            // 0x01, written in one call.
            array[i] = (byte)( int )( v >> i * 8 & 0xFFL );
        }
        output.write( array );
    }

    public static byte[] deflate( byte[] input ) throws IOException
    {
        // Level 1 is Deflater.BEST_SPEED, which gives up some compression for speed.
        final Deflater deflater = new Deflater( 1 );
        final ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try
        {
            final DeflaterOutputStream output = new DeflaterOutputStream( buf, deflater );
            try
            {
                output.write( input );
            }
            finally
            {
                // Closing the stream finishes the compressed data and flushes it into buf, so
                // toByteArray must come after this close.
                output.close();
            }
        }
        finally
        {
            // DeflaterOutputStream does not end a Deflater passed in by the caller, so end() is
            // called here to release its native memory.
            deflater.end();
        }
        return buf.toByteArray();
    }

    public static byte[] inflate( FileInputStream input, int inputSize, int length) throws IOException
    {
        final Inflater inflater = new Inflater();
        try
        {
            // The output is fixed at length bytes; data that inflates to fewer bytes leaves the
            // rest zero, and data that would inflate to more leaves the inflater unfinished,
            // ending in the "did not finish" exception.
            final byte[] out = new byte[length];
            final byte[] buffer = new byte[2048];
            int totalRead = 0;
            int totalInflated = 0;
            // Input is read in 2048-byte chunks until the inflater finishes, needs a dictionary,
            // or inputSize bytes have been read.
            while( !inflater.finished() && !inflater.needsDictionary() && totalRead < inputSize )
            {
                final int read = input.read( buffer );
                if( read < 0 )
                {
                    final StringBuilder sb = new StringBuilder();
                    sb.append( "Invalid zip data. Stream ended after " );
                    sb.append( totalRead );
                    sb.append( " bytes. Expected " );
                    sb.append( inputSize );
                    sb.append( " bytes" );
                    throw new IllegalStateException( sb.toString() );
                }
                // Each chunk replaces the inflater's input, and one inflate call consumes it while
                // output space remains.
                inflater.setInput( buffer, 0, read );
                try
                {
                    totalInflated += inflater.inflate( out, totalInflated, length - totalInflated );
                    totalRead += read;
                }
                catch( DataFormatException exception )
                {
                    // A corrupt stream is reported as IllegalStateException carrying only the
                    // DataFormatException message.
                    throw new IllegalStateException( exception.getMessage() );
                }
            }
            // Success needs both conditions: exactly inputSize bytes read and the inflater
            // finished; a stream that stopped for a dictionary fails one of the two checks.
            if( totalRead != inputSize )
            {
                final StringBuilder sb2 = new StringBuilder();
                sb2.append( "Didn't read enough bytes during decompression. expected=" );
                sb2.append( inputSize );
                sb2.append( " actual=" );
                sb2.append( totalRead );
                throw new IllegalStateException( sb2.toString() );
            }
            else if( inflater.finished() )
            {
                return out;
            }
            else
            {
                throw new IllegalStateException( "Inflater did not finish" );
            }
        }
        finally
        {
            // Native inflater memory is released on every path, including each exception thrown
            // above.
            inflater.end();
        }
    }
}
