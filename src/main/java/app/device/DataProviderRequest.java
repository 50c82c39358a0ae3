/*
 * Wraps one provider name. Its wire descriptor calls the field dataProvider, a string at id 1,
 * while the Java field is providerName.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class DataProviderRequest implements Serializable {
    public static final TField DATA_PROVIDER_FIELD = new TField("dataProvider", (byte) 11, (short) 1);
    public String providerName;

    public DataProviderRequest(String providerName) {
        this.providerName = providerName;
    }
}
