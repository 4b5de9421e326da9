/*
 * Typed delegate for async completion callbacks, bound by method name or MethodInfo. Invoke wraps
 * the single IAsyncResult in a one-element array for DynamicInvoke, BeginInvoke does the same for
 * asynchronous dispatch, and EndInvoke returns AsyncEndInvoke's result.
 */
package system;

import clr.compiler.ITypeable;

import system.Reflection.MethodInfo;

public class AsyncCallback extends MulticastDelegate {

	public AsyncCallback (java.lang.Object targetObject, String methodName) {
		super (targetObject, methodName);
	}
	public AsyncCallback (ITypeable intf) {
		super (intf);
	}
	public AsyncCallback (java.lang.Object targetObject, MethodInfo targetMethod) {
		super (targetObject, targetMethod);
	}
	
	public void Invoke (IAsyncResult result) {
		java.lang.Object[] params = new java.lang.Object[] {
    		result
		};				 		
		super.DynamicInvoke (params);
	}


	public IAsyncResult BeginInvoke (IAsyncResult result, AsyncCallback callback, java.lang.Object object) {
		java.lang.Object[] params = new java.lang.Object[] {
	   	result
		};				 		
		return super.BeginInvoke (params, callback, object);
	}
 
 	public java.lang.Object EndInvoke (IAsyncResult result) {
	    	return AsyncEndInvoke (result);
	}

}
