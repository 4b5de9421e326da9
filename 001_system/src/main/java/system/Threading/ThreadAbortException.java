/*
 * Exception raised by Thread.Abort. The plain, message and message-with-cause constructors set the
 * same error code; the protected constructor sets it too and stores a state object that
 * get_ExceptionState returns, null otherwise.
 */
package system.Threading;

import clr.compiler.ITypeable;

import system.Environment;
import system.NotImplementedException;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;
import system.SystemException;

public final class ThreadAbortException extends SystemException {
	private Object _stateInfo;

	public ThreadAbortException(ITypeable iTypeable) {super(iTypeable);}
	
	public ThreadAbortException () {
		super(Environment.GetResourceString("Arg_ThreadAbortException"));
		// COR_E_THREADABORTED
		this.SetErrorCode(-2146233040);
	}

	public ThreadAbortException (String message) {

		super(message);

		this.SetErrorCode(-2146233040);
	}

	public ThreadAbortException (String message, Throwable innerException) {

		super(message, innerException);
		this.SetErrorCode(-2146233040);
	}

	/**
	 * Protected but reachable from Thread in the same package, which passes Abort's stateInfo
	 * here.
	 */
	protected ThreadAbortException (String message, Object stateInfo) {
		super(message);
		this.SetErrorCode(-2146233040);
		_stateInfo = stateInfo;
	}
	public Object get_ExceptionState() throws NotImplementedException {
		return _stateInfo;
	}

	protected  ThreadAbortException
	(SerializationInfo info, StreamingContext context) 
	{
		super(info, context);		
	}

}
