package com.welvitro.beans;

import org.apache.commons.beanutils.Converter;

/**
 * Converts null and blank text to null and passes every other value to the wrapped converter.
 */
public class NullOnEmpty implements Converter {
	private final Converter converter;

	public NullOnEmpty(Converter converter) {
		this.converter = converter;
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	public Object convert(Class type, Object value) {
		// Whitespace-only text counts as empty, so "  " becomes null. The wrapped converter never
		// receives null.
		if (value == null || value.toString().trim().isEmpty())
			return null;
		return converter.convert(type, value);
	}
}
