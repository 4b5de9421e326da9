package system.Reflection.Adapters;

import clr.compiler.ITypeable;

import system.Activator;
import system.Type;
import system.ValueType;

/**
 * Reflection adapter for value types
 */
public class ValueTypeAdapter implements ReflectionAdapter {
	private static final ValueTypeAdapter INSTANCE = new ValueTypeAdapter();

	public static ValueTypeAdapter getInstance() {
		return INSTANCE;
	}

	public ValueTypeAdapter() {
	}

	public ValueTypeAdapter(ITypeable t) {
	}

	/**
	 * Converts a value of the given value type to its java wrapper. A null
	 * value is replaced by a default instance of the type.
	 * 
	 * @param type
	 *            ValueType
	 * @param value
	 *            the value to convert
	 * @return java wrapper of the value
	 */
	public Object bind(Type type, Object value) {
		// A null argument is replaced by a fresh default instance, so a value type never reaches
		// the target as null. A null from Activator is treated as an internal error.
		if (value == null) {
			value = Activator.CreateInstance(type);
			if (value == null) {
				throw new RuntimeException(new StringBuffer()
						.append("GH internal exception: primitive type ")
						.append(type.get_FullName()).append(
								" does not hava a no arg constructor")
						.toString());
			}
		}
		return ValueType.getJavaWrapperFromClrWrapper(value);
	}

	/**
	 * Reverse of bind: turns the Java wrapper back into the CLR wrapper for type t.
	 */
	public Object unbind(Type t, Object value) {
		return ValueType.getClrWrapperFromJavaWrapper(value, t);
	}

}
