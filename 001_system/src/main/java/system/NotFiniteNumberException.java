/*
 * Exception for arithmetic on a number that is not finite, carrying the offending double alongside
 * the message. The no-argument, message and value constructors each set the same error code and
 * store the value, using 0.0 when none is given. The serialization constructor reads the value
 * back under the key "OffendingNumber", which GetObjectData writes before delegating to the base
 * class.
 */
package system;

import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class NotFiniteNumberException extends ArithmeticException {
	/**
	 * Stays 0.0 when no value is passed, and keeps the field default after the ITypeable
	 * constructor.
	 */
	private double _offendingNumber;

	public NotFiniteNumberException() {
		super(Environment.GetResourceString("Arg_NotFiniteNumberException"));
		_offendingNumber = 0.0;
		SetErrorCode(-2146233048);
	}

	public NotFiniteNumberException(double offendingNumber) {
		super(Environment.GetResourceString("Arg_NotFiniteNumberException"));
		_offendingNumber = offendingNumber;
		SetErrorCode(-2146233048);
	}

	public NotFiniteNumberException(String message) {
		super(message);
		_offendingNumber = 0.0;
		SetErrorCode(-2146233048);
	}

	public NotFiniteNumberException(String message, double offendingNumber) {
		super(message);
		_offendingNumber = offendingNumber;
		SetErrorCode(-2146233048);
	}

	public NotFiniteNumberException(String message, double offendingNumber, Throwable innerException) {
		super(message, innerException);
		_offendingNumber = offendingNumber;
		SetErrorCode(-2146233048);
	}

	protected NotFiniteNumberException(SerializationInfo info, StreamingContext context) {
		super(info, context);
		_offendingNumber = info.GetDouble("OffendingNumber");
	}

	/**
	 * The key written here must match the one the serialization constructor reads; the base class
	 * then adds its own entries.
	 */
	public void GetObjectData(SerializationInfo info, StreamingContext context) {
		if (info == null)
			throw new ArgumentNullException("info");
		info.AddValue("OffendingNumber", _offendingNumber);
		super.GetObjectData(info, context);
	}

	public double get_OffendingNumber() {
		return _offendingNumber;
	}

	public NotFiniteNumberException(ITypeable executorArgumentHolder) {
		super(executorArgumentHolder);
	}
}
