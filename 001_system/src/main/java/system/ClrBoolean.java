/*
 * Wraps a Java boolean as a mutable value object that the runtime can zero, copy and clone through
 * its __ZeroInit__, __Copy__ and __Clone__ hooks. Callers see the state as the int True or False
 * (1 or 0) through getValue, and comparison, hashing, text output and numeric conversion are all
 * built on that int. Text goes both ways through the "True"/"False" constants: toString writes
 * them and Parse reads them back. Numeric conversions hand 0 or 1 to Convert, while char and
 * DateTime conversions always throw InvalidCastException.
 */
package system;

import clr.System.StringStaticWrapper;

public class ClrBoolean extends ValueType implements IComparable, IConvertible,IClrInt,Comparable {
	/**
	 * Holds the state; getValue and setValue(int) translate it to and from the 1/0 int form that
	 * the rest of the class works with.
	 */
	private boolean m_value;
	
	public static final String FalseString = "False";
	public static final String TrueString = "True";
	
	/**
	 * getValue returns these, and CompareTo, toString and ToBoolean test against True, so the two
	 * values must stay distinct.
	 */
	public static int True = 1;
	public static int False = 0;
	
	/**
	 * Shared instances for the two boolean values.
	 */	
	public static final ClrBoolean TRUE = new ClrBoolean(true);
	public static final ClrBoolean FALSE = new ClrBoolean(false);
	
	public ClrBoolean() {
	}
	
	public ClrBoolean(boolean v){
		__Ctor__(v);
	}
	
	public void __Ctor__(boolean v) {
		m_value = v;
	}

	@Override
	public java.lang.Object __Clone__() {
		// Rebuilds a boolean from the int form, so the clone is a new object with the same state,
		// not one of the shared TRUE/FALSE instances.
		return new ClrBoolean(this.getValue()==ClrBoolean.True);
	}

	@Override
	public void __ZeroInit__() {
		this.setValue(ClrBoolean.False);
	}

	@Override
	public void __Copy__(java.lang.Object d){
		ClrBoolean es = (ClrBoolean) d;
		this.setValue(es.getValue());
	}

	public int compareTo(java.lang.Object value){
		return CompareTo(value);
	}
	
	/**
	 * Orders false before true: TRUE.CompareTo(FALSE) finds 1 and 0 differ and this side is True,
	 * giving 1, while the reverse falls through to -1. Null sorts below any instance, and any
	 * other type throws IllegalArgumentException.
	 */
	public int CompareTo(java.lang.Object obj) {
		if (obj == null) {
			return 1;
		}
		
		if(obj == this)
			return 0;
		
		if (obj instanceof ClrBoolean) {
			ClrBoolean b = (ClrBoolean) obj;
			if (this.getValue() == b.getValue()) {
				return 0;
			}

			if (this.getValue() == ClrBoolean.True) {
				return 1;
			}

			return -1;
		}

		String message = ResMgr.GetResourceString("Arg_MustBeBoolean");
		throw new IllegalArgumentException(message);
	}
	
	public int getValue(){
		return m_value ? True : False;
	}
	
	/**
	 * Any non-zero value is treated as true.
	 */ 
	public void setValue(int v){
		m_value = v!=0;
	}

	public void setValue(boolean v){
		m_value = v;
	}
	
	public boolean equals(java.lang.Object obj) {
		if(obj==null)
			return false;
		
		if(obj ==this)
			return true;
		
		if (obj instanceof ClrBoolean) {
			ClrBoolean b = (ClrBoolean) obj;
			return (this.getValue() == b.getValue());
		}

		return false;
	}
	
	@Override
	public int GetTypeCode() {
		return 3;
	}

	/**
	 * Gives 1 for true and 0 for false, which stays consistent with equals because both compare
	 * the same int form.
	 */
	public int hashCode(){
		//Return the value as an integer. 
		return getValue();
	}
	
	/**
	 * Trims surrounding whitespace, then matches either constant ignoring case, so " tRUE " gives
	 * true. "yes" or an empty string throws FormatException, and null throws
	 * ArgumentNullException.
	 */
	public static boolean Parse(String value) {
		if(value==null)
			throw new ArgumentNullException ("value");
		
		String trimValue = value.trim();
		if (ClrBoolean.TrueString.equalsIgnoreCase(trimValue)) {
			return true;
		}
		if (ClrBoolean.FalseString.equalsIgnoreCase(trimValue)) {
			return false;
		}

		String message = ResMgr.GetResourceString("Format_BadBoolean");
		throw new FormatException(message);
	}
	
	public String toString() {
		if (this.getValue() == ClrBoolean.True)
			return ClrBoolean.TrueString;
		
		return ClrBoolean.FalseString;
	}

	@Override
	public String ToString(IFormatProvider provider) {
		return this.toString();
	}
	
	@Override
	public boolean ToBoolean(IFormatProvider provider) {
		return this.getValue() == ClrBoolean.True;
	}

	@Override
	public char ToChar(IFormatProvider provider) {
		// Boolean has no char conversion, so this always throws; the resource message is filled
		// with the source and target type names first.
		String msg = ResMgr.GetResourceString("InvalidCast_FromTo");
		msg = StringStaticWrapper.Format(msg,"Boolean","Char");
		throw new InvalidCastException(msg);
	}

	@Override
	public byte ToSByte(IFormatProvider provider) {
		// Each numeric conversion passes the int form, so Convert only ever receives 0 or 1.
		return Convert.ToSByte(this.getValue());
	}

	@Override
	public int ToByte(IFormatProvider provider) {
		return Convert.ToByte(this.getValue());
	}

	@Override
	public short ToInt16(IFormatProvider provider) {
		return Convert.ToInt16(this.getValue());
	}

	@Override
	public int ToUInt16(IFormatProvider provider) {
		return Convert.ToUInt16(this.getValue());
	}

	@Override
	public int ToInt32(IFormatProvider provider) {
		return Convert.ToInt32(this.getValue());
	}

	@Override
	public int ToUInt32(IFormatProvider provider) {
		return Convert.ToUInt32(this.getValue());
	}

	@Override
	public long ToInt64(IFormatProvider provider) {
		return Convert.ToInt64(this.getValue());
	}

	@Override
	public long ToUInt64(IFormatProvider provider) {
		return Convert.ToUInt64(this.getValue());
	}

	@Override
	public float ToSingle(IFormatProvider provider) {
		return Convert.ToSingle(this.getValue());
	}

	@Override
	public double ToDouble(IFormatProvider provider) {
		return Convert.ToDouble(this.getValue());
	}

	@Override
	public Decimal ToDecimal(IFormatProvider provider) {
		return Convert.ToDecimal(this.getValue());
	}

	@Override
	public DateTime ToDateTime(IFormatProvider provider) {
		String msg = ResMgr.GetResourceString("InvalidCast_FromTo");
		msg = StringStaticWrapper.Format(msg,"Boolean","DateTime");
		throw new InvalidCastException(msg);
	}

	@Override
	public java.lang.Object ToType(Type type, IFormatProvider provider) {
		// Converts a fresh clone rather than this instance, so the object handed to
		// Convert.DefaultToType is a separate copy.
		return Convert.DefaultToType((IConvertible) this.__Clone__(), type, provider);
	}
}
