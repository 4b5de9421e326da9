/*
 * Delegate with no parameters that is also a Runnable, so it can serve as the body of a Java
 * thread. run calls the target through Invoke and then marks the current thread Stopped.
 * BeginInvoke and EndInvoke pass an empty argument list to the inherited asynchronous calls.
 */
package system.Threading;

import clr.compiler.ITypeable;

import system.AsyncCallback;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;

/**
 * Specifies the callback for a new Thread object. Instantiates a 
 * ThreadStart delegate for a thread to begin executing.
 */
public class ThreadStart
	extends MulticastDelegate
	implements Runnable
{
	private static final String GH_CONTEXT_CLASS_LOADER =
		"GH_ContextClassLoader";

	public ThreadStart(ITypeable instance)
	{
		super(instance);
	}

	public ThreadStart (Object targetObject , MethodInfo targetMethod)
	{
		super( targetObject , targetMethod);
	}

	public ThreadStart (Object targetObject , String targetMethodName)
	{
		super( targetObject , targetMethodName);
	}

	public Object EndInvoke(IAsyncResult result) 
	{
		return AsyncEndInvoke(result);
	}
	
	public IAsyncResult BeginInvoke(AsyncCallback callback,
			Object objetc)
	{	
		// Empty array, because the target takes no arguments.
		Object[] params = new Object[0]; 
		return AsyncBeginInvoke(params,callback,objetc);
	}

	public void Invoke()
	{
		super.DynamicInvoke(null);
	}
	
	public void run()
	{
		try
		{
            this.Invoke();
		}
		finally
		{
			// Runs in finally, so the thread is marked Stopped even when the target throws; the
			// exception still propagates out of run.
			Thread.get_CurrentThread().
				set_ThreadState(ThreadState.Stopped, true);
		}
	}
}
