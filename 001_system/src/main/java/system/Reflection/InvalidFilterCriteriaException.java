/*
 * Application exception for invalid filter criteria; each constructor forwards to
 * ApplicationException.
 */
package system.Reflection;

import clr.compiler.ITypeable;

import system.ApplicationException;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class InvalidFilterCriteriaException extends ApplicationException {

	public InvalidFilterCriteriaException(ITypeable iTypeable) {
		super(iTypeable);
	}

	public InvalidFilterCriteriaException() {
		// Supplies a default message when none is given.
		super("Filter Criteria is not valid.");
	}

	public InvalidFilterCriteriaException(String message) {
		super(message);
	}

	public InvalidFilterCriteriaException(String message, Exception inner) {
		super(message, inner);
	}

	/**
	 * Rebuilds the exception from serialized data and is reserved for subclasses and
	 * deserialization.
	 */
	protected InvalidFilterCriteriaException(SerializationInfo info,
			StreamingContext context) {
		super(info, context);
	}

}
