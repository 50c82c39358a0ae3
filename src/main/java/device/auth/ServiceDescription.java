/*
 * Holds a snapshot of one app service's advertised properties, copied from an adapter object at
 * construction, and turns it into a Thrift Description or an Android launch. toThrift converts
 * each non-empty capability list into a combined flag value and marks the matching isSet slot, so
 * absent data stays unset in the Thrift object. launch chooses the app's default launch intent, a
 * named activity or a named service, depending on which custom target is present.
 */
package device.auth;

import android.content.Context;
import android.content.Intent;

import app.device.ChannelPermission;
import app.device.Description;
import app.device.EncryptionType;
import app.device.ServiceFlag;
import app.registrar.ServiceHolder;

import logging.Logger2;

import com.bumptech.glide.d_2;

import util.ThriftHelper;

import java.util.List;

import org.apache.thrift.TEnum;

import adapter.BackInvokedCallbackAdapter;

public final class ServiceDescription implements ServiceHolder {
    public final String appId;
    
    public final List inputTypes;
    public final List outputTypes;
    public final List streamTypes;
    
    public final String packageName;
    public final String serviceName;
    public final String customAction;
    public final String customService;
    public final Short version;
    
    public final Context context;

    public ServiceDescription(BackInvokedCallbackAdapter backinvokedcalladapter) {
        // Every field is cast from the adapter without checks, so a value of the wrong type fails
        // here with a ClassCastException; toThrift later needs the three lists to be non-null.
        this.appId = (String)backinvokedcalladapter.appId;
        this.inputTypes = (List) backinvokedcalladapter.inputTypes;
        this.outputTypes = (List) backinvokedcalladapter.outputTypes;
        this.streamTypes = (List) backinvokedcalladapter.streamTypes;
        this.version = (Short)backinvokedcalladapter.version;
        // Only the service name goes through truncateAppData before being stored; it later becomes
        // the Description's appData.
        this.serviceName = d_2.truncateAppData((String)backinvokedcalladapter.serviceName,"ServiceDescription");
        this.customAction = (String)backinvokedcalladapter.customAction;
        this.customService = (String)backinvokedcalladapter.customService;
        this.context = (Context)backinvokedcalladapter.context;
        
        this.packageName = (String)backinvokedcalladapter.packageName;
    }
    
    public final Description toThrift() {
        Description description = new Description();
        description.sid = appId;

        // isSet slots 0 to 3 mark accessLevel, security, flags and version respectively; an empty
        // list or a null version leaves both the field and its slot untouched.
        boolean[] is_set = description.isSet;
        if (inputTypes.size() != 0) {
        	description.accessLevel = com.bumptech.glide.c_2.combineFlags((TEnum[])inputTypes.toArray(new ChannelPermission[inputTypes.size()]));
        	is_set[0] = true;
        }

        if (outputTypes.size() != 0) {
        	description.security = com.bumptech.glide.c_2.combineFlags((TEnum[])outputTypes.toArray(new EncryptionType[outputTypes.size()]));
        	is_set[1] = true;
        }

        if (streamTypes.size() != 0) {
        	description.flags = com.bumptech.glide.c_2.combineFlags((TEnum[])streamTypes.toArray(new ServiceFlag[streamTypes.size()]));
        	is_set[2] = true;
        }

        if (version != null) {
        	description.version = version;
        	is_set[3] = true;
        }

        // appData is assigned every time and has no isSet slot here, so a null name is passed
        // through as null.
        description.appData = serviceName;
        
        return description;
    }

    public final void launch() {
        final String localcustomService = customService;
        final Context localContext = context;
        final String localPkgName = packageName;
        final String localCustomAction = customAction;
        if (localCustomAction == null && localcustomService == null) {
            Logger2.info("ServiceDescription","Launching " + localPkgName + " with default launch intent", null);
            localContext.startActivity(localContext.getPackageManager().getLaunchIntentForPackage(localPkgName));
        } else if (localCustomAction != null){
            Logger2.info("ServiceDescription",
            		ThriftHelper.concat("Launching ", localPkgName," with custom action launch ", localCustomAction), null);
            Intent intent = new Intent();
            // 268435456 is 0x10000000, Intent.FLAG_ACTIVITY_NEW_TASK, which starting an activity
            // from a non-activity Context requires.
            intent.addFlags(268435456);
            intent.setClassName(localPkgName, localCustomAction);
            localContext.startActivity(intent);
        } else {
            Logger2.info("ServiceDescription",
            		ThriftHelper.concat("Launching ", localPkgName," with custom service launch ", localcustomService), null);
            Intent intent = new Intent();
            intent.addFlags(268435456);
            // Uses the same class-name addressing as the activity case, but delivers the intent
            // with startService.
            intent.setClassName(localPkgName, localcustomService);
            localContext.startService(intent);
        }
    }

}
