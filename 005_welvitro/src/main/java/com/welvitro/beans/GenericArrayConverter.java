package com.welvitro.beans;

import java.lang.reflect.Array;
import java.util.Collection;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.Converter;

/**
 * Converts a String array, a collection or a single value into an array of the requested type,
 * each element through the converter registered for the component type.
 */
public final class GenericArrayConverter implements Converter {
	public static final GenericArrayConverter INSTANCE = new GenericArrayConverter();

	private GenericArrayConverter() {
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Object convert(Class type, Object value) {
		if (value == null)
			return null;
		// Checked before anything else, so a non-array target type fails even when the value is
		// null-free and already matches nothing.
		if (!type.isArray())
			throw new ConversionException("Not an array type: " + type.getName());
		Class<?> componentType = type.getComponentType();
		// A value already of the requested array type is returned as is.
		if (type.isInstance(value))
			return value;
		Object[] elements;
		// A single value that is neither an object array nor a collection becomes a one-element
		// array.
		if (value instanceof Object[])
			elements = (Object[]) value;
		else if (value instanceof Collection)
			elements = ((Collection<?>) value).toArray();
		else
			elements = new Object[] {value};
		Object result = Array.newInstance(componentType, elements.length);
		for (int i = 0; i < elements.length; i++) {
			Object element = elements[i];
			// Nulls, elements already of the component type, and elements with no registered
			// converter are stored unchanged. Array.set throws IllegalArgumentException if such an
			// element does not fit.
			Converter converter = ConvertUtils.lookup(componentType);
			if (element != null && !componentType.isInstance(element) && converter != null)
				element = converter.convert(componentType, element);
			Array.set(result, i, element);
		}
		return result;
	}
}
