/*
 * Exception type under ApplicationException used to wrap a failure raised inside an invoked
 * member. Every constructor apart from the ITypeable and serialization ones stores the same fixed
 * error code. Constructors that take no message read the "Arg_TargetInvocationException" resource
 * string instead.
 */
package system.Reflection;

import clr.compiler.ITypeable;

import system.ApplicationException;
import system.Environment;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class TargetInvocationException
					extends ApplicationException {
	
	public TargetInvocationException(ITypeable instace) {
		super(instace);
	}
	
	public TargetInvocationException() {
		super(Environment.GetResourceString("Arg_TargetInvocationException"));
		SetErrorCode( -2146232828 );
	}
	
	public TargetInvocationException(String message) {
		super(message);
		SetErrorCode( -2146232828 );
	}
	
	/**
	 * Only the inner throwable is given, so the message comes from the resource string while the
	 * cause stays attached.
	 */
	public TargetInvocationException(Throwable inner) {
		super(Environment.GetResourceString("Arg_TargetInvocationException"), inner);
		SetErrorCode( -2146232828 );
	}
	
	public TargetInvocationException(String message, Throwable innerException) {
		super(message, innerException);
		SetErrorCode( -2146232828 );
	}
	
	protected TargetInvocationException(SerializationInfo info, StreamingContext context) {
		super(info, context);
	}
	
}
