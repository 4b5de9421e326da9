package system.Data.SqlTypes;

import clr.compiler.ITypeable;

import system.ValueType;

/**
 * A SQL value of type boolean that may be null (Null); reading the value of Null throws
 * SqlNullValueException.
 */
public class SqlBoolean extends ValueType implements INullable {
    public static final long serialVersionUID = 13303790L;

    public static final SqlBoolean Null = new SqlBoolean();
    public static final SqlBoolean True = create(true);
    public static final SqlBoolean False = create(false);

    private static SqlBoolean create(boolean value) {
        SqlBoolean b = new SqlBoolean();
        b.__Ctor__(value);
        return b;
    }

    private boolean _value;
    private boolean _notNull;

    public SqlBoolean() {
        super();
    }

    public SqlBoolean(ITypeable typeable) {
        super(typeable);
    }

    public void __Ctor__(boolean value) {
        _value = value;
        _notNull = true;
    }

    public boolean get_IsNull() {
        return !_notNull;
    }

    public boolean get_IsFalse() {
        return _notNull && !_value;
    }

    public boolean get_Value() {
        if (!_notNull) {
            throw new SqlNullValueException("Data is Null. This method or property cannot be called on Null values.");
        }
        return _value;
    }

    public void __ZeroInit__() {
        _notNull = false;
    }

    public void __Copy__(java.lang.Object o) {
        SqlBoolean other = (SqlBoolean) o;
        _value = other._value;
        _notNull = other._notNull;
    }

    public java.lang.Object __Clone__() {
        SqlBoolean copy = new SqlBoolean();
        copy.__Copy__(this);
        return copy;
    }

    public boolean __Equals__(java.lang.Object o) {
        if (!(o instanceof SqlBoolean)) {
            return false;
        }
        SqlBoolean other = (SqlBoolean) o;
        return _notNull == other._notNull && _value == other._value;
    }

    protected int __GetHashCode__() {
        return _notNull ? (_value ? 1 : 0) : 0;
    }

    public String toString() {
        return _notNull ? (_value ? "True" : "False") : "Null";
    }
}
