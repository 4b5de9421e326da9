package system;

import clr.compiler.ITypeable;

import java.io.Serializable;

/**
 * Implements ValueType class.
 */
public abstract class ValueType extends Object implements java.lang.Cloneable, Serializable {

    /**
     * convert from JVM wrapper to CLR wrapper. Integral values are treated
     * as signed.
     * @param object
     * @return converted object
     */
    public static java.lang.Object getClrWrapperFromJavaWrapper(java.lang.Object object) {
        return getClrWrapperFromJavaWrapper(object, false);
    }

    /**
     * convert from JVM wrapper to CLR wrapper and also converts JVM primitive types that are not equals to CLR primitive types,
     * i.e. byte -> UCHAR, short -> USHORT, int -> UINT.
     * @param object
     * @param boxedType
     * @return converted object
     */
    public static java.lang.Object getClrWrapperFromJavaWrapper(java.lang.Object object, Type boxedType) {
        // The boxed type's signedness picks the signed or unsigned wrapper first; the checks below
        // then narrow wrappers that came out one size too wide.
        java.lang.Object res = getClrWrapperFromJavaWrapper(object, boxedType.isUnsignedType());
        if (boxedType.IsValueTypeImpl()) {
            Type actualType = Type.GetTypeFromHandle(res.getClass());
            if (actualType != boxedType) {
                // A Byte-typed target is expected to arrive as a ClrUInt32 and is narrowed with a
                // byte cast, which keeps only the low 8 bits; for example 0x1FF becomes 0xFF.
                if (boxedType == Type.ByteType) {
                    if (!(res instanceof ClrUInt32)) {
                        throw new ClassCastException("expected ClrUInt32 type, got: " + actualType);
                    }
                    res = new ClrByte((byte) ((ClrUInt32) res).getValue());
                } else if (boxedType == Type.UInt16Type) {
                    if (!(res instanceof ClrUInt32)) {
                        throw new ClassCastException("expected ClrUInt32 type, got: " + actualType);
                    }
                    res = new ClrUInt16((short) ((ClrUInt32) res).getValue());
                } else if (boxedType == Type.UInt32Type) {
                    if (!(res instanceof ClrUInt64)) {
                        throw new ClassCastException("expected ClrUInt64 type, got: " + actualType);
                    }
                    res = new ClrUInt32((int) ((ClrUInt64) res).getValue());
                }
            }
        }

        return res;
    }

    /**
     * Convert from JVM wrapper to CLR wrapper
     * @param object
     * @param isUnsigned
     * @return converted object
     */
    public static java.lang.Object getClrWrapperFromJavaWrapper(java.lang.Object object, boolean isUnsigned) {
        // The primitive's bits are passed through unchanged, so with isUnsigned a Java byte of -1
        // becomes an unsigned wrapper holding 0xFF. Values that are not Java wrappers, null
        // included, come back as given.
        if (object instanceof Boolean) {
            return new ClrBoolean(((Boolean) object).booleanValue());
        } else if (object instanceof Byte) {
            if (isUnsigned) {
                return new ClrByte(((Byte) object).byteValue());
            } else {
                return new ClrSByte(((Byte) object).byteValue());
            }
        } else if (object instanceof Character) {
            return new ClrChar(((Character) object).charValue());
        } else if (object instanceof Short) {
            if (isUnsigned) {
                return new ClrUInt16(((Short) object).shortValue());
            } else {
                return new ClrInt16(((Short) object).shortValue());
            }
        } else if (object instanceof Integer) {
            if (isUnsigned) {
                return new ClrUInt32(((Integer) object).intValue());
            } else {
                return new ClrInt32(((Integer) object).intValue());
            }
        } else if (object instanceof Long) {
            if (isUnsigned) {
                return new ClrUInt64(((Long) object).longValue());
            } else {
                return new ClrInt64(((Long) object).longValue());
            }
        } else if (object instanceof Float) {
            return new ClrSingle(((Float) object).floatValue());
        } else if (object instanceof Double) {
            return new ClrDouble(((Double) object).doubleValue());
        } else {
            return object;
        }
    }

