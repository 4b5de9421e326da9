/*
 * Delegate whose target takes a sender and a ResolveEventArgs and yields an Assembly; Invoke runs
 * it synchronously through DynamicInvoke, while BeginInvoke and EndInvoke route the same
 * two-element argument array through the base asynchronous calls.
 */
package system;

import clr.compiler.ITypeable;

import system.Reflection.Assembly;
import system.Reflection.MethodInfo;

public class ResolveEventHandler extends MulticastDelegate {

	public ResolveEventHandler(java.lang.Object object, String method) {
		super(object, method);
	}

	public ResolveEventHandler(java.lang.Object object, MethodInfo targetMethod) {
		super(object, targetMethod);
	}

	public ResolveEventHandler(ITypeable looptomanyoverloading) {
		super(looptomanyoverloading);
	}

	public java.lang.Object EndInvoke(IAsyncResult result) {
		return AsyncEndInvoke(result);
	}

	public IAsyncResult BeginInvoke(java.lang.Object sender, ResolveEventArgs e, AsyncCallback callback, java.lang.Object state) {
		java.lang.Object params[] = {
			sender, e
		};
		return AsyncBeginInvoke(params, callback, state);
	}

	public Assembly Invoke(java.lang.Object sender, ResolveEventArgs e) {
		java.lang.Object params[] = {
			sender, e
		};
		// Arguments go in as sender then e; a non-null result that is not an Assembly fails the
		// cast below with ClassCastException.
		java.lang.Object result = super.DynamicInvoke(params);
 		return (Assembly) result;
	}
}
