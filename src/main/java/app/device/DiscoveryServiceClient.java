/*
 * Implements ServerService as a blocking Thrift client. Each method writes one call message with
 * its arguments to the output protocol, then reads and checks the matching reply from the input
 * protocol before it returns. Every call pre-increments the shared seqId, and a reply carrying any
 * other sequence number fails with BAD_SEQUENCE_ID. EXCEPTION replies are decoded and thrown as
 * TApplicationException. Methods that return a value parse a result struct and fail with
 * MISSING_RESULT when its field 0 is absent. Every throwable, including checked Thrift exceptions,
 * leaves through rethrowUnchecked, so no method declares throws.
 */
package app.device;

import util.ThriftHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * Each method makes one full round trip: it writes its request, then blocks reading the reply
 * before it returns. The class keeps no table of outstanding calls, so a reply is matched only by
 * comparing it with the single seqId counter.
 */
public final class DiscoveryServiceClient extends TServiceClient implements ServerService {
  /**
   * Protocol that replies are read from. It is stored here as well as passed to the TServiceClient
   * constructor, and getInputProtocol returns this same object.
   */
  public final TProtocol inputProtocol;
  /**
   * Protocol that requests are written to. Every method starts by writing its message header here,
   * and getOutputProtocol returns this same object.
   */
  public final TProtocol outputProtocol;
  /**
   * Sequence number of the most recent request. It starts at 0, so the first call sends 1. It is
   * pre-incremented when each message is built and compared with the reply's seqid afterwards. As
   * a plain int it wraps from Integer.MAX_VALUE to Integer.MIN_VALUE, and the comparison then
   * expects the wrapped value. The field is public and this class does not synchronize it.
   */
  public int seqId;

  /**
   * Both protocols go to the TServiceClient base and are also kept in this class's own fields,
   * which every method below reads. Nothing here stops both arguments from being the same protocol
   * object.
   */
  public DiscoveryServiceClient(TProtocol inputProtocol, TProtocol outputProtocol) {
    super(inputProtocol, outputProtocol);
    this.inputProtocol = inputProtocol;
    this.outputProtocol = outputProtocol;
  }

