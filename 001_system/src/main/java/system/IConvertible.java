/*
 * Declares conversions of a value to each primitive type, to Decimal, DateTime and String, or to
 * any requested Type, each taking an optional format provider.
 */
package system;

public interface IConvertible {
	int GetTypeCode();
	boolean ToBoolean(IFormatProvider provider);
	char ToChar(IFormatProvider provider);
	/**
	 * ToSByte returns byte, while the unsigned conversions return Java's signed int or long.
	 */
	byte ToSByte(IFormatProvider provider);
	int ToByte(IFormatProvider provider);
	short ToInt16(IFormatProvider provider);
	int ToUInt16(IFormatProvider provider);
	int ToInt32(IFormatProvider provider);
	int ToUInt32(IFormatProvider provider);
	long ToInt64(IFormatProvider provider);
	long ToUInt64(IFormatProvider provider);
	float ToSingle(IFormatProvider provider);
	double ToDouble(IFormatProvider provider);
	Decimal ToDecimal(IFormatProvider provider); 
	DateTime ToDateTime(IFormatProvider provider);
	String ToString(IFormatProvider provider);
	java.lang.Object ToType(Type conversionType, IFormatProvider provider);
}
