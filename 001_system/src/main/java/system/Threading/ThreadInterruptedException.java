/*
 * Exception for an interrupted thread. The no-argument, message and message-with-cause
 * constructors set the same error code after the superclass stores the message. The ITypeable and
 * serialization constructors leave the error code to the superclass.
 */
package system.Threading;

import clr.compiler.ITypeable;

import system.Environment;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;
import system.SystemException;

public class ThreadInterruptedException extends SystemException
{

	public ThreadInterruptedException()
	{
		super(Environment.GetResourceString("Arg_ThreadInterruptedException"));
		SetErrorCode(0x80131519);
	}

	public ThreadInterruptedException(ITypeable instance)
	{
		
		super(instance);
		
	}

	public ThreadInterruptedException(String message)
	{
		super(message);
		SetErrorCode(0x80131519);
	}

	public ThreadInterruptedException(String s, Throwable exception)
	{
		super(s, exception);
		SetErrorCode(0x80131519);
	}

	protected ThreadInterruptedException(SerializationInfo info, StreamingContext context)
	{
		super(info, context);
	}
}
