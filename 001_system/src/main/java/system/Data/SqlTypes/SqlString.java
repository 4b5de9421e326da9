package system.Data.SqlTypes;

import clr.compiler.ITypeable;

/**
 * A SQL value of type String that may be null (Null); reading the value of Null throws
 * SqlNullValueException.
 */
public class SqlString extends SqlNullableValue<String> {
    public static final long serialVersionUID = 13303790L;

    /**
     * Never given a value, so get_IsNull is true.
     */
    public static final SqlString Null = new SqlString();

    public SqlString() {
        super();
    }

    public SqlString(ITypeable typeable) {
        super(typeable);
    }

    public void __Ctor__(String value) {
        setValue(value);
    }

    public String get_Value() {
        return value();
    }

    boolean valueEquals(String a, String b) {
        // Comparison is ordinal and case-sensitive, by String.equals.
        return a.equals(b);
    }

    int valueHashCode(String value) {
        return value.hashCode();
    }
}
