/*
 * Synchronous Thrift client: each call writes a CALL message stamped with a freshly incremented
 * seqId, writes the argument struct, then blocks reading the reply. A type 3 reply is decoded as a
 * TApplicationException and thrown, and a reply whose seqid differs from the one sent raises
 * BAD_SEQUENCE_ID. Result methods read field 0 as a struct and throw MISSING_RESULT if it never
 * arrived, while void methods hand the reply body to RpcOperation. The protocols and seqId are
 * shared and unsynchronized, so each request must be answered before the next goes out on the same
 * instance.
 */
package app.device;

import java.util.List;

import util.ThriftHelper;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * Checked exceptions, including transport failures, leave every method through rethrowUnchecked
 * unchanged, so the ClientService signatures need no throws clause.
 */
public final class DeviceRpcClient extends TServiceClient implements ClientService {
    /**
     * Both protocols go to TServiceClient and are also kept in this class's own fields, which are
     * the ones every method here reads and writes.
     */
    public DeviceRpcClient(TProtocol iprot, TProtocol oprot) {
        super(iprot, oprot);
        this.inputProtocol = iprot;
        this.outputProtocol = oprot;
    }
    
    /**
     * Reports services found on a remote device.
     * @param device Device
     * @param services List of {@link Description Descriptions of services}
     */
    @Override
    public final void registerEndpoint(Device2 device, List<Description> services, String name) {
        try {
            // Pre-increment: from the initial 0, the first call sends seqid 1, and that same value
            // is compared with the reply below. The server dispatches on the wire name
            // remoteServicesFound, not on the Java method name.
            TMessage _msg = new TMessage("remoteServicesFound", (byte) 1, ++seqId);
            outputProtocol.writeMessageBegin(_msg);
            RemoteServicesFoundArgs rpcargs = new RemoteServicesFoundArgs(
                    device, services, name);
            ThriftHelper.beginArgs("remoteServicesFound_args", outputProtocol);
            // A null object argument is left out of the struct entirely rather than written empty,
            // so the server sees that field as absent.
            if (rpcargs.device != null) {
                outputProtocol.writeFieldBegin(RemoteServicesFoundArgs.DEVICE_FIELD);
                rpcargs.device.write(outputProtocol);
                outputProtocol.writeFieldEnd();
            }
            if (rpcargs.services != null) {
                outputProtocol.writeFieldBegin(RemoteServicesFoundArgs.SERVICES_FIELD);
                // Element type 12 marks the list entries as structs. The size is written before
                // the entries, so the list must not change while it is being written.
                outputProtocol.writeListBegin(new TList((byte) 12, rpcargs.services.size()));
                for (Description _iter2 : rpcargs.services) {
                    _iter2.write(outputProtocol);
                }
                outputProtocol.writeListEnd();
                outputProtocol.writeFieldEnd();
            }
            if (rpcargs.explorerId != null) {
                outputProtocol.writeFieldBegin(RemoteServicesFoundArgs.EXPLORER_ID_FIELD);
                outputProtocol.writeString(rpcargs.explorerId);
                outputProtocol.writeFieldEnd();
            }
            // ThriftHelper.finishCall ends the outgoing message. The read that follows blocks
            // until the peer answers.
            ThriftHelper.finishCall(outputProtocol);
            TMessage _msg3 = inputProtocol.readMessageBegin();
            // Type 3 is an exception reply. It is decoded and the message is closed before
            // throwing, which leaves the input at the start of the next message.
            if (_msg3.type == (byte) 3) {
                TApplicationException e = TApplicationException.read(inputProtocol);
                inputProtocol.readMessageEnd();
                throw e;
            }
            // A mismatch means this reply belongs to another request, for example a stale answer
            // with seqid 4 arriving while 5 is awaited. The reply body is then left unread.
            if (_msg3.seqid != seqId) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "remoteServicesFound failed: out of sequence response");
            }
            // Even a void call's reply is read to its end, so that the next call starts on a fresh
            // message.
            new RpcOperation(4).read(inputProtocol);
            inputProtocol.readMessageEnd();
        } catch (Throwable thrown) {
            // Every failure leaves here as the same object that was thrown, TApplicationException
            // and transport errors alike. Nothing is wrapped.
            throw rethrowUnchecked(thrown);
        }
    }
    
    /**
     * Reports services lost on a remote device.
     * @param device Device
     * @param services List of {@link Description Descriptions of services}
     */
    @Override
    public final void updateEndpoint(Device2 device, List<Description> services, String name) {
        try {
            // Same flow as registerEndpoint, but sent under the wire name remoteServicesLost, with
            // its own argument descriptors and RpcOperation constant 5.
            TMessage _msg = new TMessage("remoteServicesLost", (byte) 1, ++seqId);
            outputProtocol.writeMessageBegin(_msg);
            RemoteServicesLostArgs rpcargs = new RemoteServicesLostArgs(
                    device, services, name);
            // Arguments are written in the order device, services, explorerId, and each one only
            // when it is non-null.
            ThriftHelper.beginArgs("remoteServicesLost_args", outputProtocol);
            if (rpcargs.device != null) {
                outputProtocol.writeFieldBegin(RemoteServicesLostArgs.DEVICE_FIELD);
                rpcargs.device.write(outputProtocol);
                outputProtocol.writeFieldEnd();
            }
            // An empty list is still written, with size 0. A null list is omitted instead.
            if (rpcargs.services != null) {
                outputProtocol.writeFieldBegin(RemoteServicesLostArgs.SERVICES_FIELD);
                outputProtocol.writeListBegin(new TList((byte) 12, rpcargs.services.size()));
                for (Description _iter2 : rpcargs.services) {
                    _iter2.write(outputProtocol);
                }
                outputProtocol.writeListEnd();
                outputProtocol.writeFieldEnd();
            }
            if (rpcargs.explorerId != null) {
                outputProtocol.writeFieldBegin(RemoteServicesLostArgs.EXPLORER_ID_FIELD);
                outputProtocol.writeString(rpcargs.explorerId);
                outputProtocol.writeFieldEnd();
            }
            ThriftHelper.finishCall(outputProtocol);
            TMessage _msg3 = inputProtocol.readMessageBegin();
            if (_msg3.type == (byte) 3) {
                TApplicationException e = TApplicationException.read(inputProtocol);
                inputProtocol.readMessageEnd();
                throw e;
            }
            if (_msg3.seqid != seqId) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "remoteServicesLost failed: out of sequence response");
            }
            new RpcOperation(5).read(inputProtocol);
            inputProtocol.readMessageEnd();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    /**
     * Retrieves the local definition of a service
     * @return service definition
     */
    @Override
    public final Description getLocalService(String sid) {
        try {
            // This is a result-returning call, so the reply struct is parsed field by field below
            // rather than through RpcOperation.
            TMessage _msg = new TMessage("getLocalService", (byte) 1, ++seqId);
            outputProtocol.writeMessageBegin(_msg);
            ServiceIdParam rpcargs = new ServiceIdParam(
                    sid);
            ThriftHelper.beginArgs("getLocalService_args", outputProtocol);
            // A null sid sends a struct with no fields. The reply parsing below is unchanged.
            if (rpcargs.sid != null) {
                outputProtocol.writeFieldBegin(ServiceIdParam.SID_FIELD);
                outputProtocol.writeString(rpcargs.sid);
                outputProtocol.writeFieldEnd();
            }
            ThriftHelper.finishCall(outputProtocol);
            TMessage _msg3 = inputProtocol.readMessageBegin();
            if (_msg3.type == (byte) 3) {
                TApplicationException e = TApplicationException.read(inputProtocol);
                inputProtocol.readMessageEnd();
                throw e;
            }
            if (_msg3.seqid != seqId) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getLocalService failed: out of sequence response");
            }
            // Only success (field 0) is expected, and GetExplorerResult holds it.
            GetExplorerResult result = new GetExplorerResult();
            TField _field;
            inputProtocol.readStructBegin();
            while (true) {
                // Loops until the STOP field (type 0). Unknown ids are skipped, so extra fields in
                // a reply do not break parsing.
                _field = inputProtocol.readFieldBegin();
                if (_field.type == (byte) 0) {
                    break;
                }
                switch (_field.id) {
                    case 0:
                        // Field 0 with a non-struct type is skipped, which leaves success null and
                        // leads to MISSING_RESULT below.
                        if (_field.type != (byte) 12) {
                            TProtocolUtil.skip(inputProtocol, _field.type);
                            break;
                        }
                        // Each occurrence of field 0 is read into a fresh Description, so if field
                        // 0 arrived twice the later one would replace the earlier.
                        result.success = new Description();
                        result.success.read(inputProtocol);
                        break;
                    default:
                        TProtocolUtil.skip(inputProtocol, _field.type);
                        break;
                }
                inputProtocol.readFieldEnd();
            }
            inputProtocol.readStructEnd();
            inputProtocol.readMessageEnd();
            if (result.success != null) {
                return result.success;
            }
            // Reached when the reply held no usable field 0, for example a body that is only STOP.
            // The caller therefore never receives null.
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getLocalService failed: unknown result");
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    @Override
    public final void registerUserListener(DeviceCallback listener, boolean returnUserInfo) {
        try {
            TMessage _msg = new TMessage("registerUserListener", (byte) 1, ++seqId);
            outputProtocol.writeMessageBegin(_msg);
            RegisterListenerArgs2 rpcargs = new RegisterListenerArgs2(
                    listener, returnUserInfo);
            ThriftHelper.beginArgs("registerUserListener_args", outputProtocol);
            // A null listener drops this field, but returnUserInfo below is still sent.
            if (rpcargs.callback != null) {
                outputProtocol.writeFieldBegin(RegisterListenerArgs2.LISTENER_FIELD);
                rpcargs.callback.write(outputProtocol);
                outputProtocol.writeFieldEnd();
            }
            // returnUserInfo is a primitive, so unlike the object arguments it is written on every
            // call, false included.
            outputProtocol.writeFieldBegin(RegisterListenerArgs2.RETURN_USER_INFO_FIELD);
            outputProtocol.writeBool(rpcargs.returnUserInfo);
            outputProtocol.writeFieldEnd();
            // The struct and message are closed and flushed inline here, at the point where other
            // methods call ThriftHelper.finishCall. The flush pushes the buffered request to the
            // transport before the blocking read.
            outputProtocol.writeFieldStop();
            outputProtocol.writeStructEnd();
            outputProtocol.writeMessageEnd();
            outputProtocol.getTransport().flush();
            TMessage _msg2 = inputProtocol.readMessageBegin();
            if (_msg2.type == (byte) 3) {
                TApplicationException e = TApplicationException.read(inputProtocol);
                inputProtocol.readMessageEnd();
                throw e;
            }
            if (_msg2.seqid != seqId) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "registerUserListener failed: out of sequence response");
            }
            new RpcOperation(3).read(inputProtocol);
            inputProtocol.readMessageEnd();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    /**
     * Deregisteres user listener.
     * @param listener callback
     */
    @Override
    public final void deregisterUserListener(DeviceCallback listener) {
        try {
            TMessage _msg = new TMessage("deregisterUserListener", (byte) 1, ++seqId);
            outputProtocol.writeMessageBegin(_msg);
            // Deregistration wraps the listener in RegisterCallbackArgs, whose field is named
            // listener rather than callback as in RegisterListenerArgs2.
            RegisterCallbackArgs rpcargs = new RegisterCallbackArgs(listener);
            ThriftHelper.beginArgs("deregisterUserListener_args", outputProtocol);
            if (rpcargs.listener != null) {
                outputProtocol.writeFieldBegin(RegisterCallbackArgs.LISTENER_FIELD);
                rpcargs.listener.write(outputProtocol);
                outputProtocol.writeFieldEnd();
            }
            ThriftHelper.finishCall(outputProtocol);
            TMessage _msg2 = inputProtocol.readMessageBegin();
            if (_msg2.type == (byte) 3) {
                TApplicationException e = TApplicationException.read(inputProtocol);
                inputProtocol.readMessageEnd();
                throw e;
            }
            if (_msg2.seqid != seqId) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "deregisterUserListener failed: out of sequence response");
            }
            // The reply body is read through RpcOperation with constant 0. The other void calls
            // use the same helper with their own constants.
            new RpcOperation(0).read(inputProtocol);
            inputProtocol.readMessageEnd();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    @Override
    public final DeviceCallback getDataExporterFor(String dataProvider) {
        try {
            // Asks for the callback serving the named data provider. A null name omits the only
            // argument field.
            TMessage _msg = new TMessage("getDataExporterFor", (byte) 1, ++seqId);
            outputProtocol.writeMessageBegin(_msg);
            DataProviderRequest rpcargs = new DataProviderRequest(
                    dataProvider);
            ThriftHelper.beginArgs("getDataExporterFor_args", outputProtocol);
            if (rpcargs.providerName != null) {
                outputProtocol.writeFieldBegin(DataProviderRequest.DATA_PROVIDER_FIELD);
                outputProtocol.writeString(rpcargs.providerName);
                outputProtocol.writeFieldEnd();
            }
            ThriftHelper.finishCall(outputProtocol);
            TMessage _msg3 = inputProtocol.readMessageBegin();
            if (_msg3.type == (byte) 3) {
                TApplicationException e = TApplicationException.read(inputProtocol);
                inputProtocol.readMessageEnd();
                throw e;
            }
            if (_msg3.seqid != seqId) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getDataExporterFor failed: out of sequence response");
            }
            // GetServiceResult holds a DeviceCallback here. The parsing loop matches
            // getLocalService, and only the type created differs.
            GetServiceResult result = new GetServiceResult();
            TField _field;
            inputProtocol.readStructBegin();
            while (true) {
                _field = inputProtocol.readFieldBegin();
                if (_field.type == (byte) 0) {
                    break;
                }
                switch (_field.id) {
                    case 0:
                        if (_field.type != (byte) 12) {
                            TProtocolUtil.skip(inputProtocol, _field.type);
                            break;
                        }
                        // The DeviceCallback is a fresh object filled by its own read, not the
                        // listener passed to registerUserListener.
                        result.success = new DeviceCallback();
                        result.success.read(inputProtocol);
                        break;
                    default:
                        TProtocolUtil.skip(inputProtocol, _field.type);
                        break;
                }
                inputProtocol.readFieldEnd();
            }
            inputProtocol.readStructEnd();
            inputProtocol.readMessageEnd();
            if (result.success != null) {
                return result.success;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getDataExporterFor failed: unknown result");
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    @Override
    public final Device2 getDevice() {
        try {
            // Sent as getFullDeviceInfo; getDevice is only the Java-side name.
            TMessage _msg = new TMessage("getFullDeviceInfo", (byte) 1, ++seqId);
            outputProtocol.writeMessageBegin(_msg);
            // There are no arguments. RpcOperation constant 2 writes the argument body, then the
            // message is closed and flushed directly.
            new RpcOperation(2).writeMethodName(outputProtocol);
            outputProtocol.writeMessageEnd();
            outputProtocol.getTransport().flush();
            TMessage _msg2 = inputProtocol.readMessageBegin();
            if (_msg2.type == (byte) 3) {
                TApplicationException e = TApplicationException.read(inputProtocol);
                inputProtocol.readMessageEnd();
                throw e;
            }
            if (_msg2.seqid != seqId) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getFullDeviceInfo failed: out of sequence response");
            }
            // Decoding mirrors getLocalService, with Device2 as the result type. Any field other
            // than 0 is skipped.
            GetDeviceResult result = new GetDeviceResult();
            TField _field;
            inputProtocol.readStructBegin();
            while (true) {
                _field = inputProtocol.readFieldBegin();
                if (_field.type == (byte) 0) {
                    break;
                }
                switch (_field.id) {
                    case 0:
                        if (_field.type != (byte) 12) {
                            TProtocolUtil.skip(inputProtocol, _field.type);
                            break;
                        }
                        result.success = new Device2();
                        result.success.read(inputProtocol);
                        break;
                    default:
                        TProtocolUtil.skip(inputProtocol, _field.type);
                        break;
                }
                inputProtocol.readFieldEnd();
            }
            inputProtocol.readStructEnd();
            inputProtocol.readMessageEnd();
            if (result.success != null) {
                return result.success;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getFullDeviceInfo failed: unknown result");
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    /**
     * Retrieves user information
     */
    @Override
    public final UserInfo getUserInfo(boolean returnUserInfo) {
        try {
            // Sent as getCurrentUserInfo. Like registerUserListener, it closes and flushes the
            // message inline.
            TMessage _msg = new TMessage("getCurrentUserInfo", (byte) 1, ++seqId);
            outputProtocol.writeMessageBegin(_msg);
            UserInfoRequest rpcargs = new UserInfoRequest(
                    returnUserInfo);
            ThriftHelper.beginArgs("getCurrentUserInfo_args", outputProtocol);
            // The boolean is always written, so the server sees an explicit false rather than a
            // missing field.
            outputProtocol.writeFieldBegin(UserInfoRequest.returnUserInfoField);
            outputProtocol.writeBool(rpcargs.returnUserInfo);
            outputProtocol.writeFieldEnd();
            outputProtocol.writeFieldStop();
            outputProtocol.writeStructEnd();
            outputProtocol.writeMessageEnd();
            outputProtocol.getTransport().flush();
            TMessage _msg2 = inputProtocol.readMessageBegin();
            if (_msg2.type == (byte) 3) {
                TApplicationException e = TApplicationException.read(inputProtocol);
                inputProtocol.readMessageEnd();
                throw e;
            }
            if (_msg2.seqid != seqId) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getCurrentUserInfo failed: out of sequence response");
            }
            // SearchResult is only the holder for the UserInfo decoded from field 0.
            SearchResult result = new SearchResult();
            TField _field;
            inputProtocol.readStructBegin();
            while (true) {
                _field = inputProtocol.readFieldBegin();
                if (_field.type == (byte) 0) {
                    break;
                }
                switch (_field.id) {
                    case 0:
                        if (_field.type != (byte) 12) {
                            TProtocolUtil.skip(inputProtocol, _field.type);
                            break;
                        }
                        result.success = new UserInfo();
                        result.success.read(inputProtocol);
                        break;
                    default:
                        TProtocolUtil.skip(inputProtocol, _field.type);
                        break;
                }
                inputProtocol.readFieldEnd();
            }
            inputProtocol.readStructEnd();
            inputProtocol.readMessageEnd();
            if (result.success != null) {
                return result.success;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getCurrentUserInfo failed: unknown result");
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    @Override
    public final AppInfo2 getDeviceServices() {
        try {
            // Takes no arguments, like getDevice, and uses RpcOperation constant 1 for the
            // argument body.
            TMessage _msg = new TMessage("getDeviceServices", (byte) 1, ++seqId);
            outputProtocol.writeMessageBegin(_msg);
            new RpcOperation(1).writeMethodName(outputProtocol);
            outputProtocol.writeMessageEnd();
            outputProtocol.getTransport().flush();
            TMessage _msg2 = inputProtocol.readMessageBegin();
            if (_msg2.type == (byte) 3) {
                TApplicationException e = TApplicationException.read(inputProtocol);
                inputProtocol.readMessageEnd();
                throw e;
            }
            if (_msg2.seqid != seqId) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getDeviceServices failed: out of sequence response");
            }
            // AppSuccessResult and AppInfoResult both carry an AppInfo2 in success, and each
            // method uses its own holder.
            AppSuccessResult result = new AppSuccessResult();
            TField _field;
            inputProtocol.readStructBegin();
            while (true) {
                _field = inputProtocol.readFieldBegin();
                if (_field.type == (byte) 0) {
                    break;
                }
                switch (_field.id) {
                    case 0:
                        if (_field.type != (byte) 12) {
                            TProtocolUtil.skip(inputProtocol, _field.type);
                            break;
                        }
                        result.success = new AppInfo2();
                        result.success.read(inputProtocol);
                        break;
                    default:
                        TProtocolUtil.skip(inputProtocol, _field.type);
                        break;
                }
                inputProtocol.readFieldEnd();
            }
            inputProtocol.readStructEnd();
            inputProtocol.readMessageEnd();
            if (result.success != null) {
                return result.success;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getDeviceServices failed: unknown result");
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    @Override
    public final AppInfo2 getDeviceServicesBySid(String sid) {
        try {
            // Same wire shape as getLocalService (one optional sid string), but the result is an
            // AppInfo2 held in AppInfoResult.
            TMessage _msg = new TMessage("getDeviceServicesBySid", (byte) 1, ++seqId);
            outputProtocol.writeMessageBegin(_msg);
            ServiceIdArgs rpcargs = new ServiceIdArgs(
                    sid);
            ThriftHelper.beginArgs("getDeviceServicesBySid_args", outputProtocol);
            if (rpcargs.sid != null) {
                outputProtocol.writeFieldBegin(ServiceIdArgs.SID_FIELD);
                outputProtocol.writeString(rpcargs.sid);
                outputProtocol.writeFieldEnd();
            }
            ThriftHelper.finishCall(outputProtocol);
            TMessage _msg3 = inputProtocol.readMessageBegin();
            if (_msg3.type == (byte) 3) {
                TApplicationException e = TApplicationException.read(inputProtocol);
                inputProtocol.readMessageEnd();
                throw e;
            }
            if (_msg3.seqid != seqId) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getDeviceServicesBySid failed: out of sequence response");
            }
            AppInfoResult result = new AppInfoResult();
            TField _field;
            inputProtocol.readStructBegin();
            while (true) {
                _field = inputProtocol.readFieldBegin();
                if (_field.type == (byte) 0) {
                    break;
                }
                switch (_field.id) {
                    case 0:
                        if (_field.type != (byte) 12) {
                            TProtocolUtil.skip(inputProtocol, _field.type);
                            break;
                        }
                        result.success = new AppInfo2();
                        result.success.read(inputProtocol);
                        break;
                    default:
                        TProtocolUtil.skip(inputProtocol, _field.type);
                        break;
                }
                inputProtocol.readFieldEnd();
            }
            inputProtocol.readStructEnd();
            inputProtocol.readMessageEnd();
            if (result.success != null) {
                return result.success;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getDeviceServicesBySid failed: unknown result");
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    @Override
    public final AppInfo2 exchangeDeviceServices(AppInfo2 deviceServices, String explorerId) {
        try {
            // Sends an AppInfo2 and an explorer id and receives an AppInfo2 in return. Either
            // argument may be null and is then omitted.
            TMessage _msg = new TMessage("exchangeDeviceServices", (byte) 1, ++seqId);
            outputProtocol.writeMessageBegin(_msg);
            DeviceServicesArgs rpcargs = new DeviceServicesArgs(
                    deviceServices, explorerId);
            ThriftHelper.beginArgs("exchangeDeviceServices_args", outputProtocol);
            if (rpcargs.deviceServices != null) {
                outputProtocol.writeFieldBegin(DeviceServicesArgs.deviceServicesField);
                rpcargs.deviceServices.write(outputProtocol);
                outputProtocol.writeFieldEnd();
            }
            // explorerId is written after deviceServices, and each one is optional on the wire.
            if (rpcargs.explorerId != null) {
                outputProtocol.writeFieldBegin(DeviceServicesArgs.explorerIdField);
                outputProtocol.writeString(rpcargs.explorerId);
                outputProtocol.writeFieldEnd();
            }
            ThriftHelper.finishCall(outputProtocol);
            TMessage _msg3 = inputProtocol.readMessageBegin();
            if (_msg3.type == (byte) 3) {
                TApplicationException e = TApplicationException.read(inputProtocol);
                inputProtocol.readMessageEnd();
                throw e;
            }
            if (_msg3.seqid != seqId) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "exchangeDeviceServices failed: out of sequence response");
            }
            // The returned AppInfo2 is newly decoded from the reply and is never the
            // deviceServices object that was sent.
            DeviceServicesResult result = new DeviceServicesResult();
            TField _field;
            inputProtocol.readStructBegin();
            while (true) {
                _field = inputProtocol.readFieldBegin();
                if (_field.type == (byte) 0) {
                    break;
                }
                switch (_field.id) {
                    case 0:
                        if (_field.type != (byte) 12) {
                            TProtocolUtil.skip(inputProtocol, _field.type);
                            break;
                        }
                        result.success = new AppInfo2();
                        result.success.read(inputProtocol);
                        break;
                    default:
                        TProtocolUtil.skip(inputProtocol, _field.type);
                        break;
                }
                inputProtocol.readFieldEnd();
            }
            inputProtocol.readStructEnd();
            inputProtocol.readMessageEnd();
            if (result.success != null) {
                return result.success;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "exchangeDeviceServices failed: unknown result");
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    @Override
    public final TProtocol getInputProtocol() {
        return this.inputProtocol;
    }
    
    @Override
    public final TProtocol getOutputProtocol() {
        return this.outputProtocol;
    }
    
    // Rethrows checked Thrift exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each throw site, so the compiler sees no checked
        // exception while the original object propagates unchanged. The declared return type only
        // lets callers write throw rethrowUnchecked(...) so that the compiler knows control ends
        // there.
        throw (T) thrown;
    }
    
    /**
     * Set once in the constructor. The field is final, but the protocol behind it holds the stream
     * position that all calls share.
     */
    public final TProtocol inputProtocol;
    
    public final TProtocol outputProtocol;
    /**
     * Counter stamped on each request. If it changed between a send and its reply check, that call
     * would fail with BAD_SEQUENCE_ID. Past Integer.MAX_VALUE it wraps to negative values, which
     * still compare equal on both sides.
     */
    public int seqId;
}
