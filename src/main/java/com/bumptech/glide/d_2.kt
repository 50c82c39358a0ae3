/*
 * Helper functions for a Thrift-based device and service layer, plus unrelated color, Android
 * permission, EdgeEffect, serialization and zip helpers. The device helpers format Device2 records
 * for logs, compare and merge them field by field, and pick Thrift protocols by short code. They
 * also open ThriftConnection objects to the Registrar and device-manager service descriptions. The
 * local device's identity comes from the route table of TransportRegistry's platform, which
 * getLocalDevice reads under that table's lock. Connections returned by getRegistrarConnection are
 * already open and must be closed by the caller. The only fields are constant tables and two
 * shared objects.
 */
package com.bumptech.glide

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EdgeEffect
import androidx.core.app.AppOpsManagerCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.EdgeEffectCompat
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.InvocationTargetException
import java.util.Objects
import java.util.zip.ZipException
import kotlin.math.max
import app.core.TransportRegistry
import app.device.ChannelPermission
import app.device.Description
import app.device.DescriptionFilter
import app.device.Device2
import app.device.DeviceCallback
import app.device.ExtendedInfo
import app.device.RouteInfo
import app.device.ServerService
import app.glide.ThriftConnection
import app.registrar.StringBuilderUtils
import app.server.ServiceApi
import app.server.WPServer
import app.server.WorkerServerArgs
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import logging.Logger2
import options.ConnectionOptions
import org.apache.thrift.TException
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.protocol.TCompactProtocol
import org.apache.thrift.protocol.TJSONProtocol
import org.apache.thrift.protocol.TProtocol
import org.apache.thrift.transport.TTransport

object d_2 {
    @JvmField
    val EMPTY_DESCRIPTOR_ARRAY = arrayOf<SerialDescriptor>()

    /**
     * Multiplying this matrix by CAM16RGB_TO_XYZ gives the identity, so that is its inverse. For
     * example, row 0 times column 0 is 0.7472 + 0.2520 + 0.0008 ≈ 1.0.
     */
    @JvmField
    val XYZ_TO_CAM16RGB = arrayOf(
        floatArrayOf(0.401288f, 0.650173f, -0.051461f),
        floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
        floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
    )

    @JvmField
    val CAM16RGB_TO_XYZ = arrayOf(
        floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
        floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
        floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
    )

    /**
     * D65 white point with Y scaled to 100. argbFromLstar multiplies its unit-scaled X, Y and Z by
     * these values.
     */
    @JvmField
    val WHITE_POINT_D65 = floatArrayOf(95.047f, 100.0f, 108.883f)

    /**
     * Converts linear sRGB on a 0..100 scale to XYZ. Each row sums to the matching entry of
     * WHITE_POINT_D65 divided by 100; for example, 0.41234 + 0.35762 + 0.18051 = 0.95047.
     */
    @JvmField
    val SRGB_TO_XYZ = arrayOf(
        floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
        floatArrayOf(0.2126f, 0.7152f, 0.0722f),
        floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
    )

    /**
     * Lowercase digits indexed by nibble value; for example, index 11 gives 'b'.
     */
    @JvmField
    val HEX_DIGITS = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    @JvmField
    val g = Any()

    /**
     * Builds on getFormattedDeviceUuid's bracketed output. For example, "[device: local=false,
     * uuid=U]" becomes "[device: local=false, uuid=U, routes={...}]".
     */
    @JvmStatic
    fun getFormattedDeviceUuidAndRoutes(device: Device2?): String {
        return if (device == null) {
            "[device=null]"
        } else {
            val stringBuffer = StringBuffer(getFormattedDeviceUuid(device))
            // Drops the closing ']' of getFormattedDeviceUuid's output so more fields can go inside the brackets.
            stringBuffer.deleteCharAt(stringBuffer.length - 1)
            stringBuffer.append(", routes=")
            // Routes are read from Device2(device), built from device, and that object's "inet"
            // route has hostName set to null before the map is printed. With no routes nothing is
            // appended, giving "routes=]".
            stringBuffer.append(
                Device2(device).routes?.let { routes ->
                    if (routes.containsKey("inet")) {
                        (routes["inet"] as RouteInfo).hostName = null
                        routes.toString()
                    } else routes.toString()
                } ?: ""
            )
            stringBuffer.append("]")
            stringBuffer.toString()
        }
    }

