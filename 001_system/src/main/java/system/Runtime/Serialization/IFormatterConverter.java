package system.Runtime.Serialization;

import clr.compiler.ITypeable;

import system.DateTime;
import system.Decimal;
import system.Type;

/**
 * Converts the values stored in a SerializationInfo to the types they are read as.
 */
public interface IFormatterConverter extends ITypeable {
    Object Convert(Object value, Type type);
    boolean ToBoolean(Object value);
    char ToChar(Object value);
    byte ToSByte(Object value);
    /**
     * Unsigned values come back in signed Java types. ToByte and ToUInt16 widen to int, while
     * ToUInt32 and ToUInt64 keep their width.
     */
    int ToByte(Object value);
    short ToInt16(Object value);
    int ToUInt16(Object value);
    int ToInt32(Object value);
    int ToUInt32(Object value);
    long ToInt64(Object value);
    long ToUInt64(Object value);
    float ToSingle(Object value);
    double ToDouble(Object value);
    Decimal ToDecimal(Object value);
    DateTime ToDateTime(Object value);
    String ToString(Object value);
}
