/*
 * Exception for access to an unloaded type; every constructor except the ITypeable and
 * serialization ones sets the same error code, the no-argument one by delegating to the message
 * constructor with a resource string.
 */
package system;

import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class TypeUnloadedException extends SystemException
{
	public TypeUnloadedException() {this(Environment.GetResourceString("Arg_TypeUnloadedException"));}

	public TypeUnloadedException(String message)	{	super(message); SetErrorCode(-2146234349);	}

	public TypeUnloadedException(ITypeable iTypeable){super(iTypeable);}

	public TypeUnloadedException(String message, Throwable inner) {		super(message, inner);		SetErrorCode(-2146234349);}

	protected TypeUnloadedException(SerializationInfo info, StreamingContext context) {	super(info, context);}
}
