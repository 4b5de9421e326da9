package com.welvitro.beans;

import org.apache.commons.beanutils.Converter;

/**
 * A converter that builds values from their text; null stays null.
 */
public abstract class StringValueConverter implements Converter {
	@SuppressWarnings("rawtypes")
	@Override
	public Object convert(Class type, Object value) {
		if (value == null)
			return null;
		// The target type is dropped here. A subclass builds its value from the text alone.
		return convert(value.toString());
	}

	public abstract Object convert(String value);
}
