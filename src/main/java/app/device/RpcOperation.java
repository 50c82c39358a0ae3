/*
 * Pairs a numeric operation code with the Thrift struct it reads or writes for operations whose
 * argument or result struct carries no fields. read consumes one struct from the input.
 * writeMethodName emits an empty struct whose name is chosen by opCode, so one class serves many
 * call and reply shapes. Because opCode is set once in the constructor, both methods work on the
 * same operation for the whole life of an instance.
 */
package app.device;

import java.io.Serializable;

import util.ThriftHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * Identifies one operation by a numeric code. The code picks the struct name that writeMethodName
 * emits and the branch that read takes. opCode is final, so the choice is fixed at
 * construction.
 */
public final class RpcOperation implements Serializable {

    /**
     * Codes 0 to 26 and 28 have a named struct in writeMethodName. Any other value, including 27
     * and negatives, takes the default branch in both methods.
     */
    public final int opCode;

    public RpcOperation(int opCode) {
        this.opCode = opCode;
    }

    // Reads a struct without fields of interest, skipping every field it contains.
    public final void read(final TProtocol thriftInProtocol) throws TException {
        // Every branch here runs the same loop: it skips each field until STOP and then closes the
        // struct. The input consumed is therefore the same for any opCode. For example, codes 6, 7
        // and 27 reach the default branch and read exactly as code 10 does.
        switch (this.opCode) {
            case 0:
                thriftInProtocol.readStructBegin();
                while (true) {
                    byte field_type = thriftInProtocol.readFieldBegin().type;
                    // Field type 0 is Thrift's STOP marker. The loop breaks before readFieldEnd
                    // because STOP does not open a field.
                    if (field_type == (byte) 0) {
                        break;
                    }
                    // skip consumes the field's value whatever its type, nested structs and lists
                    // included, so the next readFieldBegin starts at the next field.
                    TProtocolUtil.skip(thriftInProtocol, field_type);
                    thriftInProtocol.readFieldEnd();
                }
                thriftInProtocol.readStructEnd();
                return;
            case 1:
                thriftInProtocol.readStructBegin();
                while (true) {
                    byte field_type = thriftInProtocol.readFieldBegin().type;
                    if (field_type == (byte) 0) {
                        break;
                    }
                    TProtocolUtil.skip(thriftInProtocol, field_type);
                    thriftInProtocol.readFieldEnd();
                }
                thriftInProtocol.readStructEnd();
                return;
            case 2:
            case 3:
            case 4:
            case 5:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
                thriftInProtocol.readStructBegin();
                while (true) {
                    byte field_type = thriftInProtocol.readFieldBegin().type;
                    if (field_type == (byte) 0) {
                        break;
                    }
                    TProtocolUtil.skip(thriftInProtocol, field_type);
                    thriftInProtocol.readFieldEnd();
                }
                thriftInProtocol.readStructEnd();
                return;
            default:
                thriftInProtocol.readStructBegin();
                while (true) {
                    byte field_type = thriftInProtocol.readFieldBegin().type;
                    if (field_type == (byte) 0) {
                        break;
                    }
                    TProtocolUtil.skip(thriftInProtocol, field_type);
                    thriftInProtocol.readFieldEnd();
                }
                thriftInProtocol.readStructEnd();
                return;
        }
    }

    // Writes the empty struct whose name belongs to this operation.
    public final void writeMethodName(final TProtocol thriftOutProtocol) throws TException {
        // Each case passes one fixed struct name to ThriftHelper.writeEmptyStruct. For example,
        // new RpcOperation(10) writes "clearDiscoveredCache_args" and new RpcOperation(0) writes
        // "deregisterUserListener_result".
        switch (this.opCode) {
            case 0:
                ThriftHelper.writeEmptyStruct("deregisterUserListener_result", thriftOutProtocol);
                return;
            case 1:
                ThriftHelper.writeEmptyStruct("getDeviceServices_args", thriftOutProtocol);
                return;
            case 2:
                ThriftHelper.writeEmptyStruct("getFullDeviceInfo_args", thriftOutProtocol);
                return;
            case 3:
                ThriftHelper.writeEmptyStruct("registerUserListener_result", thriftOutProtocol);
                return;
            case 4:
                ThriftHelper.writeEmptyStruct("remoteServicesFound_result", thriftOutProtocol);
                return;
            case 5:
                ThriftHelper.writeEmptyStruct("remoteServicesLost_result", thriftOutProtocol);
                return;
            case 6:
                ThriftHelper.writeEmptyStruct("addServiceFilter_result", thriftOutProtocol);
                return;
            case 7:
                ThriftHelper.writeEmptyStruct("removeServiceFilter_result", thriftOutProtocol);
                return;
            case 8:
                ThriftHelper.writeEmptyStruct("addRegistrarListener_result", thriftOutProtocol);
                return;
            case 9:
                ThriftHelper.writeEmptyStruct("cancelSearch_result", thriftOutProtocol);
                return;
            case 10:
                ThriftHelper.writeEmptyStruct("clearDiscoveredCache_args", thriftOutProtocol);
                return;
            case 11:
                ThriftHelper.writeEmptyStruct("clearDiscoveredCache_result", thriftOutProtocol);
                return;
            case 12:
                ThriftHelper.writeEmptyStruct("deregisterCallback_result", thriftOutProtocol);
                return;
            case 13:
                ThriftHelper.writeEmptyStruct("deregisterDataExporter_result", thriftOutProtocol);
                return;
            case 14:
                ThriftHelper.writeEmptyStruct("deregisterService_result", thriftOutProtocol);
                return;
            case 15:
                ThriftHelper.writeEmptyStruct("getAllServices_args", thriftOutProtocol);
                return;
            case 16:
                ThriftHelper.writeEmptyStruct("getAvailableExplorers_args", thriftOutProtocol);
                return;
            case 17:
                ThriftHelper.writeEmptyStruct("getDevicesAndAllExplorerRoutes_args", thriftOutProtocol);
                return;
            case 18:
                ThriftHelper.writeEmptyStruct("getLocalRegisteredServices_args", thriftOutProtocol);
                return;
            case 19:
                ThriftHelper.writeEmptyStruct("registerDataExporter_result", thriftOutProtocol);
                return;
            case 20:
                ThriftHelper.writeEmptyStruct("removeRegistrarListener_result", thriftOutProtocol);
                return;
            case 21:
                ThriftHelper.writeEmptyStruct("searchAll_result", thriftOutProtocol);
                return;
            case 22:
                ThriftHelper.writeEmptyStruct("search_result", thriftOutProtocol);
                return;
            case 23:
                ThriftHelper.writeEmptyStruct("setDiscoverable_result", thriftOutProtocol);
                return;
            case 24:
                ThriftHelper.writeEmptyStruct("verifyConnectivity_result", thriftOutProtocol);
                return;
            case 25:
                ThriftHelper.writeEmptyStruct("whisperlinkConsumerInit_result", thriftOutProtocol);
                return;
            case 26:
                ThriftHelper.writeEmptyStruct("discoveryComplete_result", thriftOutProtocol);
                return;
            // Code 28 is matched explicitly while 27 is not, so 27 falls through to the default
            // below.
            case 28:
                ThriftHelper.writeEmptyStruct("getDuration_args", thriftOutProtocol);
                return;
            // Code 27, and every code not matched above (for example 29 or -1), writes
            // "getMediaInfo_args".
            default:
                ThriftHelper.writeEmptyStruct("getMediaInfo_args", thriftOutProtocol);
                return;
        }
    }
}
