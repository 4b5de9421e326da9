package system.Threading;

import clr.compiler.ITypeable;

import system.Environment;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;
import system.SystemException;

/**
 * The exception that is thrown when the Thread class methods Start, 
 * Suspend, Resume, Abort, and Interrupt are mistakenly called in a 
 * wrong thread state. The ThreadState enumeration represents the various
 * thread states.
 */
public class ThreadStateException
	extends SystemException
{

	/**
	 * This only passes through to the base class; no message or error code is set.
	 */
	public ThreadStateException(ITypeable instance)
	{
		super(instance);
	}

	/**
	 * Initializes a new instance of the class ThreadStateException
	 * with the default resource message.
	 */
	public ThreadStateException()
	{
		super(Environment.GetResourceString("Arg_ThreadStateException"));
		// All three public constructors set the same error code; the ITypeable and serialization
		// constructors leave it unset.
		SetErrorCode(0x80131520);
	}

	/** Initializes a new instance of the class
	 * with a specified message.
	 *
	 */
	public ThreadStateException(String message)
	{
		super(message);
		SetErrorCode(0x80131520);
	}

	/** Initializes a new instance of the class
	 * with a specified message and a reference to the inner
	 * exception that is the cause of this exception.
	 *
	 */
	public ThreadStateException(String message, Throwable innerException)
	{
		super(message, innerException);
		SetErrorCode(0x80131520);
	}
	
	/**
	 * ThreadStateException Constructor
	 *
	 */
	protected ThreadStateException(SerializationInfo info,
								StreamingContext context)
	{
		super ( info, context);
	}

}
