/*
 * Carries two arguments, a device-services struct and an explorer id string, and decodes them from
 * Thrift. read walks fields until STOP and sets deviceServices from field 1 and explorerId from
 * field 2. Each is set only when its wire type matches. Fields that are missing, mistyped or
 * unknown leave the current values alone, so a stream with only field 2 keeps the constructor's
 * deviceServices.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

public final class DeviceServicesArgs implements Serializable {
    public static final TField deviceServicesField;
    public static final TField explorerIdField;
    public AppInfo2 deviceServices;
    public String explorerId;

    static {
        deviceServicesField = new TField("deviceServices", TType.STRUCT, (short) 1);
        explorerIdField = new TField("explorerId", TType.STRING, (short) 2);
    }

    public DeviceServicesArgs(AppInfo2 deviceServices, String explorerId) {
        this.deviceServices = deviceServices;
        this.explorerId = explorerId;
    }

    public final void read(TProtocol thriftInProtocol) throws TException {
        thriftInProtocol.readStructBegin();
        while (true) {
            TField field = thriftInProtocol.readFieldBegin();
            // Type 0 is Thrift's STOP marker and ends the loop.
            if (field.type == (byte) 0) {
                thriftInProtocol.readStructEnd();
                return;
            }
            switch (field.id) {
                case 1:
                    // Field 1 must be a STRUCT (12). Otherwise it is skipped, leaving
                    // deviceServices as it was.
                    if (field.type != (byte) 12) {
                        TProtocolUtil.skip(thriftInProtocol, field.type);
                        break;
                    }
                    this.deviceServices = new AppInfo2();
                    this.deviceServices.read(thriftInProtocol);
                    break;
                case 2:
                    // Field 2 must be a STRING (11). A field 2 with any other type is skipped and
                    // explorerId is unchanged.
                    if (field.type != (byte) 11) {
                        TProtocolUtil.skip(thriftInProtocol, field.type);
                        break;
                    } else {
                        this.explorerId = thriftInProtocol.readString();
                        break;
                    }
                default:
                    TProtocolUtil.skip(thriftInProtocol, field.type);
                    break;
            }
            // readFieldEnd runs after every non-STOP field, whether that field was decoded or
            // skipped, which keeps each readFieldBegin matched.
            thriftInProtocol.readFieldEnd();
        }
    }
}
