package util;

import org.apache.thrift.TBase;
import org.apache.thrift.TFieldIdEnum;

/**
 * A TBase whose struct classes write, read and compare themselves by hand, without a field-id
 * enum. The TBase members that work by field id are not used by this app's code and say so.
 */
public interface ThriftStruct extends TBase {

    @Override
    default TFieldIdEnum fieldForId(int fieldId) {
        throw new UnsupportedOperationException("fieldForId");
    }

    @Override
    default boolean isSet(TFieldIdEnum field) {
        throw new UnsupportedOperationException("isSet");
    }

    @Override
    default Object getFieldValue(TFieldIdEnum field) {
        throw new UnsupportedOperationException("getFieldValue");
    }

    @Override
    default void setFieldValue(TFieldIdEnum field, Object value) {
        throw new UnsupportedOperationException("setFieldValue");
    }

    @Override
    default TBase deepCopy() {
        throw new UnsupportedOperationException("deepCopy");
    }

    @Override
    default void clear() {
        throw new UnsupportedOperationException("clear");
    }
}
