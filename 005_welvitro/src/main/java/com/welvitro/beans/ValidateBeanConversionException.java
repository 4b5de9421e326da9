package com.welvitro.beans;

/**
 * A raw option value could not be converted to the type of its bean property.
 */
public class ValidateBeanConversionException extends ValidateBean.ValidationException {
	private static final long serialVersionUID = 1L;

	public ValidateBeanConversionException(ValidateBeanProperty<?> prop, String rawValue, String message) {
		// Password values are left out of the message, so the secret never appears in error text.
		super((prop.isPassword() ? "Invalid value" : "Invalid value '" + rawValue + "'") + " (" + message + ") for ", prop);
	}
}
