/*
 * Represents a database null as a shared instance, Value, whose string form is empty and which
 * refuses each of the fourteen conversions from ToBoolean through ToDateTime with a
 * ClassCastException carrying the resource message InvalidCast_FromDBNull. Serialization runs two
 * ways: GetObjectData hands the instance to UnitySerializationHolder, and Java serialization
 * writes whatever FormatterServices.writeObject returns in its place.
 */
package system;

import clr.compiler.ITypeable;

import java.io.ObjectStreamException;
import java.io.Serializable;

import system.Runtime.Serialization.FormatterServices;
import system.Runtime.Serialization.ISerializable;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class DBNull extends Object
	implements IConvertible, ISerializable, Serializable {

	/**
	 * Created once at class load; get_Value returns this same instance.
	 */
	public static final DBNull Value = new DBNull();

	/**
	 * The instance argument is ignored; this builds a new object that is distinct from Value.
	 */
	public DBNull(ITypeable instance) {
		this();
	}

	private DBNull() {
	}

	public DBNull get_Value() {
		return Value;
	}

	/**
	 * ToString(IFormatProvider) delegates here, so both string forms give the same result.
	 */
	public String toString() {
		return "";
	}

	public int GetTypeCode() {
		return 2;
	}

	public void GetObjectData(SerializationInfo info, StreamingContext context) {
		UnitySerializationHolder.addToSerializationInfo(this, info, context);
	}

	/**
	 * Java serialization calls this private hook before writing and writes the returned object in
	 * place of this one.
	 */
	private java.lang.Object writeReplace() throws ObjectStreamException {
		return FormatterServices.writeObject(this);
	}

	/**
	 * This and the following typed conversions up to ToDateTime all look up the same resource
	 * message and throw; none of them returns a value.
	 */
	public boolean ToBoolean(IFormatProvider provider) {
		String str = ResMgr.GetResourceString("InvalidCast_FromDBNull");
		throw new ClassCastException(str);
	}

	public char ToChar(IFormatProvider provider) {
		String str = ResMgr.GetResourceString("InvalidCast_FromDBNull");
		throw new ClassCastException(str);
	}

	public byte ToSByte(IFormatProvider provider) {
		String str = ResMgr.GetResourceString("InvalidCast_FromDBNull");
		throw new ClassCastException(str);
	}

	public int ToByte(IFormatProvider provider) {
		String str = ResMgr.GetResourceString("InvalidCast_FromDBNull");
		throw new ClassCastException(str);
	}

	public short ToInt16(IFormatProvider provider) {
		String str = ResMgr.GetResourceString("InvalidCast_FromDBNull");
		throw new ClassCastException(str);
	}

	public int ToUInt16(IFormatProvider provider) {
		String str = ResMgr.GetResourceString("InvalidCast_FromDBNull");
		throw new ClassCastException(str);
	}

	public int ToInt32(IFormatProvider provider) {
		String str = ResMgr.GetResourceString("InvalidCast_FromDBNull");
		throw new ClassCastException(str);
	}

	public int ToUInt32(IFormatProvider provider) {
		String str = ResMgr.GetResourceString("InvalidCast_FromDBNull");
		throw new ClassCastException(str);
	}

	public long ToInt64(IFormatProvider provider) {
		String str = ResMgr.GetResourceString("InvalidCast_FromDBNull");
		throw new ClassCastException(str);
	}

	public long ToUInt64(IFormatProvider provider) {
		String str = ResMgr.GetResourceString("InvalidCast_FromDBNull");
		throw new ClassCastException(str);
	}

	public float ToSingle(IFormatProvider provider) {
		String str = ResMgr.GetResourceString("InvalidCast_FromDBNull");
		throw new ClassCastException(str);
	}

	public double ToDouble(IFormatProvider provider) {
		String str = ResMgr.GetResourceString("InvalidCast_FromDBNull");
		throw new ClassCastException(str);
	}

	public Decimal ToDecimal(IFormatProvider provider) {
		String str = ResMgr.GetResourceString("InvalidCast_FromDBNull");
		throw new ClassCastException(str);
	}

	public DateTime ToDateTime(IFormatProvider provider) {
		String str = ResMgr.GetResourceString("InvalidCast_FromDBNull");
		throw new ClassCastException(str);
	}

	public String ToString(IFormatProvider provider) {
		return toString();
	}

	/**
	 * Unlike the typed conversions, the target type is chosen at run time, and the outcome is left
	 * to Convert.DefaultToType.
	 */
	public java.lang.Object ToType(Type conversionType,
								   IFormatProvider provider) {
		return Convert.DefaultToType(this, conversionType, provider);
	}

}
