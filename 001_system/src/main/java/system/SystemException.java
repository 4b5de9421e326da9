/*
 * Exception base whose no-argument, message and message-with-cause constructors each stamp error
 * code -2146233087, the first using the Arg_SystemException resource text; the ITypeable and
 * deserializing constructors pass their arguments straight to the parent.
 */
package system;

import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class SystemException extends Exception {

	public SystemException() {
		super( Environment.GetResourceString("Arg_SystemException") );
		SetErrorCode(-2146233087);
	}

	public SystemException(ITypeable looptomanyoverloading) {
		super( looptomanyoverloading );
	}

	public SystemException(String s) {
		super( s );
		SetErrorCode(-2146233087);
	}

	public SystemException(String s, Throwable throwable) {
		super( s, throwable);
		SetErrorCode(-2146233087);
	}

	protected SystemException(SerializationInfo info, StreamingContext context) {
		super( info, context );
	}
}
