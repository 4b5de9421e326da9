package com.welvitro.beans;

import java.util.Arrays;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;

/**
 * Converts text to a constant of an enum, ignoring case and treating '-' as '_'.
 */
public final class EnumConverter<E extends Enum<E>> implements Converter {
	private final Class<E> enumType;

	private EnumConverter(Class<E> enumType) {
		this.enumType = enumType;
	}

	public static <E extends Enum<E>> EnumConverter<E> create(Class<E> enumType) {
		return new EnumConverter<E>(enumType);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Object convert(Class type, Object value) {
		// Null and values already of the enum type pass through unchanged.
		if (value == null || enumType.isInstance(value))
			return value;
		// Example: " read-only " matches READ_ONLY.
		String text = value.toString().trim().replace('-', '_');
		for (E constant : enumType.getEnumConstants()) {
			if (constant.name().equalsIgnoreCase(text))
				return constant;
		}
		// The message lists every accepted constant.
		throw new ConversionException("'" + value + "' is not one of " + Arrays.toString(enumType.getEnumConstants()));
	}
}
