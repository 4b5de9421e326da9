/*
 * Arithmetic overflow exception. Its message constructors set one shared error code, and its
 * toString reports the name from Type.getDotNetClassName rather than the Java class name.
 */
package system;

import clr.compiler.ITypeable;

import system.Reflection.MethodBase;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class OverflowException extends ArithmeticException {
	public OverflowException() {
		super(Environment.GetResourceString("Arg_OverflowException"));
		SetErrorCode(-2146233066);
	}

	public OverflowException(String message) {
		super(message);
		SetErrorCode(-2146233066);
	}

	public OverflowException(String message, Throwable innerException) {
		super(message, innerException);
		SetErrorCode(-2146233066);
	}

	protected OverflowException(SerializationInfo info, StreamingContext context) {
		super(info, context);
	}

	public MethodBase get_TargetSite() throws NotImplementedException {
		throw new NotImplementedException("The method get_TargetSite in class OverflowException is not supported");
	}

	/**
	 * Gives the name alone when the localized message is null, otherwise "Name: message". For
	 * example, a message "too big" yields the class name, a colon and space, then "too big".
	 */
	public String toString() {
		String s = Type.getDotNetClassName(this);
		String message = getLocalizedMessage();
		return message == null ? s : s+": "+message;
	}

	public OverflowException(ITypeable executorArgumentHolder) {
		super(executorArgumentHolder);
	}
}
