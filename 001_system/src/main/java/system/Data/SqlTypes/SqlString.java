package system.Data.SqlTypes;

import clr.compiler.ITypeable;

import system.ValueType;

/**
 * A SQL value of type String that may be null (Null); reading the value of Null throws
 * SqlNullValueException.
 */
public class SqlString extends ValueType implements INullable {
    public static final long serialVersionUID = 13303790L;

    public static final SqlString Null = new SqlString();
    private String _value;
    private boolean _notNull;

    public SqlString() {
        super();
    }

    public SqlString(ITypeable typeable) {
        super(typeable);
    }

    public void __Ctor__(String value) {
        _value = value;
        _notNull = true;
    }

    public boolean get_IsNull() {
        return !_notNull;
    }

    public String get_Value() {
        if (!_notNull) {
            throw new SqlNullValueException("Data is Null. This method or property cannot be called on Null values.");
        }
        return _value;
    }

    public void __ZeroInit__() {
        _notNull = false;
    }

    public void __Copy__(java.lang.Object o) {
        SqlString other = (SqlString) o;
        _value = other._value;
        _notNull = other._notNull;
    }

    public java.lang.Object __Clone__() {
        SqlString copy = new SqlString();
        copy.__Copy__(this);
        return copy;
    }

    public boolean __Equals__(java.lang.Object o) {
        if (!(o instanceof SqlString)) {
            return false;
        }
        SqlString other = (SqlString) o;
        return _notNull == other._notNull && java.util.Objects.equals(_value, other._value);
    }

    protected int __GetHashCode__() {
        return _notNull ? java.util.Objects.hashCode(_value) : 0;
    }

    public String toString() {
        return _notNull ? String.valueOf(_value) : "Null";
    }
}
