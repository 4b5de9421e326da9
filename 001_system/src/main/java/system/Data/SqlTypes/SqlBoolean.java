package system.Data.SqlTypes;

import clr.compiler.ITypeable;

/**
 * A SQL value of type boolean that may be null (Null); reading the value of Null throws
 * SqlNullValueException.
 */
public class SqlBoolean extends SqlNullableValue<Boolean> {
    public static final long serialVersionUID = 13303790L;

    public static final SqlBoolean Null = new SqlBoolean();
    /**
     * Shared instances; each is set once here and holds a value, unlike Null.
     */
    public static final SqlBoolean True = create(true);
    public static final SqlBoolean False = create(false);

    private static SqlBoolean create(boolean value) {
        SqlBoolean b = new SqlBoolean();
        b.__Ctor__(value);
        return b;
    }

    public SqlBoolean() {
        super();
    }

    public SqlBoolean(ITypeable typeable) {
        super(typeable);
    }

    public void __Ctor__(boolean value) {
        setValue(value);
    }

    public boolean get_IsFalse() {
        // Returns false for Null instead of throwing, so Null is neither true nor false here.
        return !get_IsNull() && !value();
    }

    public boolean get_Value() {
        return value();
    }

    boolean valueEquals(Boolean a, Boolean b) {
        return a.booleanValue() == b.booleanValue();
    }

    int valueHashCode(Boolean value) {
        return value ? 1 : 0;
    }

    String valueToString(Boolean value) {
        // Capitalized, unlike String.valueOf, which gives "true" and "false".
        return value ? "True" : "False";
    }
}
