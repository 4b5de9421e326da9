package system.Runtime.InteropServices;

import clr.compiler.ITypeable;

import system.Environment;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

/**	The exception thrown when an unmanaged method call fails.
*/
public  class ExternalException extends system.SystemException 
{
	public ExternalException(ITypeable dummy)	
	{
		super(dummy);
	}
	
	/**	Initializes a new instance of the ExternalException class with default values. */
	public ExternalException()
	{
		super(Environment.GetResourceString("Arg_ExternalException"));
		// Every constructor without an explicit code stores this same fixed default HRESULT.
		SetErrorCode(-2147467259);
	}
	/**	Initializes a new instance of the ExternalException class with the specified detailed description. 
		@param message The error description. */
	public ExternalException(String message)
	{
		super( message);
		SetErrorCode(-2147467259);
	}
	/**	Initializes a new instance of the ExternalException class with the specified detailed description and exception that caused it. 
		@param message The error description.
		@param innerException The exception that caused the creation of the external exception. */
	public ExternalException(String message, Throwable innerException)
	{
		super( message,  innerException);
		SetErrorCode(-2147467259);
	}
	/**	Initializes a new instance of the ExternalException class with the specified detailed description and native error code. 
		@param message A System.String that describes the error.
		@param errorCode The native error code corresponding to the error. */
	public ExternalException(String message, int errorCode)
	{		
		super(message);
		SetErrorCode(errorCode);
	}
	
	/**
	 * Does not set an error code here. The HResult comes from whatever the superclass restores
	 * from the serialized data.
	 */
	protected ExternalException(SerializationInfo info, StreamingContext context) 
	{
		super(info, context);
	}

	/**
	 * Returns the HResult that the constructors set through SetErrorCode.
	 */
	public int get_ErrorCode() 
	{
		return super.get_HResult(); 
	}
}
