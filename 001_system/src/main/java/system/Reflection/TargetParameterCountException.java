/*
 * Exception type under ApplicationException for a wrong number of invocation arguments. No
 * constructor sets an error code, so the code is whatever ApplicationException assigns.
 */
package system.Reflection;

import clr.compiler.ITypeable;

import system.ApplicationException;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class TargetParameterCountException
	extends ApplicationException {

    	public TargetParameterCountException(ITypeable instace) {
		super(instace);
	}
    	
    	/**
    	 * Supplies no message, leaving both message and code to the base defaults.
    	 */
    	public TargetParameterCountException() { } 
    	
    	public TargetParameterCountException(String message) {
    		super(message);
    	}
    	
    	public TargetParameterCountException(String message, Throwable innerException) {
    		super(message,innerException);
    	}
    
    	protected TargetParameterCountException(SerializationInfo info, StreamingContext context) {
    		super(info, context);
    	}
}