    /**
     * Returns 1337 for the local device or a matching account hint, 1000 for a matching family
     * hint, otherwise 0. These are the same numbers isServiceWithinAccessLevel derives from access
     * flags.
     */
    @JvmStatic
    fun getHintedAuthLevel(device: Device2, other: Device2): Int {
        if (isLocalDevice(device)) {
            return 1337
        }
        // Hints come from other and are compared with device's. A null hint on other never
        // matches, so two devices that both lack hints score 0.
        val accountHint = other.accountHint
        val familyHint = other.familyHint
        // The account hint is tested first, so a device matching both hints gets 1337, not 1000.
        return if (accountHint != null && accountHint == device.accountHint) {
            1337
        } else if (familyHint != null && familyHint == device.familyHint) {
            1000
        } else {
            0
        }
    }

    @JvmStatic
    fun getLocalDevice(): Device2? {
        // With no registry instance the function returns null without touching any route table.
        val platform = TransportRegistry.getInstance()
        if (platform != null) {
            val manager = platform.platform
            // manager.addRoutes() runs under the same lock as the copy, so the copy reflects its result.
            synchronized(manager.routeTable) {
                manager.addRoutes()
                return Device2(manager.routeTable)
            }
        }
        return null
    }

    /**
     * Reads the uuid without taking the routeTable lock that getLocalDevice holds, and gives null
     * when there is no registry instance.
     */
    @JvmStatic
    fun getLocalDeviceUuid(): String? =
        TransportRegistry.getInstance()?.let { it.platform.routeTable.uuid }

    /**
     * The returned connection is open. The caller must close it with close(), as lookupDescription
     * and getDevice do in finally.
     */
    @JvmStatic
    fun getRegistrarConnection(): ThriftConnection {
        val description = Description()
        description.sid = "amzn.reg"
        description.accessLevel = 3
        description.version = 1
        // Failures from connect() surface to the caller; lookupDescription and getDevice catch
        // TException around this call.
        val connection = ThriftConnection(description, ConnectionOptions(8))
        connection.connect()
        return connection
    }

    /**
     * Converts CIE L* to an opaque grey ARGB int. Values below 1 clamp to -0x1000000 (0xFF000000)
     * and values above 99 to -1 (0xFFFFFFFF).
     */
    @JvmStatic
    fun argbFromLstar(lstar: Float): Int {
        if (lstar < 1.0f) {
            return -0x1000000
        }
        if (lstar > 99.0f) {
            return -1
        }
        // For L* = 50, fy = 66/116 ≈ 0.5690 and fy³ ≈ 0.1842, so Y ≈ 18.42 after scaling by 100.
        // This is the value midGrayY returns.
        val fy = (lstar + 16.0f) / 116.0f
        // At L* 8 and below, the cube form is replaced by the linear one; for example, L* = 5
        // gives Y ≈ 0.005535.
        val yValue = if (lstar > 8.0f) fy * fy * fy else lstar / 903.2963f
        val cube = fy * fy * fy
        val aboveEpsilon = cube > 0.008856452f
        // ((fy * 116) - 16) is lstar again, so the linear branch for X and Z matches the one for
        // Y. Here the branch is chosen by testing the cube against 0.008856452 rather than lstar
        // against 8.
        val xValue = if (aboveEpsilon) cube else ((fy * 116.0f) - 16.0f) / 903.2963f
        val zValue = if (!aboveEpsilon) ((fy * 116.0f) - 16.0f) / 903.2963f else cube
        // ColorUtils.XYZToColor takes X, Y and Z on a 0..100-style scale, which is why the unit
        // values are multiplied by WHITE_POINT_D65.
        return ColorUtils.XYZToColor(
            (xValue * WHITE_POINT_D65[0]).toDouble(),
            (yValue * WHITE_POINT_D65[1]).toDouble(),
            (zValue * WHITE_POINT_D65[2]).toDouble()
        )
    }

    /**
     * For example, "cb_x" and "wlink_cb_x" are callbacks, while "cbx" is not. The !! is reached
     * only after AppChecks.isNullOrEmpty has rejected sid.
     */
    @JvmStatic
    fun isCallback(sid: String?): Boolean =
        !com.facebook.appevents.AppChecks.isNullOrEmpty(sid) && (sid!!.startsWith("wlink_cb_") || sid.startsWith("cb_"))

    /**
     * A null description is never a callback.
     */
    @JvmStatic
    fun isCallback(description: Description?): Boolean =
        description != null && isCallback(description.sid)