  /**
   * Sends search with a service description and a list of explorer ids, then waits for a void
   * reply. A null sd or null explorerIds leaves that field out of the request. An empty list is
   * still written, as a list header of size 0. ExplorerSelection only carries the two arguments
   * for the null checks, and its field constants give the ids and types written on the wire.
   */
  @Override
  public final void search(Description sd, List<String> explorerIds) {
    try {
      TProtocol prot = this.outputProtocol;
      // The byte 1 is TMessageType.CALL. The sequence number is incremented before use, and the
      // reply check below compares against this same value. For example, if seqId was 4 before the
      // call, the request carries 5 and the reply must carry 5.
      TMessage msg = new TMessage("search", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      ExplorerSelection args = new ExplorerSelection(sd, explorerIds);
      ThriftHelper.writeStructBegin("search_args", prot);
      if (args.sd != null) {
        prot.writeFieldBegin(ExplorerSelection.SD_FIELD);
        args.sd.write(prot);
        prot.writeFieldEnd();
      }
      if (args.explorerIds != null) {
        prot.writeFieldBegin(ExplorerSelection.EXPLORER_IDS_FIELD);
        // Element type 11 is TType.STRING. The count in the header comes from size() before
        // iteration starts, so the list must not change while it is written, or the declared count
        // and the strings actually sent would differ.
        prot.writeListBegin(new TList((byte)11, args.explorerIds.size()));
        Iterator explorerIds_iterator = args.explorerIds.iterator();

        while(explorerIds_iterator.hasNext()) {
          String explorerId = (String)explorerIds_iterator.next();
          prot.writeString(explorerId);
        }
        prot.writeListEnd();
        prot.writeFieldEnd();
      }
      ThriftHelper.writeStructEnd(prot);

      // Reading begins only after the whole request has been written, and it blocks until the
      // reply header arrives.
      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      // The EXCEPTION type is checked before the sequence number, so a server-side failure is
      // thrown even if its seqid differs. The message end is consumed before throwing, which
      // leaves the input at a message boundary.
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException header = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw header;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "search failed: out of sequence response");
      } else {
        // RpcOperation consumes the void reply body before the message end is read. Nothing is
        // returned to the caller.
        new RpcOperation(22).read(iprot);
        iprot.readMessageEnd();
      }
    } catch (Throwable thrown) {
      // The caught throwable, checked or not, is passed on unchanged and unwrapped. The throw
      // keyword only satisfies the compiler, because rethrowUnchecked always throws.
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Requests devices with their explorer routes, passing no arguments, and returns the decoded
   * list of AppInfo2. The argument body is written by RpcOperation. This method then ends the
   * message and flushes it itself, before blocking on the reply.
   */
  @Override
  public final List<AppInfo2> getDevicesAndAllExplorerRoutes() {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("getDevicesAndAllExplorerRoutes", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      new RpcOperation(17).writeMethodName(prot);
      prot.writeMessageEnd();
      // The flush pushes the buffered request onto the transport. Without it, a buffered transport
      // could hold the request while this thread waits for a reply that never comes.
      prot.getTransport().flush();

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException exception = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw exception;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getDevicesAndAllExplorerRoutes failed: out of sequence response");
      } else {
        GetDevicesAndRoutesResult result = new GetDevicesAndRoutesResult();
        iprot.readStructBegin();

        // Fields are read until the STOP marker, type 0. Only field id 0 with type 15, TType.LIST,
        // is taken as the result. Any other id, or id 0 with another type, is skipped, so
        // unexpected fields do not break the read.
        while(true) {
          TField schemeField = iprot.readFieldBegin();
          if (schemeField.type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            // An empty list on the wire still produces a non-null empty ArrayList, which is
            // returned. Only a reply without a usable field 0 reaches the MISSING_RESULT
            // exception.
            if (result.success != null) {
              return result.success;
            }

            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getDevicesAndAllExplorerRoutes failed: unknown result");
          }

          TList list;
          int i;
          switch(schemeField.id) {
            case 0:
              if (schemeField.type != 15) {
                TProtocolUtil.skip(iprot, schemeField.type);
              } else {
                // The list header gives the element count. For a size of 3, the loop below reads
                // three AppInfo2 structs in order and then consumes the list end.
                list = iprot.readListBegin();
                // The list is pre-sized from the wire count. If a reply carried field 0 twice, the
                // second list would replace this one rather than add to it.
                result.success = new ArrayList(list.size);
                i = 0;

                while(true) {
                  if (i >= list.size) {
                    iprot.readListEnd();
                    break;
                  }

                  // A new AppInfo2 is created for each element, so the entries in the returned
                  // list are distinct objects filled by their own read.
                  AppInfo2 element = new AppInfo2();
                  element.read(iprot);
                  result.success.add(element);
                  ++i;
                }
              }
              break;
            default:
              TProtocolUtil.skip(iprot, schemeField.type);
          }

          // Each field, whether read or skipped, is closed before the next field header is read.
          // That keeps the loop aligned with the struct layout.
          iprot.readFieldEnd();
        }
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Sends deregisterDataExporter with one Description and waits for a void reply. A null argument
   * is sent as an argument struct with no fields.
   */
  @Override
  public final void deregisterDataExporter(Description dataExporter) {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("deregisterDataExporter", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      DataExporterArgs args = new DataExporterArgs(dataExporter);
      ThriftHelper.writeStructBegin("deregisterDataExporter_args", prot);
      // Only a non-null description writes its field header and body. The struct itself is opened
      // and closed either way.
      if (args.dataExporter != null) {
        prot.writeFieldBegin(DataExporterArgs.dataExporterField);
        args.dataExporter.write(prot);
        prot.writeFieldEnd();
      }
      ThriftHelper.writeStructEnd(prot);

      TProtocol iprot = this.inputProtocol;
      // Reply handling follows search: an exception is thrown first, then a sequence mismatch is
      // rejected, and otherwise the void body is consumed.
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException header = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw header;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "deregisterDataExporter failed: out of sequence response");
      } else {
        new RpcOperation(13).read(iprot);
        iprot.readMessageEnd();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Sends an optional DescriptionFilter and returns the Device2 list from the reply. Field 0 must
   * be a list, each element is read as a Device2 struct, and a reply without it raises
   * MISSING_RESULT.
   */
  @Override
  public final List<Device2> getKnownDevices(DescriptionFilter filter) {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("getKnownDevices", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      DescriptionFilterArgs args = new DescriptionFilterArgs(filter);
      ThriftHelper.writeStructBegin("getKnownDevices_args", prot);
      // A null filter omits the field, so the request carries an empty argument struct.
      if (args.filter != null) {
        prot.writeFieldBegin(DescriptionFilterArgs.FILTER_FIELD_DESC);
        args.filter.write(prot);
        prot.writeFieldEnd();
      }

      ThriftHelper.writeStructEnd(prot);

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException exception = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw exception;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getKnownDevices failed: out of sequence response");
      } else {
        GetKnownDevicesResult result = new GetKnownDevicesResult();
        iprot.readStructBegin();

        while(true) {
          TField schemeField = iprot.readFieldBegin();
          if (schemeField.type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            // A list of size 0 returns an empty list rather than failing. Only an absent field 0
            // ends in the exception below.
            if (result.success != null) {
              return result.success;
            }

            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getKnownDevices failed: unknown result");
          }

          TList list;
          int i;
          switch(schemeField.id) {
            case 0:
              if (schemeField.type != 15) {
                TProtocolUtil.skip(iprot, schemeField.type);
              } else {
                list = iprot.readListBegin();
                result.success = new ArrayList(list.size);
                i = 0;

                while(true) {
                  if (i >= list.size) {
                    iprot.readListEnd();
                    break;
                  }

                  // A new Device2 is created per element and filled by its own read, then appended
                  // in wire order.
                  Device2 element = new Device2();
                  element.read(iprot);
                  result.success.add(element);
                  ++i;
                }
              }
              break;
            default:
              TProtocolUtil.skip(iprot, schemeField.type);
          }

          iprot.readFieldEnd();
        }
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Sends deregisterService with one Description and waits for a void reply. The request layout
   * matches deregisterDataExporter: one optional struct field written through the description's
   * own write.
   */
  @Override
  public final void deregisterService(Description description) {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("deregisterService", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      DescriptionArgs args = new DescriptionArgs(description);
      ThriftHelper.writeStructBegin("deregisterService_args", prot);
      // A null description omits field 1 entirely rather than writing a placeholder.
      if (args.description != null) {
        prot.writeFieldBegin(DescriptionArgs.descriptionField);
        args.description.write(prot);
        prot.writeFieldEnd();
      }

      ThriftHelper.writeStructEnd(prot);

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException header = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw header;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "deregisterService failed: out of sequence response");
      } else {
        // The reply body is consumed here. Any value the server might place in it is not returned.
        new RpcOperation(14).read(iprot);
        iprot.readMessageEnd();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Requests the locally registered services with no arguments and returns them as Description
   * objects. The request is written and flushed the same way as getDevicesAndAllExplorerRoutes.
   */
  @Override
  public final List<Description> getLocalRegisteredServices() {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("getLocalRegisteredServices", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      new RpcOperation(18).writeMethodName(prot);
      prot.writeMessageEnd();
      // The request must be flushed before readMessageBegin below, or the reply read could block
      // indefinitely on a buffered transport.
      prot.getTransport().flush();

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException exception = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw exception;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getLocalRegisteredServices failed: out of sequence response");
      } else {
        GetLocalRegisteredServicesResult result = new GetLocalRegisteredServicesResult();
        iprot.readStructBegin();

        while(true) {
          TField schemeField = iprot.readFieldBegin();
          if (schemeField.type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            if (result.success != null) {
              return result.success;
            }

            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getLocalRegisteredServices failed: unknown result");
          }

          TList list;
          int i;
          switch(schemeField.id) {
            case 0:
              // Field 0 must be a list. If the server sends it with another type, it is skipped,
              // success stays null, and the call ends in MISSING_RESULT.
              if (schemeField.type != 15) {
                TProtocolUtil.skip(iprot, schemeField.type);
              } else {
                list = iprot.readListBegin();
                result.success = new ArrayList(list.size);
                i = 0;

                while(true) {
                  if (i >= list.size) {
                    iprot.readListEnd();
                    break;
                  }

                  // Each element is decoded as a Description struct and appended in the order
                  // received.
                  Description element = new Description();
                  element.read(iprot);
                  result.success.add(element);
                  ++i;
                }
              }
              break;
            default:
              TProtocolUtil.skip(iprot, schemeField.type);
          }

          iprot.readFieldEnd();
        }
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Sends deregisterCallback with one DeviceCallback and waits for a void reply. A null callback
   * omits the field.
   */
  @Override
  public final void deregisterCallback(DeviceCallback callback) {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("deregisterCallback", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      CallbackArgs args = new CallbackArgs(callback);
      ThriftHelper.writeStructBegin("deregisterCallback_args", prot);
      // The callback struct writes its own body through its write method, between this field's
      // begin and end.
      if (args.callback != null) {
        prot.writeFieldBegin(CallbackArgs.callbackField);
        args.callback.write(prot);
        prot.writeFieldEnd();
      }
      ThriftHelper.writeStructEnd(prot);

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException header = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw header;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "deregisterCallback failed: out of sequence response");
      } else {
        new RpcOperation(12).read(iprot);
        iprot.readMessageEnd();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Sends addRegistrarListener with one DeviceCallback and waits for a void reply. It is paired by
   * argument type with removeRegistrarListener further down, which sends the same kind of struct
   * under another message name.
   */
  @Override
  public final void addRegistrarListener(DeviceCallback listener) {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("addRegistrarListener", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      RegisterListenerArgs args = new RegisterListenerArgs(listener);
      ThriftHelper.writeStructBegin("addRegistrarListener_args", prot);
      if (args.listener != null) {
        prot.writeFieldBegin(RegisterListenerArgs.listenerField);
        args.listener.write(prot);
        prot.writeFieldEnd();
      }

      ThriftHelper.writeStructEnd(prot);

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException header = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw header;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "addRegistrarListener failed: out of sequence response");
      } else {
        // RpcOperation reads the void reply body for this call before the message end.
        new RpcOperation(8).read(iprot);
        iprot.readMessageEnd();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Sends a uuid string and returns the ConnectionInfo from the reply. The uuid is written with
   * writeString as a string field, not as a nested struct. A null uuid leaves the field out.
   */
  @Override
  public final ConnectionInfo getConnectionInfo(String uuid) {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("getConnectionInfo", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      UuidReadRequest args = new UuidReadRequest(uuid);
      ThriftHelper.writeStructBegin("getConnectionInfo_args", prot);
      if (args.uuid != null) {
        prot.writeFieldBegin(UuidReadRequest.UUID_FIELD);
        prot.writeString(args.uuid);
        prot.writeFieldEnd();
      }
      ThriftHelper.writeStructEnd(prot);

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException exception = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw exception;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getConnectionInfo failed: out of sequence response");
      } else {
        GetConnectionInfoResult result = new GetConnectionInfoResult();
        iprot.readStructBegin();

        while(true) {
          TField schemeField = iprot.readFieldBegin();
          if (schemeField.type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            if (result.success != null) {
              return result.success;
            }

            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getConnectionInfo failed: unknown result");
          }

          switch(schemeField.id) {
            case 0:
              // Type 12 is TType.STRUCT. A field 0 of any other type is skipped, which leaves
              // success null and ends in MISSING_RESULT.
              if (schemeField.type != 12) {
                TProtocolUtil.skip(iprot, schemeField.type);
              } else {
                // A new ConnectionInfo is built only when field 0 arrives as a struct. It is
                // filled entirely from the reply.
                result.success = new ConnectionInfo();
                result.success.read(iprot);
              }
              break;
            default:
              TProtocolUtil.skip(iprot, schemeField.type);
          }

          iprot.readFieldEnd();
        }
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Requests every service with no arguments and returns the decoded AppInfo2 list. The request is
   * written and the result parsed in the same pattern as getDevicesAndAllExplorerRoutes.
   */
  @Override
  public final List<AppInfo2> getAllServices() {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("getAllServices", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      new RpcOperation(15).writeMethodName(prot);
      prot.writeMessageEnd();
      prot.getTransport().flush();

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException exception = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw exception;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getAllServices failed: out of sequence response");
      } else {
        GetAllServicesResult result = new GetAllServicesResult();
        iprot.readStructBegin();

        while(true) {
          TField schemeField = iprot.readFieldBegin();
          if (schemeField.type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            if (result.success != null) {
              return result.success;
            }

            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getAllServices failed: unknown result");
          }

          TList list;
          int i;
          switch(schemeField.id) {
            case 0:
              if (schemeField.type != 15) {
                TProtocolUtil.skip(iprot, schemeField.type);
              } else {
                list = iprot.readListBegin();
                // For a reply with a list of size 2, the list is created with capacity 2 and
                // filled by two AppInfo2 reads.
                result.success = new ArrayList(list.size);
                i = 0;

                while(true) {
                  if (i >= list.size) {
                    iprot.readListEnd();
                    break;
                  }

                  AppInfo2 element = new AppInfo2();
                  element.read(iprot);
                  result.success.add(element);
                  ++i;
                }
              }
              break;
            default:
              TProtocolUtil.skip(iprot, schemeField.type);
          }

          iprot.readFieldEnd();
        }
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Sends the exporter description and a list of supported service names, then waits for a void
   * reply. Each argument is optional on the wire, and the names are written as a string list in
   * iteration order.
   */
  @Override
  public final void registerDataExporter(Description dataExporter, List<String> supportedServices) {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("registerDataExporter", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      ExporterRegistration args = new ExporterRegistration(dataExporter, supportedServices);
      ThriftHelper.writeStructBegin("registerDataExporter_args", prot);
      if (args.dataExporter != null) {
        prot.writeFieldBegin(ExporterRegistration.DATA_EXPORTER_FIELD);
        args.dataExporter.write(prot);
        prot.writeFieldEnd();
      }
      // A null list omits the field, while an empty list sends a header with size 0. The two cases
      // reach the server differently.
      if (args.supportedServices != null) {
        prot.writeFieldBegin(ExporterRegistration.SUPPORTED_SERVICES_FIELD);
        prot.writeListBegin(new TList((byte)11, args.supportedServices.size()));
        Iterator supportedServices_iterator = args.supportedServices.iterator();

        while(supportedServices_iterator.hasNext()) {
          String supportedService = (String)supportedServices_iterator.next();
          prot.writeString(supportedService);
        }
        prot.writeListEnd();
        prot.writeFieldEnd();
      }
      ThriftHelper.writeStructEnd(prot);

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException header = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw header;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "registerDataExporter failed: out of sequence response");
      } else {
        new RpcOperation(19).read(iprot);
        iprot.readMessageEnd();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Sends five arguments and returns the DeviceCallback that the reply carries. The two strings
   * are written only when non-null. accessLevel, version and security are primitives and are
   * always written, zero values included. This method closes the request inline: stop marker,
   * struct end, message end and flush.
   */
  @Override
  public final DeviceCallback registerCallback(String cbIdPrefix, String internalTransport,
                                               int accessLevel, short version, int security) {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("registerCallback", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      // ConnectionConfig holds the arguments. Its field constants give the ids and wire types,
      // which must agree with the I32, I16 and I32 writes below.
      ConnectionConfig args = new ConnectionConfig(cbIdPrefix, internalTransport, accessLevel, version, security);
      ThriftHelper.writeStructBegin("registerCallback_args", prot);
      if (args.cbIdPrefix != null) {
        prot.writeFieldBegin(ConnectionConfig.CB_ID_PREFIX_FIELD);
        prot.writeString(args.cbIdPrefix);
        prot.writeFieldEnd();
      }
      if (args.internalTransport != null) {
        prot.writeFieldBegin(ConnectionConfig.INTERNAL_TRANSPORT_FIELD);
        prot.writeString(args.internalTransport);
        prot.writeFieldEnd();
      }
      // The three numeric fields are written unconditionally, because a primitive has no null
      // state to test.
      prot.writeFieldBegin(ConnectionConfig.ACCESS_LEVEL_FIELD);
      prot.writeI32(args.accessLevel);
      prot.writeFieldEnd();
      prot.writeFieldBegin(ConnectionConfig.VERSION_FIELD);
      // version is a short and goes out as I16; the other two numbers use I32.
      prot.writeI16(args.version);
      prot.writeFieldEnd();
      prot.writeFieldBegin(ConnectionConfig.SECURITY_FIELD);
      prot.writeI32(args.security);
      prot.writeFieldEnd();
      // The stop marker ends the argument struct. A reader needs it to know no more fields follow,
      // so it must come before writeStructEnd.
      prot.writeFieldStop();
      prot.writeStructEnd();
      prot.writeMessageEnd();
      // The flush sends the completed request before the blocking reply read that follows.
      prot.getTransport().flush();

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException exception = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw exception;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "registerCallback failed: out of sequence response");
      } else {
        RegisterCallbackResult result = new RegisterCallbackResult();
        iprot.readStructBegin();

        while(true) {
          TField schemeField = iprot.readFieldBegin();
          if (schemeField.type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            if (result.success != null) {
              return result.success;
            }

            throw new TApplicationException(TApplicationException.MISSING_RESULT, "registerCallback failed: unknown result");
          }

          switch(schemeField.id) {
            case 0:
              if (schemeField.type != 12) {
                TProtocolUtil.skip(iprot, schemeField.type);
              } else {
                // The returned callback is built from the reply only. It is a new object, not the
                // arguments sent.
                result.success = new DeviceCallback();
                result.success.read(iprot);
              }
              break;
            default:
              TProtocolUtil.skip(iprot, schemeField.type);
          }

          iprot.readFieldEnd();
        }
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Sends a list of explorer id strings and waits for a void reply. A null list omits the field,
   * and an empty list sends a header with size 0.
   */
  @Override
  public final void cancelSearch(List<String> explorerIds) {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("cancelSearch", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      ExplorerIdListArgs args = new ExplorerIdListArgs(explorerIds);
      ThriftHelper.writeStructBegin("cancelSearch_args", prot);
      if (args.explorerIds != null) {
        prot.writeFieldBegin(ExplorerIdListArgs.explorerIdsField);
        prot.writeListBegin(new TList((byte) 11, args.explorerIds.size()));
        // The unchecked cast lets the enhanced for loop treat the stored list as strings. Each is
        // written in iteration order after the list header.
        for (String explorerId : (List<String>) args.explorerIds) {
          prot.writeString(explorerId);
        }
        prot.writeListEnd();
        prot.writeFieldEnd();
      }
      ThriftHelper.writeStructEnd(prot);

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException header = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw header;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "cancelSearch failed: out of sequence response");
      } else {
        new RpcOperation(9).read(iprot);
        iprot.readMessageEnd();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Takes no arguments and expects a void reply. The message name written on the wire, which also
   * appears in the sequence error text, is the string literal below, not this Java method name.
   * The request body and the reply body are handled by two separate RpcOperation instances.
   */
  @Override
  public final void clear2() {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("clearDiscoveredCache", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      new RpcOperation(10).writeMethodName(prot);
      prot.writeMessageEnd();
      // The request is flushed before reading, as in the other calls that take no arguments.
      prot.getTransport().flush();

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException header = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw header;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "clearDiscoveredCache failed: out of sequence response");
      } else {
        new RpcOperation(11).read(iprot);
        iprot.readMessageEnd();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Requests the available explorers and returns them as a list of strings. Elements are read with
   * readString directly, not as structs.
   */
  @Override
  public final List<String> getAvailableExplorers() {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("getAvailableExplorers", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      new RpcOperation(16).writeMethodName(prot);
      prot.writeMessageEnd();
      prot.getTransport().flush();

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException exception = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw exception;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getAvailableExplorers failed: out of sequence response");
      } else {
        GetAvailableExplorersResult result = new GetAvailableExplorersResult();
        iprot.readStructBegin();

        while(true) {
          TField schemeField = iprot.readFieldBegin();
          if (schemeField.type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            if (result.success != null) {
              return result.success;
            }

            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getAvailableExplorers failed: unknown result");
          }

          TList list;
          int i;
          switch(schemeField.id) {
            case 0:
              if (schemeField.type != 15) {
                TProtocolUtil.skip(iprot, schemeField.type);
              } else {
                list = iprot.readListBegin();
                // The list is sized from the header count. For example, a count of 4 leads to four
                // readString calls.
                result.success = new ArrayList(list.size);
                i = 0;

                while(true) {
                  if (i >= list.size) {
                    iprot.readListEnd();
                    break;
                  }

                  // Each element is a bare string, so no struct object is created per entry.
                  String element = iprot.readString();
                  result.success.add(element);
                  ++i;
                }
              }
              break;
            default:
              TProtocolUtil.skip(iprot, schemeField.type);
          }

          iprot.readFieldEnd();
        }
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Sends a list of Device2 structs and waits for a void reply. A null list omits the field.
   */
  @Override
  public final void verifyConnectivity(List<Device2> devices) {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("verifyConnectivity", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      DeviceList args = new DeviceList(devices);
      ThriftHelper.writeStructBegin("verifyConnectivity_args", prot);
      if (args.devices != null) {
        prot.writeFieldBegin(DeviceList.DEVICES_FIELD);
        // Element type 12 is TType.STRUCT, and the count comes from size() before any device is
        // written.
        prot.writeListBegin(new TList((byte) 12, args.devices.size()));
        for (Device2 device : (List<Device2>) args.devices) {
          // Each element is written through Device2's own write, with no per-element field header.
          // The list header already gives the type and count.
          device.write(prot);
        }
        prot.writeListEnd();
        prot.writeFieldEnd();
      }
      ThriftHelper.writeStructEnd(prot);

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException header = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw header;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "verifyConnectivity failed: out of sequence response");
      } else {
        new RpcOperation(24).read(iprot);
        iprot.readMessageEnd();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Sends removeRegistrarListener with one DeviceCallback and waits for a void reply. The request
   * has the same layout as addRegistrarListener, only the message name and the args type differ.
   */
  @Override
  public final void removeRegistrarListener(DeviceCallback listener) {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("removeRegistrarListener", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      DeregisterListenerArgs args = new DeregisterListenerArgs(listener);
      ThriftHelper.writeStructBegin("removeRegistrarListener_args", prot);
      // A null listener is sent as an empty argument struct.
      if (args.listener != null) {
        prot.writeFieldBegin(DeregisterListenerArgs.listenerField);
        args.listener.write(prot);
        prot.writeFieldEnd();
      }
      ThriftHelper.writeStructEnd(prot);

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException header = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw header;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "removeRegistrarListener failed: out of sequence response");
      } else {
        new RpcOperation(20).read(iprot);
        iprot.readMessageEnd();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Sends a uuid string and returns the Device2 the reply carries. A null uuid omits the field. A
   * reply without a struct-typed field 0 raises MISSING_RESULT rather than returning null.
   */
  @Override
  public final Device2 getDevice(String uuid) {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("getDevice", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      UuidHolder args = new UuidHolder(uuid);
      ThriftHelper.writeStructBegin("getDevice_args", prot);
      if (args.uuid != null) {
        prot.writeFieldBegin(UuidHolder.UUID_FIELD);
        prot.writeString(args.uuid);
        prot.writeFieldEnd();
      }
      ThriftHelper.writeStructEnd(prot);

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException exception = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw exception;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getDevice failed: out of sequence response");
      } else {
        GetDeviceResult2 result = new GetDeviceResult2();
        iprot.readStructBegin();

        while(true) {
          TField schemeField = iprot.readFieldBegin();
          if (schemeField.type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            if (result.success != null) {
              return result.success;
            }

            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getDevice failed: unknown result");
          }

          switch(schemeField.id) {
            case 0:
              if (schemeField.type != 12) {
                TProtocolUtil.skip(iprot, schemeField.type);
              } else {
                // The device is decoded into a new Device2 only when field 0 has type 12.
                result.success = new Device2();
                result.success.read(iprot);
              }
              break;
            default:
              TProtocolUtil.skip(iprot, schemeField.type);
          }

          iprot.readFieldEnd();
        }
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Returns the input protocol given to the constructor. Callers reading it directly share the
   * stream this client reads replies from.
   */
  @Override
  public final TProtocol getInputProtocol() {
    return this.inputProtocol;
  }

  /**
   * Returns the output protocol given to the constructor. Writing to it outside a call would
   * interleave with this client's requests.
   */
  @Override
  public final TProtocol getOutputProtocol() {
    return this.outputProtocol;
  }

  /**
   * Same request and reply shape as getConnectionInfo, one uuid string in and a ConnectionInfo
   * struct out. It uses its own message name and UuidRequest as the argument holder.
   */
  @Override
  public final ConnectionInfo getConnectionInfo2(String uuid) {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("getConnectionInfo2", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      UuidRequest args = new UuidRequest(uuid);
      ThriftHelper.writeStructBegin("getConnectionInfo2_args", prot);
      if (args.uuid != null) {
        prot.writeFieldBegin(UuidRequest.UUID_FIELD);
        prot.writeString(args.uuid);
        prot.writeFieldEnd();
      }
      ThriftHelper.writeStructEnd(prot);

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException exception = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw exception;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getConnectionInfo2 failed: out of sequence response");
      } else {
        GetConnectionInfo2Result result = new GetConnectionInfo2Result();
        iprot.readStructBegin();

        while(true) {
          TField schemeField = iprot.readFieldBegin();
          if (schemeField.type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            if (result.success != null) {
              return result.success;
            }

            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getConnectionInfo2 failed: unknown result");
          }

          switch(schemeField.id) {
            case 0:
              // A struct-typed field 0 becomes the result. Any other type is skipped and ends in
              // MISSING_RESULT.
              if (schemeField.type != 12) {
                TProtocolUtil.skip(iprot, schemeField.type);
              } else {
                result.success = new ConnectionInfo();
                result.success.read(iprot);
              }
              break;
            default:
              TProtocolUtil.skip(iprot, schemeField.type);
          }

          iprot.readFieldEnd();
        }
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Sends a sid string and returns a string from the reply. The sid field is left out when null.
   */
  @Override
  public final String getAppId(String sid) {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("getAppId", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      ServiceIdRequest args = new ServiceIdRequest(sid);
      ThriftHelper.writeStructBegin("getAppId_args", prot);
      if (args.sid != null) {
        prot.writeFieldBegin(ServiceIdRequest.SID_FIELD);
        prot.writeString(args.sid);
        prot.writeFieldEnd();
      }
      ThriftHelper.writeStructEnd(prot);

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException exception = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw exception;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getAppId failed: out of sequence response");
      } else {
        GetAppIdResult result = new GetAppIdResult();
        iprot.readStructBegin();

        while(true) {
          TField schemeField = iprot.readFieldBegin();
          if (schemeField.type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            if (result.success != null) {
              return result.success;
            }

            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getAppId failed: unknown result");
          }

          switch(schemeField.id) {
            case 0:
              // Type 11 is TType.STRING. An empty string is still non-null and is returned, while
              // a missing field raises MISSING_RESULT.
              if (schemeField.type != 11) {
                TProtocolUtil.skip(iprot, schemeField.type);
              } else {
                result.success = iprot.readString();
              }
              break;
            default:
              TProtocolUtil.skip(iprot, schemeField.type);
          }

          iprot.readFieldEnd();
        }
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Sends one id string and waits for a void reply. The message name and argument struct name sent
   * on the wire are the string literals below, not this Java method name, and the sequence error
   * text uses the same literal.
   */
  @Override
  public final void removeEndpoint(String id) {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("whisperlinkConsumerInit", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      AppIdRequest args = new AppIdRequest(id);
      ThriftHelper.writeStructBegin("whisperlinkConsumerInit_args", prot);
      // A null id omits the field, so the server receives an empty argument struct.
      if (args.appId != null) {
        prot.writeFieldBegin(AppIdRequest.ID_FIELD);
        prot.writeString(args.appId);
        prot.writeFieldEnd();
      }
      ThriftHelper.writeStructEnd(prot);

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException header = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw header;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "whisperlinkConsumerInit failed: out of sequence response");
      } else {
        new RpcOperation(25).read(iprot);
        iprot.readMessageEnd();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Sends an optional DescriptionFilter and returns the matching Description list. The result is
   * held in result.services rather than success, but decoding follows the same list pattern as the
   * other list methods.
   */
  @Override
  public final List<Description> getFilteredServices(DescriptionFilter filter) {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("getFilteredServices", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      ServiceFilterArgs args = new ServiceFilterArgs(filter);
      ThriftHelper.writeStructBegin("getFilteredServices_args", prot);
      if (args.filter != null) {
        prot.writeFieldBegin(ServiceFilterArgs.filterField);
        args.filter.write(prot);
        prot.writeFieldEnd();
      }
      ThriftHelper.writeStructEnd(prot);

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException exception = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw exception;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getFilteredServices failed: out of sequence response");
      } else {
        GetFilteredServicesResult result = new GetFilteredServicesResult();
        iprot.readStructBegin();

        while(true) {
          TField schemeField = iprot.readFieldBegin();
          if (schemeField.type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            // A non-null list is returned even when empty. MISSING_RESULT is raised only when no
            // list-typed field 0 arrived.
            if (result.services != null) {
              return result.services;
            }

            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getFilteredServices failed: unknown result");
          }

          TList list;
          int i;
          switch(schemeField.id) {
            case 0:
              if (schemeField.type != 15) {
                TProtocolUtil.skip(iprot, schemeField.type);
              } else {
                list = iprot.readListBegin();
                result.services = new ArrayList(list.size);
                i = 0;

                while(true) {
                  if (i >= list.size) {
                    iprot.readListEnd();
                    break;
                  }

                  Description element = new Description();
                  element.read(iprot);
                  result.services.add(element);
                  ++i;
                }
              }
              break;
            default:
              TProtocolUtil.skip(iprot, schemeField.type);
          }

          iprot.readFieldEnd();
        }
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Sends a description and a list of internal transport names, and returns a Description read
   * from the reply. Each argument is optional on the wire, and the transports are written as
   * strings in iteration order.
   */
  @Override
  public final Description registerService(Description description, List<String> internalTransports) {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("registerService", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      RegisterServiceArgs args = new RegisterServiceArgs(description, internalTransports);
      ThriftHelper.writeStructBegin("registerService_args", prot);
      if (args.description != null) {
        prot.writeFieldBegin(RegisterServiceArgs.descriptionField);
        args.description.write(prot);
        prot.writeFieldEnd();
      }
      if (args.internalTransports != null) {
        prot.writeFieldBegin(RegisterServiceArgs.transportsField);
        // The string list header takes its count from size(), so the list must not change while
        // the loop writes it.
        prot.writeListBegin(new TList((byte)11, args.internalTransports.size()));
        Iterator internalTransports_iterator = args.internalTransports.iterator();

        while(internalTransports_iterator.hasNext()) {
          String internalTransport = (String)internalTransports_iterator.next();
          prot.writeString(internalTransport);
        }
        prot.writeListEnd();
        prot.writeFieldEnd();
      }
      ThriftHelper.writeStructEnd(prot);

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException exception = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw exception;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "registerService failed: out of sequence response");
      } else {
        RegisterServiceResult result = new RegisterServiceResult();
        iprot.readStructBegin();

        while(true) {
          TField schemeField = iprot.readFieldBegin();
          if (schemeField.type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            if (result.success != null) {
              return result.success;
            }

            throw new TApplicationException(TApplicationException.MISSING_RESULT, "registerService failed: unknown result");
          }

          switch(schemeField.id) {
            case 0:
              if (schemeField.type != 12) {
                TProtocolUtil.skip(iprot, schemeField.type);
              } else {
                // The Description returned is decoded fresh from the reply, not taken from the
                // argument that was sent.
                result.success = new Description();
                result.success.read(iprot);
              }
              break;
            default:
              TProtocolUtil.skip(iprot, schemeField.type);
          }

          iprot.readFieldEnd();
        }
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * The boolean and the timeout are always written, even when they are false or 0. explorerIds is
   * written only when non-null. The boolean field goes out before the timeout, and because
   * generated Thrift readers match fields by id, this write order does not have to follow id
   * order.
   */
  @Override
  public final void setDiscoverable(int timeout, List<String> explorerIds, boolean isDiscoverable) {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("setDiscoverable", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      SearchOptions args = new SearchOptions(timeout, explorerIds, isDiscoverable);
      ThriftHelper.writeStructBegin("setDiscoverable_args", prot);
      prot.writeFieldBegin(SearchOptions.IS_DISCOVERABLE_FIELD);
      prot.writeBool(args.discoverableOnly);
      prot.writeFieldEnd();
      prot.writeFieldBegin(SearchOptions.TIMEOUT_FIELD);
      // For example, a timeout of 0 is still sent as an I32 field carrying 0, because there is no
      // null check for a primitive.
      prot.writeI32(args.timeout);
      prot.writeFieldEnd();
      if (args.explorerIds != null) {
        prot.writeFieldBegin(SearchOptions.EXPLORER_IDS_FIELD);
        prot.writeListBegin(new TList((byte)11, args.explorerIds.size()));
        Iterator explorerIds_iterator = args.explorerIds.iterator();

        while(explorerIds_iterator.hasNext()) {
          String explorerId = (String)explorerIds_iterator.next();
          prot.writeString(explorerId);
        }
        prot.writeListEnd();
        prot.writeFieldEnd();
      }
      ThriftHelper.writeStructEnd(prot);

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException header = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw header;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "setDiscoverable failed: out of sequence response");
      } else {
        // The void reply is consumed and nothing is returned.
        new RpcOperation(23).read(iprot);
        iprot.readMessageEnd();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Sends one Device2 and returns the Description list from the reply, stored in result.services.
   * A null device omits the field.
   */
  @Override
  public final List<Description> getServicesByDevice(Device2 device) {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("getServicesByDevice", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      DeviceArgs args = new DeviceArgs(device);
      ThriftHelper.writeStructBegin("getServicesByDevice_args", prot);
      if (args.device != null) {
        prot.writeFieldBegin(DeviceArgs.deviceField);
        args.device.write(prot);
        prot.writeFieldEnd();
      }
      ThriftHelper.writeStructEnd(prot);

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException exception = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw exception;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getServicesByDevice failed: out of sequence response");
      } else {
        ServicesByDeviceResult result = new ServicesByDeviceResult();
        iprot.readStructBegin();

        while(true) {
          TField schemeField = iprot.readFieldBegin();
          if (schemeField.type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            // An empty list is returned as is. Only a reply without a list-typed field 0 raises
            // MISSING_RESULT.
            if (result.services != null) {
              return result.services;
            }

            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getServicesByDevice failed: unknown result");
          }

          TList list;
          int i;
          switch(schemeField.id) {
            case 0:
              if (schemeField.type != 15) {
                TProtocolUtil.skip(iprot, schemeField.type);
              } else {
                list = iprot.readListBegin();
                result.services = new ArrayList(list.size);
                i = 0;

                while(true) {
                  if (i >= list.size) {
                    iprot.readListEnd();
                    break;
                  }

                  // Each service is read as a new Description and appended in wire order.
                  Description element = new Description();
                  element.read(iprot);
                  result.services.add(element);
                  ++i;
                }
              }
              break;
            default:
              TProtocolUtil.skip(iprot, schemeField.type);
          }

          iprot.readFieldEnd();
        }
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Works like search, with an added accountOnly flag that is always written. This method closes
   * the request inline, writing the stop marker, struct end and message end and then flushing,
   * instead of calling ThriftHelper.writeStructEnd.
   */
  @Override
  public final void searchAll(Description sd, List<String> explorerIds, boolean accountOnly) {
    try {
      TProtocol prot = this.outputProtocol;
      TMessage msg = new TMessage("searchAll", (byte) 1, ++this.seqId);
      prot.writeMessageBegin(msg);
      SearchArgs args = new SearchArgs(sd, explorerIds, accountOnly);
      ThriftHelper.writeStructBegin("searchAll_args", prot);
      if (args.sd != null) {
        prot.writeFieldBegin(SearchArgs.sdField);
        args.sd.write(prot);
        prot.writeFieldEnd();
      }
      if (args.explorerIds != null) {
        prot.writeFieldBegin(SearchArgs.explorerIdsField);
        prot.writeListBegin(new TList((byte)11, args.explorerIds.size()));
        Iterator explorerIds_iterator = args.explorerIds.iterator();

        while(explorerIds_iterator.hasNext()) {
          String explorerId = (String)explorerIds_iterator.next();
          prot.writeString(explorerId);
        }
        prot.writeListEnd();
        prot.writeFieldEnd();
      }
      // The flag is written after the optional fields. As a primitive it has no omitted case, so
      // false is sent explicitly.
      prot.writeFieldBegin(SearchArgs.accountOnlyField);
      prot.writeBool(args.accountOnly);
      prot.writeFieldEnd();
      prot.writeFieldStop();
      prot.writeStructEnd();
      prot.writeMessageEnd();
      // The flush must come before the reply is read, or the call could block on an unsent
      // request.
      prot.getTransport().flush();

      TProtocol iprot = this.inputProtocol;
      TMessage reply = iprot.readMessageBegin();
      if (reply.type == TMessageType.EXCEPTION) {
        TApplicationException header = TApplicationException.read(iprot);
        iprot.readMessageEnd();
        throw header;
      } else if (reply.seqid != this.seqId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "searchAll failed: out of sequence response");
      } else {
        // The void reply body is consumed before the message end, and the method then returns
        // normally.
        new RpcOperation(21).read(iprot);
        iprot.readMessageEnd();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable exception) throws T {
    // The cast to T is unchecked and erased, so it does no run-time check and the original
    // throwable propagates with its own type and stack trace. The RuntimeException return type
    // only lets callers write throw before the call, so the compiler knows control ends there.
    throw (T) exception;
  }
}
