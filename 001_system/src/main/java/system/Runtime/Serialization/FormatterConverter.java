package system.Runtime.Serialization;

import java.io.Serializable;

import system.ArgumentNullException;
import system.DateTime;
import system.Decimal;
import system.Type;
import system.Globalization.CultureInfo;

/**
 * IFormatterConverter through system.Convert, with the invariant culture.
 */
public class FormatterConverter implements IFormatterConverter, Serializable {
    public static final long serialVersionUID = 13303790L;

    /**
     * Every conversion below rejects null here with ArgumentNullException("value"), so a null
     * fails before it reaches the converter.
     */
    private static Object check(Object value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        return value;
    }

    public Object Convert(Object value, Type type) {
        // The invariant culture makes text conversions, such as "1.5" to a double, independent of
        // the thread's culture.
        return system.Convert.ChangeType(check(value), type, CultureInfo.get_InvariantCulture());
    }

    public boolean ToBoolean(Object value) {
        return system.Convert.ToBoolean(check(value), CultureInfo.get_InvariantCulture());
    }

    public char ToChar(Object value) {
        return system.Convert.ToChar(check(value), CultureInfo.get_InvariantCulture());
    }

    public byte ToSByte(Object value) {
        return system.Convert.ToSByte(check(value), CultureInfo.get_InvariantCulture());
    }

    public int ToByte(Object value) {
        return system.Convert.ToByte(check(value), CultureInfo.get_InvariantCulture());
    }

    public short ToInt16(Object value) {
        return system.Convert.ToInt16(check(value), CultureInfo.get_InvariantCulture());
    }

    public int ToUInt16(Object value) {
        return system.Convert.ToUInt16(check(value), CultureInfo.get_InvariantCulture());
    }

    public int ToInt32(Object value) {
        return system.Convert.ToInt32(check(value), CultureInfo.get_InvariantCulture());
    }

    public int ToUInt32(Object value) {
        return system.Convert.ToUInt32(check(value), CultureInfo.get_InvariantCulture());
    }

    public long ToInt64(Object value) {
        return system.Convert.ToInt64(check(value), CultureInfo.get_InvariantCulture());
    }

    public long ToUInt64(Object value) {
        return system.Convert.ToUInt64(check(value), CultureInfo.get_InvariantCulture());
    }

    public float ToSingle(Object value) {
        return system.Convert.ToSingle(check(value), CultureInfo.get_InvariantCulture());
    }

    public double ToDouble(Object value) {
        return system.Convert.ToDouble(check(value), CultureInfo.get_InvariantCulture());
    }

    public Decimal ToDecimal(Object value) {
        return system.Convert.ToDecimal(check(value), CultureInfo.get_InvariantCulture());
    }

    public DateTime ToDateTime(Object value) {
        // DateTime and string go through IConvertibleStaticWrapper rather than system.Convert,
        // with the same null check and culture.
        return clr.System.IConvertibleStaticWrapper.ToDateTime(check(value), CultureInfo.get_InvariantCulture());
    }

    public String ToString(Object value) {
        return clr.System.IConvertibleStaticWrapper.ToString(check(value), CultureInfo.get_InvariantCulture());
    }
}