    /**
     * Matches device.uuid against the platform route table's uuid. A null device, null uuid or
     * missing registry gives false.
     */
    @JvmStatic
    fun isLocalDevice(device: Device2?): Boolean {
        val platform = synchronized(TransportRegistry::class.java) { TransportRegistry.getInstance() }
        if (platform != null) {
            val manager = platform.platform
            if (device != null) {
                val uuid = device.uuid
                if (uuid != null && uuid == manager.routeTable.uuid) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Accepts exactly the three codes createProtocol can build. "sjp" is refused with an error
     * log, and any other value, including null, is refused silently.
     */
    @JvmStatic
    fun isProtocolSupported(protocol: String?): Boolean {
        if ("bp" == protocol) {
            return true
        }
        if ("cp" == protocol) {
            return true
        }
        if ("jp" == protocol) {
            return true
        }
        if ("sjp" == protocol) {
            Logger2.error("WhisperLinkUtil",
                "Error, this version of Thrift does not support reading TSimpleJSONProtocol correctly", null)
        }
        return false
    }

    /**
     * The first branch whose c_2.hasFlag call returns true picks the level, so the order of the
     * three checks matters when several flags are set.
     */
    @JvmStatic
    fun isServiceWithinAccessLevel(description: Description, maxLevel: Int): Boolean {
        val accessLevel = description.accessLevel
        val level = when {
            c_2.hasFlag(accessLevel, ChannelPermission.AUTHENTICATED) -> 100
            c_2.hasFlag(accessLevel, ChannelPermission.FAMILY_ONLY) -> 1000
            c_2.hasFlag(accessLevel, ChannelPermission.ACCOUNT_ONLY) -> 1337
            else -> 0
        }
        // maxLevel 0 admits levels 0 and 100, although 100 > 0. Otherwise the usual comparison
        // applies: level 1000 passes with maxLevel 1337, but level 1337 fails with maxLevel 1000.
        if (maxLevel == 0 && (level == 0 || level == 100)) {
            return true
        }
        return level <= maxLevel
    }

    /**
     * Throws IllegalStateException for classifiers that are not classes, such as a type
     * parameter's KTypeParameter.
     */
    @JvmStatic
    fun kclass(type: KType): KClass<*> {
        val classifier = type.classifier
        if (classifier !is KClass<*>) {
            throw IllegalStateException("Only KClass supported as classifier, got $classifier")
        }
        return classifier
    }

    /**
     * Undoes the sRGB transfer curve for a 0..255 component, giving linear light on the 0..100
     * scale SRGB_TO_XYZ expects. For example, 10 → 0.0392 → 0.30, 128 → about 21.59, and 255 →
     * 100.
     */
    @JvmStatic
    fun linearized(component: Int): Float {
        val normalized = component / 255.0f
        return (if (normalized <= 0.04045f) normalized / 12.92f else Math.pow(((normalized + 0.055f) / 1.055f).toDouble(), 2.4000000953674316)
            .toFloat()) * 100.0f
    }

    // Merges device and other into merged; returns whether other changed any value.
    @JvmStatic
    fun mergeDevices(
        device: Device2,
        other: Device2,
        merged: Device2
    ): Boolean {
        // Each field is taken from other only when isNonEmptyChange reports a change. Values of other for which
        // AppChecks.isNullOrEmpty holds never overwrite those of device.
        val candidates = arrayOf(device, other)
        // uuid is always taken from other, even when it is null, and does not count as a change.
        merged.uuid = other.uuid
        val nameChanged = isNonEmptyChange(device.friendlyName, other.friendlyName)
        merged.friendlyName = candidates[if (nameChanged) 1 else 0].friendlyName
        // Unlike the other strings, the account hint is compared with AppChecks.equal directly. Any value of
        // other that AppChecks.equal treats as different replaces device's hint.
        val accountHintChanged = !com.facebook.appevents.AppChecks.equal(device.accountHint, other.accountHint)
        merged.accountHint = candidates[if (accountHintChanged) 1 else 0].accountHint
        val familyHintChanged = isNonEmptyChange(device.familyHint, other.familyHint)
        merged.familyHint = candidates[if (familyHintChanged) 1 else 0].familyHint
        val cdsIdChanged = isNonEmptyChange(device.cdsId, other.cdsId)
        merged.cdsId = candidates[if (cdsIdChanged) 1 else 0].cdsId
        // A deviceType of 0 in other never overrides; for example, device 5 and other 0 keep 5
        // with no change reported. extProtocolVersion below follows the same rule.
        val typeChanged = other.deviceType != 0 && device.deviceType != other.deviceType
        merged.setDeviceType(candidates[if (typeChanged) 1 else 0].deviceType)
        val versionChanged = other.extProtocolVersion != 0 && device.extProtocolVersion != other.extProtocolVersion
        merged.setExtProtocolVersion(candidates[if (versionChanged) 1 else 0].extProtocolVersion)

        // merged.exInfo always starts as an ExtendedInfo built from device.exInfo. Fields of other are then laid
        // over it, one at a time.
        val exInfo = ExtendedInfo(device.exInfo)
        // merged.exInfo is set even when other.exInfo is null, in which case it stays equal in
        // content to device's.
        merged.exInfo = exInfo
        var exInfoChanged = false
        val otherExInfo = other.exInfo
        if (otherExInfo != null) {
            var fieldsChanged = false
            if (isNonEmptyChange(exInfo.deviceClassMajor, otherExInfo.deviceClassMajor)) {
                exInfo.deviceClassMajor = otherExInfo.deviceClassMajor
                fieldsChanged = true
            }
            if (isNonEmptyChange(exInfo.deviceClassMinor, otherExInfo.deviceClassMinor)) {
                exInfo.deviceClassMinor = otherExInfo.deviceClassMinor
                fieldsChanged = true
            }
            if (isNonEmptyChange(exInfo.manufacturer, otherExInfo.manufacturer)) {
                exInfo.manufacturer = otherExInfo.manufacturer
                fieldsChanged = true
            }
            if (isNonEmptyChange(exInfo.model, otherExInfo.model)) {
                exInfo.model = otherExInfo.model
                fieldsChanged = true
            }
            if (isNonEmptyChange(exInfo.osMajor, otherExInfo.osMajor)) {
                exInfo.osMajor = otherExInfo.osMajor
                fieldsChanged = true
            }
            if (isNonEmptyChange(exInfo.osMinor, otherExInfo.osMinor)) {
                exInfo.osMinor = otherExInfo.osMinor
                fieldsChanged = true
            }

            var capabilitiesChanged = false
            val otherCapabilities = otherExInfo.capabilities
            val otherEntries = otherCapabilities?.entries
            // If device has no capability entries, other's capabilities object is assigned whole.
            // Otherwise, other's entries are merged key by key, and device keys absent from other
            // are kept.
            if (otherEntries != null && !otherEntries.isEmpty()) {
                val capabilities = exInfo.capabilities
                val entries = capabilities?.entries
                if (entries == null || entries.isEmpty()) {
                    exInfo.capabilities = otherCapabilities
                    capabilitiesChanged = true
                } else {
                    for (key in otherEntries.keys) {
                        val value = otherEntries[key] as String?
                        if (isNonEmptyChange(entries[key] as String?, value)) {
                            if (capabilities.entries == null) {
                                capabilities.entries = HashMap<Any?, Any?>()
                            }
                            capabilities.entries.put(key, value)
                            capabilitiesChanged = true
                        }
                    }
                }
            }
            exInfoChanged = fieldsChanged || capabilitiesChanged
        }

        // For example, with friendlyName "A" on device and "B" on other and all else equal,
        // merged.friendlyName is "B" and the result is true.
        return nameChanged || accountHintChanged || familyHintChanged || cdsIdChanged ||
            typeChanged || versionChanged || exInfoChanged
    }

    /**
     * Updates an existing route in place or adds a copy of other's route, returning whether
     * device's routes were altered.
     */
    @JvmStatic
    fun mergeRoute(
        device: Device2,
        other: Device2,
        routeKey: String
    ): Boolean {
        val routes = device.routes
        var changed = true
        // When device already has this route, other must also have it. other.routes[routeKey] is cast
        // without a null check.
        if (routes != null && routes.containsKey(routeKey)) {
            val route = device.routes[routeKey] as RouteInfo
            val otherRoute = other.routes[routeKey] as RouteInfo

            var updated: Boolean
            val newAddress = otherRoute.address
            // Addresses are replaced only when other's value is non-null and different, so a null
            // address in other never clears device's.
            if (newAddress != null && newAddress != route.address) {
                route.address = otherRoute.address
                updated = true
            } else {
                updated = false
            }

            val newSecondAddress = otherRoute.alternateAddress
            if (newSecondAddress != null && newSecondAddress != route.alternateAddress) {
                route.alternateAddress = otherRoute.alternateAddress
                updated = true
            }

            val newPort = otherRoute.port
            // Ports are compared directly, so any different value in other, including 0, replaces
            // device's.
            if (newPort != route.port) {
                route.setPort(newPort)
                updated = true
            }

            val newSecondPort = otherRoute.securePort
            if (newSecondPort != route.securePort) {
                // If only securePort differs, changed stays true. If nothing differs, the result
                // is updated, which is false. Any earlier update with an equal securePort still
                // returns true.
                route.setSecurePort(newSecondPort)
            } else {
                changed = updated
            }
            return changed
        }
        // A route device lacks is always added, and the function returns true.
        val newRoute = RouteInfo(other.routes[routeKey] as RouteInfo)
        // For "inet" the new route gets hostName set to "" and uri set to null before it is stored.
        if (routeKey == "inet") {
            newRoute.hostName = ""
            newRoute.uri = null
        }
        device.putRoute(newRoute, routeKey)
        return true
    }

    @JvmStatic
    fun onCreateInputConnection(view: View, info: EditorInfo, connection: InputConnection?) {
        if (connection != null && info.hintText == null) {
            // Walks up the view hierarchy without using the parents.
            var parent: ViewParent? = view.parent
            while (parent is View) {
                parent = parent.parent
            }
        }
    }

    /**
     * On API 31+ this returns what the effect itself reports for the pull. On older releases the
     * pull is applied through EdgeEffectCompat, and the whole deltaDistance is returned.
     */
    @JvmStatic
    fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
        if (Build.VERSION.SDK_INT >= 31) {
            return effect.onPullDistance(deltaDistance, displacement)
        }
        EdgeEffectCompat.onPull(effect, deltaDistance, displacement)
        return deltaDistance
    }

    /**
     * Returns a Description only when the Registrar reports exactly one match. Zero or several
     * matches, or a TException, give null. A filter without a device throws before any connection
     * is opened.
     */
    @JvmStatic
    fun lookupDescription(filter: DescriptionFilter): Description? {
        if (filter.device == null) {
            throw IllegalArgumentException("Filter must specify device for description lookup")
        }
        var list: List<*>? = null
        var connection: ThriftConnection? = null
        try {
            val registrarConnection = getRegistrarConnection()
            connection = registrarConnection
            // getCachedClient is called while holding the connection's monitor, and its result is
            // cast to ServerService.
            list = (synchronized(registrarConnection) { registrarConnection.getCachedClient() } as ServerService).getFilteredServices(filter)
        } catch (e: TException) {
            Logger2.error("WhisperLinkUtil", "Failed to get Registrar Connection in description lookup", e)
        } finally {
            // The connection is closed even when getFilteredServices throws.
            connection?.close()
        }
        return if (list != null && list.size == 1) {
            list[0] as Description
        } else {
            null
        }
    }

    /**
     * Never returns normally; it always throws SerializationException naming the class's
     * simpleName.
     */
    @JvmStatic
    fun serializerNotRegistered(kClass: KClass<*>) {
        throw SerializationException("Serializer for class '" + kClass.simpleName
            + "' is not found.\nMark the class as @Serializable or provide the serializer explicitly.")
    }

    @JvmStatic
    fun isNonEmptyChange(str: String?, str2: String?): Boolean {
        // true only when AppChecks.isNullOrEmpty(str2) is false and AppChecks.equal(str, str2) is false, that is, when str2
        // would replace str.
        if (!com.facebook.appevents.AppChecks.isNullOrEmpty(str2)) {
            return !com.facebook.appevents.AppChecks.equal(str, str2)
        }
        return false
    }

    /**
     * Keeps the first 1024 characters of longer values and logs a warning under tag; for example,
     * a 1500-character string comes back as 1024 characters. Null passes through unchanged.
     */
    @JvmStatic
    fun truncateAppData(appData: String?, tag: String?): String? {
        var result = appData
        val maxAppDataLength = 1024
        if (!com.facebook.appevents.AppChecks.isNullOrEmpty(result) && result!!.length > maxAppDataLength) {
            Logger2.warning(tag, String.format("AppData too long, truncating to supported length %d", maxAppDataLength), null)
            result = result.substring(0, maxAppDataLength)
        }
        return result
    }

    /**
     * (66/116)³ × 100 ≈ 18.42, the Y that argbFromLstar derives for L* = 50.
     */
    @JvmStatic
    fun midGrayY(): Float {
        return ((Math.pow(
            ((50.0f + 16.0) / 116.0f).toDouble(),
            3.0
        ).toFloat()) * 100.0f)
    }

    /**
     * Element names are collected into a set, so duplicate names collapse and the size can be
     * smaller than elementsCount.
     */
    @JvmStatic
    fun elementNames(descriptor: SerialDescriptor): Set<*> {
        val names = HashSet<Any?>(descriptor.elementsCount)
        val count = descriptor.elementsCount
        for (index in 0 until count) {
            names.add(descriptor.getElementName(index))
        }
        return names
    }

    @JvmStatic
    fun checkArgument(
        value: Boolean,
        message: String?,
        vararg messageArgs: Any?
    ) {
        // The message is formatted only on failure. A null message becomes the text "null" through
        // toString().
        if (!value) {
            throw IllegalArgumentException(String.format(message.toString(), *messageArgs))
        }
    }

    /**
     * Returns checkPermission's codes: 0 granted, -1 denied, -2 blocked by the app op.
     */
    @JvmStatic
    fun checkCallingOrSelfPermission(context: Context, permission: String): Int {
        // The package name is passed only when the caller is this process. For other callers,
        // checkPermission looks it up from the uid.
        val packageName = if (Binder.getCallingPid() == android.os.Process.myPid()) context.packageName else null
        return checkPermission(context, permission, Binder.getCallingPid(), Binder.getCallingUid(), packageName)
    }

    /**
     * Opens a connection to device's DeviceManager description and closes it in finally. Returns
     * true only when connectWithMetrics completes; a TException logs a warning and gives false,
     * while other exceptions propagate.
     */
    @JvmStatic
    fun checkConnectivity(device: Device2, serviceId: String?, timeout: Int): Boolean {
        val description = getDeviceManagerDescription()
        val connection = ThriftConnection(device, description, ConnectionOptions(8), 0)
        try {
            synchronized(connection) {
                connection.connectWithMetrics(serviceId, timeout, null)
            }
        } catch (e: TException) {
            Logger2.warning("WhisperLinkUtil", "cannot connect to DeviceManager of device: " + getFormattedDeviceUuid(device), null)
            return false
        } finally {
            connection.close()
        }
        return true
    }

    @JvmStatic
    fun checkPermission(context: Context, permission: String, pid: Int, uid: Int, packageName: String?): Int {
        // -1 from Context.checkPermission is PackageManager.PERMISSION_DENIED, so the app-op step
        // runs only for granted permissions.
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1
        }
        // A permission with no app op is granted at this point with 0.
        val op = AppOpsManagerCompat.permissionToOp(permission) ?: return 0
        var callingPackage = packageName
        if (callingPackage == null) {
            val packagesForUid = context.packageManager.getPackagesForUid(uid)
            if (packagesForUid == null || packagesForUid.size <= 0) {
                return -1
            }
            // With no package given, the uid's first package is used; a uid with no packages is
            // denied with -1.
            callingPackage = packagesForUid[0]
        }
        val myUid = android.os.Process.myUid()
        val myPackageName = context.packageName
        val mode: Int
        // On API 29+, the self-check first tests the calling uid. Only if that passes is uid
        // checked again with the package from getOpPackageName.
        if (myUid == uid && Objects.equals(myPackageName, callingPackage)) {
            if (Build.VERSION.SDK_INT >= 29) {
                val manager = context.getSystemService(AppOpsManager::class.java)!!
                var opMode = manager.checkOpNoThrow(op, Binder.getCallingUid(), callingPackage)
                if (opMode == 0) {
                    opMode = manager.checkOpNoThrow(op, uid, context.opPackageName)
                }
                mode = opMode
            } else {
                mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, callingPackage)
            }
        } else {
            mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, callingPackage)
        }
        // App-op mode 0 (MODE_ALLOWED) maps to 0. Any other mode, such as ignored or errored,
        // gives -2.
        return if (mode != 0) -2 else 0
    }

    /**
     * Passes this process's own pid, uid and package name, so checkPermission takes its self
     * branch.
     */
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int {
        return checkPermission(context, permission, android.os.Process.myPid(), android.os.Process.myUid(), context.packageName)
    }

    /**
     * Calls clone() through reflection. getMethod finds only public methods, so the class must
     * override clone() publicly, or NoSuchMethodError is thrown. A CloneNotSupportedException
     * raised inside clone() is rethrown as is.
     */
    @JvmStatic
    @Throws(CloneNotSupportedException::class)
    fun cloneObject(obj: Any?): Any? {
        return if (obj == null) {
            null
        } else if (obj !is Cloneable) {
            throw CloneNotSupportedException()
        } else {
            try {
                obj.javaClass.getMethod("clone").invoke(obj)
            } catch (e: NoSuchMethodException) {
                throw NoSuchMethodError(e.message)
            } catch (e: InvocationTargetException) {
                val cause = e.cause
                if (cause is CloneNotSupportedException) {
                    throw cause
                }
                throw Error("Unexpected exception", cause)
            } catch (e: IllegalAccessException) {
                throw IllegalAccessError(e.message)
            }
        }
    }

    /**
     * A non-empty list gives a new array in list order.
     */
    @JvmStatic
    fun compactArray(list: List<SerialDescriptor>?): Array<SerialDescriptor> {
        // A null or empty list gives the shared EMPTY_DESCRIPTOR_ARRAY instead of a new one.
        val descriptors = if (list == null || list.isEmpty()) null else list
        return descriptors?.toTypedArray() ?: EMPTY_DESCRIPTOR_ARRAY
    }

    /**
     * Returns null for empty, unsupported or unknown codes. For example, "sjp" logs through
     * isProtocolSupported and yields null.
     */
    @JvmStatic
    fun createProtocol(protocol: String?, transport: TTransport?): TProtocol? {
        if (!com.facebook.appevents.AppChecks.isNullOrEmpty(protocol) && isProtocolSupported(protocol)) {
            if ("bp" == protocol) {
                return TBinaryProtocol(transport)
            }
            if ("cp" == protocol) {
                return TCompactProtocol(transport)
            }
            if ("jp" == protocol) {
                return TJSONProtocol(transport)
            }
        }
        return null
    }

    /**
     * Overwrites every identity field of target with source's, including nulls. Routes on target
     * are left untouched.
     */
    @JvmStatic
    fun copyDeviceInfo(source: Device2, target: Device2) {
        target.uuid = source.uuid
        target.friendlyName = source.friendlyName
        target.accountHint = source.accountHint
        target.familyHint = source.familyHint
        target.cdsId = source.cdsId
        target.setDeviceType(source.deviceType)
        target.setExtProtocolVersion(source.extProtocolVersion)
        val exInfo = source.exInfo
        if (exInfo != null) {
            // After copying, target.exInfo is never null. An empty ExtendedInfo is used when source has none.
            target.exInfo = ExtendedInfo(exInfo)
        } else {
            target.exInfo = ExtendedInfo()
        }
    }

    /**
     * Null entries in processors are skipped. The rest are passed in order to the server, which
     * allows at most 12 workers.
     */
    @JvmStatic
    fun createServer(processors: Array<ServiceApi?>): WPServer {
        val resultList = ArrayList<ServiceApi>()
        var isDataProvider = false

        for (processor in processors) {
            if (processor != null) {
                resultList.add(processor)
                Logger2.debug("WhisperLinkUtil", "Adding processor to WPServer :" + processor + ": is data provider :" + isDataProvider, null)
            }
        }


        val args = WorkerServerArgs(resultList)
        args.maxWorkers = 12
        return WPServer(args)
    }

    @JvmStatic
    fun deleteRecursively(file: File): Boolean {
        if (file.isDirectory) {
            // listFiles returning null makes the whole call report false without deleting
            // anything.
            val files = file.listFiles() ?: return false
            var result = true
            for (child in files) {
                // The recursive call comes before && result so that every child is still attempted
                // after an earlier failure.
                result = deleteRecursively(child) && result
            }
            return result
        }
        file.delete()
        return true
    }

    /**
     * For example, previous {a, b} and current {b, c}, with b's version changed, give added {c},
     * removed {a} and changed {b}. A null previous makes everything in current added.
     */
    @JvmStatic
    fun diffServices(
        previous: Map<String, Description>?,
        current: HashMap<String, Description>,
        result: StringBuilderUtils
    ) {
        val removedServices = HashMap<String, Description>()
        val addedServices = HashMap<String, Description>()
        val changedServices = HashMap<String, Description>()

        if (previous != null) {
            removedServices.putAll(previous)
        }
        addedServices.putAll(current)
        if (previous != null) {
            for (it in previous.keys) {
                addedServices.remove(it)
            }
        }

        for ((key, description) in current.entries) {
            // Removing shared keys here leaves removedServices holding only services missing from
            // current.
            val oldDescription: Description? = removedServices.remove(key)
            if (oldDescription != null) {
                // A service present in both maps counts as changed when version, flags or appData differ.
                if (description.version != oldDescription.version || description.flags != oldDescription.flags || !com.facebook.appevents.AppChecks.equal(description.appData, oldDescription.appData)) {
                    Logger2.debug("DiscoveryManager2", "service changed; old=$oldDescription new=$description", null)
                    changedServices[key] = description
                }
            }
        }

        // Each result field is assigned only when its map is non-empty, so empty categories leave
        // result's existing values alone.
        if (addedServices.isNotEmpty()) {
            result.addedServices = addedServices
        }

        if (removedServices.isNotEmpty()) {
            result.removedServices = removedServices
        }

        if (changedServices.isNotEmpty()) {
            result.changedServices = changedServices
        }
    }

    /**
     * Scans backward for the end-record signature. The scan starts 22 bytes before the end of the
     * file and reaches at most 65536 bytes further back, which leaves room for a trailing comment.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun findCentralDirectory(raf: RandomAccessFile): LongArray {
        var position = raf.length() - 22L
        if (position < 0) {
            throw ZipException("File too short to be a zip file: ${raf.length()}")
        }
        val minEnd = max(position - 65536L, 0L)
        // RandomAccessFile.readInt reads big-endian, so the constant is byte-reversed to match the
        // little-endian bytes on disk.
        val signature = Integer.reverseBytes(0x06054b50)
        do {
            raf.seek(position)
            if (raf.readInt() == signature) {
                raf.skipBytes(2) // Skip "number of this disk"
                raf.skipBytes(2) // Skip "the disk where the central directory starts"
                raf.skipBytes(2) // Skip "number of central directory records on this disk"
                raf.skipBytes(2) // Skip "total number of central directory records"

                // result[0] is the offset and result[1] the size of the central directory.
                val result = LongArray(2)
                // Size precedes offset in the record, so result[1] is read first. Masking with
                // 0xffffffffL keeps values of 2 GiB or more positive.
                result[1] = (Integer.reverseBytes(raf.readInt()).toLong()) and 0xffffffffL
                result[0] = (Integer.reverseBytes(raf.readInt()).toLong()) and 0xffffffffL
                return result
            }
            position--
        } while (position >= minEnd)
        throw ZipException("End Of Central Directory signature not found")
    }

    /**
     * Returns null if exInfo, capabilities, entries or the entry is missing, or if the value fails
     * the AppChecks.isNullOrEmpty test.
     */
    @JvmStatic
    fun getAmazonDeviceType(device: Device2): String? {
        return (device.exInfo?.capabilities?.entries?.get("dev.amazon.device.type") as String?)?.takeIf { !com.facebook.appevents.AppChecks.isNullOrEmpty(it) }
    }

    /**
     * Asks the Registrar for the device with this uuid. A TException is logged and gives null, and
     * the connection is always closed.
     */
    @JvmStatic
    fun getDevice(uuid: String?): Device2? {
        // Skips the Registrar call when AppChecks.isNullOrEmpty(uuid) holds.
        if (com.facebook.appevents.AppChecks.isNullOrEmpty(uuid)) {
            return null
        }
        var device: Device2? = null
        var connection: ThriftConnection? = null
        try {
            val registrarConnection = getRegistrarConnection()
            connection = registrarConnection
            device = (synchronized(registrarConnection) { registrarConnection.getCachedClient() } as ServerService).getDevice(uuid)
        } catch (e: TException) {
            Logger2.warning("WhisperLinkUtil", "Cannot obtain device object from Registrar, uuid=$uuid", null)
        } finally {
            connection?.close()
        }
        return device
    }

    /**
     * The connection is built but not opened, and its route list holds only "inet". Unlike
     * getRegistrarConnection, connect() is left to the caller.
     */
    @JvmStatic
    fun getDeviceManagerConnection(device: Device2): ThriftConnection {
        return ThriftConnection(device, getDeviceManagerDescription(), ConnectionOptions(8), arrayListOf("inet"))
    }

    /**
     * A new Description is built on each call, so changes made by one caller don't reach another.
     */
    @JvmStatic
    fun getDeviceManagerDescription(): Description {
        val description = Description()
        description.sid = "amzn.dmgr"
        description.accessLevel = 0
        description.version = 2
        val isSet = description.isSet
        isSet[3] = true
        description.minSupportedVersion = 2
        isSet[4] = true
        return description
    }

    @JvmStatic
    fun getDistance(effect: EdgeEffect): Float {
        if (Build.VERSION.SDK_INT >= 31) {
            return effect.distance
        }
        return 0f
    }

    /**
     * For example: "[devicecb: device=[device: local=false, uuid=U], cb=..., channel=...,
     * connInfo=...]".
     */
    @JvmStatic
    fun getFormattedDeviceCallback(deviceCallback: DeviceCallback?): String {
        if (deviceCallback == null) {
            return "[devicecb=null]"
        }
        return StringBuffer("[devicecb: device=").append(getFormattedDeviceUuid(deviceCallback.device))
            .append(", cb=").append(deviceCallback.callbackService)
            .append(", channel=").append(deviceCallback.commChannelId)
            .append(", connInfo=").append(deviceCallback.connInfo)
            .append("]").toString()
    }

    /**
     * For example, "[device: local=true, uuid=U]". Computing local calls isLocalDevice, which
     * takes the TransportRegistry class lock.
     */
    @JvmStatic
    fun getFormattedDeviceUuid(device: Device2?): String {
        if (device == null) {
            return "[device=null]"
        }
        val isLocal = isLocalDevice(device)
        return StringBuilder("[device: local=").append(isLocal).append(", uuid=").append(device.uuid).append("]").toString()
    }
}
