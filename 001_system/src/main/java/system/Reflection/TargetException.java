/*
 * Exception type under ApplicationException whose no-argument, message and message-with-inner
 * constructors each set the same fixed error code after base construction. The ITypeable and
 * serialization constructors leave the code to the base class.
 */
package system.Reflection;

import clr.compiler.ITypeable;

import system.ApplicationException;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class TargetException
				extends ApplicationException {
	
	public TargetException(ITypeable instace) {
		super(instace);
	}

	public TargetException() { 
		SetErrorCode( -2146232829 );
	}
	
	public TargetException(String message) {
		super(message);
		SetErrorCode( -2146232829 );
	}
	
	public TargetException(String message, java.lang.Throwable inner) {
		super(message, inner);
		SetErrorCode( -2146232829 );
	}
	
	protected TargetException(SerializationInfo info, StreamingContext context) {
		super(info, context);
	}
	
}
