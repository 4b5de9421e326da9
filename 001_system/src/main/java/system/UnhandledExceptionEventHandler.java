/*
 * Delegate type for unhandled-exception events. Invoke and BeginInvoke pack the sender and event
 * data into a two-element argument array in that order and pass it to the base dynamic or
 * asynchronous invocation, and EndInvoke returns whatever the asynchronous call completed with.
 */
package system;

import clr.compiler.ITypeable;

import system.Reflection.MethodInfo;

public class UnhandledExceptionEventHandler extends MulticastDelegate
{
	public UnhandledExceptionEventHandler(java.lang.Object object, String method) 
	{
		super(object, method);
	}

	public UnhandledExceptionEventHandler(java.lang.Object object, MethodInfo targetMethod) 
	{
		super(object, targetMethod);
	}

	public UnhandledExceptionEventHandler(ITypeable iTypeable)
	{
		super(iTypeable);
	}

	public java.lang.Object EndInvoke(IAsyncResult result){return AsyncEndInvoke(result); }

	/**
	 * callback and object go to AsyncBeginInvoke separately from the argument array, which holds
	 * only sender and e.
	 */
	public IAsyncResult BeginInvoke(java.lang.Object sender, UnhandledExceptionEventArgs e, AsyncCallback callback, java.lang.Object object)
         throws NotImplementedException
   { 
      java.lang.Object[] params = new java.lang.Object[2]; params[0] = sender; params[1] = e;
      return AsyncBeginInvoke(params, callback, object); }

	public  void Invoke(java.lang.Object sender, UnhandledExceptionEventArgs e) 
	{
      java.lang.Object[] params = new java.lang.Object[2]; params[0] = sender; params[1] = e;
		super.DynamicInvoke(params);
	}	
}
