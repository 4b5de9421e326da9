package system.Data.SqlTypes;

import clr.compiler.ITypeable;

import system.ClrUInt8Array;

/**
 * A SQL value of type ClrUInt8Array that may be null (Null); reading the value of Null throws
 * SqlNullValueException.
 */
public class SqlBinary extends SqlNullableValue<ClrUInt8Array> {
    public static final long serialVersionUID = 13303790L;

    /**
     * A shared instance never given a value, so get_IsNull is true.
     */
    public static final SqlBinary Null = new SqlBinary();

    public SqlBinary() {
        super();
    }

    public SqlBinary(ITypeable typeable) {
        super(typeable);
    }

    public void __Ctor__(ClrUInt8Array value) {
        setValue(value);
    }

    public ClrUInt8Array get_Value() {
        return value();
    }

    boolean valueEquals(ClrUInt8Array a, ClrUInt8Array b) {
        // Equality and hash go by the bytes, not by array identity.
        return java.util.Arrays.equals(a.getArray(), b.getArray());
    }

    int valueHashCode(ClrUInt8Array value) {
        return java.util.Arrays.hashCode(value.getArray());
    }
}