    /**
     * convert from CLR wrapper to JVM wrapper
     * @param object
     * @return result
     */
    public static java.lang.Object getJavaWrapperFromClrWrapper(java.lang.Object object) {
        // Unsigned wrappers map back to the signed Java type of the same width, so a round trip
        // through this method loses the unsignedness. Anything unrecognised, null included, is
        // returned as is.
        if (object instanceof ClrBoolean) {
            return new Boolean(((ClrBoolean) object).getValue() != 0);
        } else if (object instanceof ClrSByte) {
            return new Byte((byte) ((ClrSByte) object).getValue());
        } else if (object instanceof ClrChar) {
            return new Character((char) ((ClrChar) object).getValue());
        } else if (object instanceof ClrInt16) {
            return new Short((short) ((ClrInt16) object).getValue());
        } else if (object instanceof ClrInt32) {
            return new Integer(((ClrInt32) object).getValue());
        } else if (object instanceof ClrInt64) {
            return new Long(((ClrInt64) object).getValue());
        } else if (object instanceof ClrSingle) {
            return new Float(((ClrSingle) object).getValue());
        } else if (object instanceof ClrDouble) {
            return new Double(((ClrDouble) object).getValue());
        } else if (object instanceof ClrByte) {
            return new Byte((byte) ((ClrByte) object).getValue());
        } else if (object instanceof ClrUInt16) {
            return new Short((short) ((ClrUInt16) object).getValue());
        } else if (object instanceof ClrUInt32) {
            return new Integer(((ClrUInt32) object).getValue());
        } else if (object instanceof ClrUInt64) {
            return new Long(((ClrUInt64) object).getValue());
        } else {
            return object;
        }
    }

    /**
     * Returns a string that represents the current object. By default, this returns the fully qualified name of the type of the object;
     *               but overriding this method changes this behavior in a way specific to each type
     */
    public String toString() {
        return Type.getDotNetClassName(this);
    }

    /**
     * Indicates whether the current object is equal to another.
     *
     * @param o The object to be compared.
     * @return <code>true</code> if the current instance is equal to the specified parameter; otherwise, <code>false</code>.
     */
    public boolean equals(java.lang.Object o) {
        // Equality and hashing are routed through the __Equals__ and __GetHashCode__ hooks, so
        // subclasses override those rather than equals and hashCode.
        return __Equals__(o);
    } ;

    /**
     * zero-initialize object
     */
    public void __ZeroInit__() {
    }

    /**
     * Indicates whether the current object is equal to another.
     *
     * @param o The object to be compared.
     * @return <code>true</code> if the current instance is equal to the specified parameter; otherwise, <code>false</code>.
     */
    public boolean __Equals__(java.lang.Object o) {
        // The base rule treats every value as unequal, even to itself, until a subclass overrides
        // this.
        return false;
    } ;

    /**
     * Serves as a hash function for a particular type, suitable for use in hashing algorithms and data structures like a hash table.
     */
    public int hashCode() {
        return __GetHashCode__();
    }

    /**
     * Returns a copy of current instance of object.
     * @return A copy of current instance of object.
     */
    public java.lang.Object clone() {
        return __Clone__();
    }

    /**
     * gets object's hash code
     * @return object's hash code
     */
    protected int __GetHashCode__() {
        return super.hashCode();
    }

    /**
     * copies object data from a source object to the current object
     * @param object source object
     */
    public void __Copy__(java.lang.Object object) {
    }

    /**
     * clones object
     * @return result object
     */
    public java.lang.Object __Clone__() {
        // ValueType implements Cloneable, so this catch is not reached through the class's own
        // hierarchy; null is returned only if a clone is refused.
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    } ;

    /** 
     * Safe constuctor
     */
    public ValueType(ITypeable r) {
    }

    /** 
     * Constuctor
     */
    public ValueType() {
        super();
    }
}
