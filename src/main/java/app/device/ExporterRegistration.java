/*
 * Holds a data exporter's description together with the service names it supports, and fills both
 * from a Thrift protocol. Reading walks the fields until the stop marker and matches each by id
 * and expected type, so unknown or mistyped fields are skipped instead of failing the read.
 */
package app.device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class ExporterRegistration
  implements Serializable
{
  public Description dataExporter;
  /**
   * Raw list; read fills it with String elements only.
   */
  public List supportedServices;
  public static final TField DATA_EXPORTER_FIELD = new TField("dataExporter", (byte)12, (short)1);
  public static final TField SUPPORTED_SERVICES_FIELD = new TField("supportedServices", (byte)15, (short)2);
  
  public ExporterRegistration(Description dataExporter, List supportedServices)
  {
    this.dataExporter = dataExporter;
    this.supportedServices = supportedServices;
  }
  
  public void read(TProtocol oprot)
    throws TException
  {
    oprot.readStructBegin();
    while (true)
    {
      TField field = oprot.readFieldBegin();
      // Type 0 is Thrift's stop marker and the only way out of this loop.
      if (field.type == 0) {
        break;
      }
      switch (field.id)
      {
      case 1: 
        // Field 1 is taken only as a struct (type 12); any other type is skipped and leaves
        // dataExporter as it was.
        if (field.type == 12)
        {
          this.dataExporter = new Description();
          this.dataExporter.read(oprot);
        }
        else
        {
          TProtocolUtil.skip(oprot, field.type);
        }
        break;
      case 2: 
        if (field.type == 15)
        {
          TList _list = oprot.readListBegin();
          // A fresh list sized to the announced count replaces any earlier one, so if field 2
          // appears twice only the last list is kept.
          this.supportedServices = new ArrayList(_list.size);
          for (int _i = 0; _i < _list.size; _i++)
          {
            String _elem = oprot.readString();
            this.supportedServices.add(_elem);
          }
          oprot.readListEnd();
        }
        else
        {
          TProtocolUtil.skip(oprot, field.type);
        }
        break;
      default: 
        TProtocolUtil.skip(oprot, field.type);
      }
      oprot.readFieldEnd();
    }
    oprot.readStructEnd();
  }
}
