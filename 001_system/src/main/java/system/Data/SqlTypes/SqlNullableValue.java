package system.Data.SqlTypes;

import clr.compiler.ITypeable;

import system.ValueType;

/**
 * A SQL value that may be null (Null); reading the value of Null throws SqlNullValueException.
 * Subclasses give the type of the value and how two values compare.
 */
abstract class SqlNullableValue<T> extends ValueType implements INullable {
    public static final long serialVersionUID = 13303790L;

    private T _value;
    /**
     * False until setValue runs; a set value may itself be null.
     */
    private boolean _notNull;

    SqlNullableValue() {
        super();
    }

    SqlNullableValue(ITypeable typeable) {
        super(typeable);
    }

    void setValue(T value) {
        _value = value;
        _notNull = true;
    }

    T value() {
        // Only a set value, even a null one, can be read.
        if (!_notNull) {
            throw new SqlNullValueException("Data is Null. This method or property cannot be called on Null values.");
        }
        return _value;
    }

    public boolean get_IsNull() {
        return !_notNull;
    }

    /**
     * Resets to Null but keeps _value; value() never returns it while _notNull is false.
     */
    public void __ZeroInit__() {
        _notNull = false;
    }

    @SuppressWarnings("unchecked")
    public void __Copy__(java.lang.Object o) {
        SqlNullableValue<T> other = (SqlNullableValue<T>) o;
        _value = other._value;
        _notNull = other._notNull;
    }

    @SuppressWarnings("unchecked")
    public boolean __Equals__(java.lang.Object o) {
        // Values of different subclasses never compare equal.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        SqlNullableValue<T> other = (SqlNullableValue<T>) o;
        // Both must be set or both unset, and their values must match, with null equal only to
        // null.
        return _notNull == other._notNull && (_value == null ? other._value == null : other._value != null && valueEquals(_value, other._value));
    }

    protected int __GetHashCode__() {
        // Null and a set null value both hash to 0.
        return _notNull && _value != null ? valueHashCode(_value) : 0;
    }

    public String toString() {
        return _notNull ? valueToString(_value) : "Null";
    }

    abstract boolean valueEquals(T a, T b);

    abstract int valueHashCode(T value);

    String valueToString(T value) {
        return String.valueOf(value);
    }
}
