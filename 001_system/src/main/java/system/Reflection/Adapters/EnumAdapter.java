/*
 * Turns enum values into plain Java boxed numbers for a reflective call, and rebuilds enum objects
 * of a given type from boxed numbers on the way back.
 */
package system.Reflection.Adapters;

import clr.compiler.ITypeable;

import system.Type;
import system.ValueType;

public class EnumAdapter implements ReflectionAdapter {
	private static final EnumAdapter INSTANCE = new EnumAdapter();

	public static EnumAdapter getInstance() {
		return INSTANCE;
	}

	public EnumAdapter() {
	}

	public EnumAdapter(ITypeable t) {
	}

	public Object bind(Type type, Object value) {
		// A null enum binds as Integer 0. Any non-null value must be a system.Enum, or the cast
		// throws ClassCastException.
		if (value == null)
			return new Integer(0);
		Object clrValue = ((system.Enum) value).getClrWrappedValue();
		return ValueType.getJavaWrapperFromClrWrapper(clrValue);
	}

	/**
	 * Lazily caches the system.IUnsigned class; concurrent first calls may each load it, which
	 * only repeats the same lookup.
	 */
	static Class unsignedClass;
	public Object unbind(Type t, Object value) {
		// Signedness is decided from the enum type's wrapped class before the value is inspected,
		// so t must be non-null on every call.
		boolean unsigned = (unsignedClass==null?unsignedClass=classForName("system.IUnsigned"):unsignedClass).isAssignableFrom(t.getWrappedClass());
		// Byte, Integer, Short and Long each have an unsigned variant; Character has none, and
		// Boolean maps to 1 or 0.
		if (value instanceof Byte)
			if (unsigned)	
				return system.Enum.ToObject$LSystem_Object$$$Enum$LSystem_Type$$UB$(t, (Byte) value);
			else
				return system.Enum.ToObject(t,((Byte)value).byteValue());
		if (value instanceof Character)
			return system.Enum.ToObject(t,((Character)value).charValue());
		if (value instanceof Boolean)
			return system.Enum.ToObject(t,((Boolean)value).booleanValue()?1:0);
		if (value instanceof Integer)
			if (unsigned)	
				return system.Enum.ToObject$LSystem_Object$$$Enum$LSystem_Type$$UI$(t, (Integer) value);
			else
				return system.Enum.ToObject(t,((Integer)value).intValue());
		if (value instanceof Short)
			if (unsigned)	
				return system.Enum.ToObject$LSystem_Object$$$Enum$LSystem_Type$$US$(t, (Short) value);
			else
				return system.Enum.ToObject(t,((Short)value).shortValue());
		if (value instanceof Long)
			if (unsigned)	
				return system.Enum.ToObject$LSystem_Object$$$Enum$LSystem_Type$$UJ$(t, (Long) value);
			else
				return system.Enum.ToObject(t,((Long)value).longValue());
		// Values of any other kind, including null or an object that is already an enum, come back
		// unchanged.
		return value;
	}

    static Class classForName(final String className) {
        try {
            return Class.forName(className);
        }
        catch (final ClassNotFoundException e) {
            // Rethrown as an unchecked error, so callers need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
