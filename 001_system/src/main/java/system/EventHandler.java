/*
 * Delegate for (sender, EventArgs) callbacks. Invoke and BeginInvoke pack both arguments into an
 * array and pass it to MulticastDelegate's dynamic or asynchronous invocation, and EndInvoke
 * returns the asynchronous result.
 */
package system;

import clr.compiler.ITypeable;

import system.Reflection.MethodInfo;

public class EventHandler extends MulticastDelegate{

	public EventHandler (java.lang.Object object, String method)
	{
		super(object, method);
  	}
  
	public EventHandler(ITypeable owner)
    {
		super(owner);
	}
	
	public EventHandler (java.lang.Object object, MethodInfo method)
	{
		super(object, method);
  	}
	
	public java.lang.Object EndInvoke(IAsyncResult asyncRes)
	{
		return AsyncEndInvoke(asyncRes);
	}
	
	public IAsyncResult BeginInvoke(java.lang.Object sender, EventArgs e, AsyncCallback callback, java.lang.Object obj)
	{
		// Order matters: the target method receives sender first, then the event data.
		java.lang.Object[] params = {sender, e};
		return (super.AsyncBeginInvoke(params, callback, obj));
	}

	public void Invoke(java.lang.Object sender, EventArgs e)
	{
		java.lang.Object[] params = {sender, e};
		super.DynamicInvoke(params);
	}



  
}
