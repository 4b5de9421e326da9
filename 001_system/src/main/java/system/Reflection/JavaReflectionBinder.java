/*
 * Converts between the framework's Type model and Java reflection. bind and unbind route values
 * through by-ref, enum and value-type adapters, and bindTypeToJavaClass picks the Java Class that
 * stands for a Type. getInstance returns one shared instance, built at class load, holding the
 * adapters and a fixed set of interface and array types that map to java.lang.Object. Class
 * objects for Object, Throwable and system.Enum are loaded on first use and cached in shared
 * static fields.
 */
package system.Reflection;

import clr.System.ArrayStaticWrapper;
import clr.compiler.ITypeable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import system.Reflection.Adapters.ByRefAdapter;
import system.Reflection.Adapters.EnumAdapter;
import system.Reflection.Adapters.ReflectionAdapter;
import system.Reflection.Adapters.ValueTypeAdapter;
import system.Type;

public final class JavaReflectionBinder {

    private static final JavaReflectionBinder INSTANCE = new JavaReflectionBinder();

    /**
     * Types whose values are handled as plain java.lang.Object; the set cannot be changed after
     * construction.
     */
    private final Set OBJECT_REPLACABLE_TYPES;

    private ReflectionAdapter _byRefAdapter, _primitiveAdapter, _enumAdapter;

    private JavaReflectionBinder() {
        _byRefAdapter = ByRefAdapter.getInstance();
        _primitiveAdapter = ValueTypeAdapter.getInstance();
        _enumAdapter = EnumAdapter.getInstance();
        HashSet types = new HashSet(6);
        types.add(Type.GetType("System.Collections.ICollection"));
        types.add(Type.GetType("System.Collections.IList"));
        types.add(Type.GetType("System.IConvertible"));
        types.add(Type.GetType("System.IComparable"));
        types.add(Type.GetType("System.Collections.IEnumerable"));
        types.add(Type.GetType("System.Array"));
        OBJECT_REPLACABLE_TYPES = Collections.unmodifiableSet(types);
    }

    public JavaReflectionBinder(ITypeable iTypeable) {
        this();
    }

    public static JavaReflectionBinder getInstance() {
        return INSTANCE;
    }

    /**
     * Checked in order by-ref, enum, value type, so an enum goes to the enum adapter even though
     * it may also be a value type; any other type passes through unchanged.
     */
    public Object bind(Type t, Object value) {
        if (t.get_IsByRef()) {
            return _byRefAdapter.bind(t, value);
        }
        if (t.get_IsEnum()) {
            return _enumAdapter.bind(t, value);
        }
        if (t.get_IsValueType()) {
            return _primitiveAdapter.bind(t, value);
        }
        return value;
    }

    /**
     * Checks primitive, then enum, then by-ref; value types that are neither primitive nor enum
     * are returned as they are.
     */
    public Object unbind(Type t, Object value) {
        if (t.get_IsPrimitive()) {
            return _primitiveAdapter.unbind(t, value);
        }
        if (t.get_IsEnum()) {
            return _enumAdapter.unbind(t, value);
        }
        if (t.get_IsByRef()) {
            return _byRefAdapter.unbind(t, value);
        }
        return value;
    }

    /**
     * Resolution order is primitive, enum (mapped to its underlying primitive), array,
     * object-replaceable, exception types to Throwable, and otherwise the wrapped class.
     */
    public Class bindTypeToJavaClass(Type t) {
        if (t.get_IsPrimitive()) {
            return bindPrimitiveTypeToJavaClass(t);
        }
        if (t.get_IsEnum()) {
            return bindEnumTypeToJavaClass(t);
        }
        if (t.get_IsArray()) {
            return bindArrayTypeToJavaClass(t);
        }
        if (isObjectReplacable(t)) {
            // The cached class is filled in on the first call that needs it.
            return objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass;
        }
        if (t == Type.ExceptionType || t == Type.JavaExceptionType) {
            return throwableClass == null ? (throwableClass = classForName("java.lang.Throwable")) : throwableClass;
        }
        return t.getWrappedClass();
    }

    /**
     * Counts array rank through the component types: for int[][][] the loop steps through int[][]
     * and int[] to int, giving rank 3.
     */
    public Class bindArrayTypeToJavaClass(Type t) {
        Class c = t.getWrappedClass();
        Class component = c.getComponentType();
        int rank = 1;
        while (component != null && component.isArray()) {
            rank++;
            component = component.getComponentType();
        }
        // For arrays of enums, an array of the underlying type with the same rank is created with
        // zero-length dimensions, and its class is returned in place of the enum array class.
        if (component != null && (enumClass == null ? (enumClass = classForName("system.Enum")) : enumClass).isAssignableFrom(component)) {
            Type underType = system.Enum.GetUnderlyingType(Type.GetTypeFromHandle(component));
            Object tmp = ArrayStaticWrapper.CreateInstance(underType, new int[rank]);
            return tmp.getClass();
        }
        return c;
    }

    public Class bindEnumTypeToJavaClass(Type t) {
        Type underlyingType = system.Enum.GetUnderlyingType(t);
        return bindPrimitiveTypeToJavaClass(underlyingType);
    }

    public Class bindPrimitiveTypeToJavaClass(Type t) {
        // Signed and unsigned variants share the Java primitive of the same width, e.g. UInt32
        // maps to int and UInt64 to long; unmatched types fall back to the wrapped class.
        if (t == Type.Int32Type || t == Type.UInt32Type) {
            return int.class;
        }
        if (t == Type.DoubleType) {
            return double.class;
        }
        if (t == Type.SByteType || t == Type.ByteType) {
            return byte.class;
        }
        if (t == Type.BooleanType) {
            return boolean.class;
        }
        if (t == Type.CharType) {
            return char.class;
        }
        if (t == Type.SingleType) {
            return float.class;
        }
        if (t == Type.Int16Type || t == Type.UInt16Type) {
            return short.class;
        }
        if (t == Type.UInt64Type || t == Type.Int64Type) {
            return long.class;
        }
        return t.getWrappedClass();
    }

    public boolean isObjectReplacable(Type t) {
        return OBJECT_REPLACABLE_TYPES.contains(t);
    }

    static Class objectClass, throwableClass, enumClass;

    /**
     * A missing class is rethrown as the unchecked NoClassDefFoundError, so callers need no
     * checked-exception handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
