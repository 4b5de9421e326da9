/*
 * Typed delegate for assembly-load events, bound to a target by method name or by MethodInfo.
 * Invoke and BeginInvoke pack the sender and the event args into a two-element array for
 * MulticastDelegate's dynamic or asynchronous invocation, and EndInvoke returns the result of
 * AsyncEndInvoke.
 */
package system;

import clr.compiler.ITypeable;

import system.Reflection.MethodInfo;

public class AssemblyLoadEventHandler extends MulticastDelegate implements IStub {
     public AssemblyLoadEventHandler(java.lang.Object object, String method) {
         super(object, method);  
     }
     
     public AssemblyLoadEventHandler(java.lang.Object object, MethodInfo targetMethod) {
         super(object, targetMethod);  
     }

	public AssemblyLoadEventHandler (ITypeable intf) {
		super (intf);
	}

     public java.lang.Object EndInvoke(IAsyncResult result) {
             return AsyncEndInvoke(result);
     }

     public IAsyncResult BeginInvoke(java.lang.Object sender, AssemblyLoadEventArgs args, AsyncCallback callback, java.lang.Object object) {
        java.lang.Object[] params = { sender, args };				 		
        return super.BeginInvoke(params, callback, object); 
     }
 
     public void Invoke(java.lang.Object sender, AssemblyLoadEventArgs args) {
            // The array order, sender then args, must match the parameter order of the bound
            // method.
            java.lang.Object[] params = { sender, args };				 		
            super.DynamicInvoke(params);
     }
}
