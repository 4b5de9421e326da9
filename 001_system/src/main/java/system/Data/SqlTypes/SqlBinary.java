package system.Data.SqlTypes;

import clr.compiler.ITypeable;

import system.ClrUInt8Array;
import system.ValueType;

/**
 * A SQL value of type ClrUInt8Array that may be null (Null); reading the value of Null throws
 * SqlNullValueException.
 */
public class SqlBinary extends ValueType implements INullable {
    public static final long serialVersionUID = 13303790L;

    public static final SqlBinary Null = new SqlBinary();
    private ClrUInt8Array _value;
    private boolean _notNull;

    public SqlBinary() {
        super();
    }

    public SqlBinary(ITypeable typeable) {
        super(typeable);
    }

    public void __Ctor__(ClrUInt8Array value) {
        _value = value;
        _notNull = true;
    }

    public boolean get_IsNull() {
        return !_notNull;
    }

    public ClrUInt8Array get_Value() {
        if (!_notNull) {
            throw new SqlNullValueException("Data is Null. This method or property cannot be called on Null values.");
        }
        return _value;
    }

    public void __ZeroInit__() {
        _notNull = false;
    }

    public void __Copy__(java.lang.Object o) {
        SqlBinary other = (SqlBinary) o;
        _value = other._value;
        _notNull = other._notNull;
    }

    public java.lang.Object __Clone__() {
        SqlBinary copy = new SqlBinary();
        copy.__Copy__(this);
        return copy;
    }

    public boolean __Equals__(java.lang.Object o) {
        if (!(o instanceof SqlBinary)) {
            return false;
        }
        SqlBinary other = (SqlBinary) o;
        return _notNull == other._notNull && (_value == null ? other._value == null : other._value != null && java.util.Arrays.equals(_value.getArray(), other._value.getArray()));
    }

    protected int __GetHashCode__() {
        return _notNull ? (_value == null ? 0 : java.util.Arrays.hashCode(_value.getArray())) : 0;
    }

    public String toString() {
        return _notNull ? String.valueOf(_value) : "Null";
    }
}
