/*
 * Delegate type for callbacks that take one state object. Invoke passes the state as the only
 * element of the argument array given to MulticastDelegate.DynamicInvoke. BeginInvoke hands the
 * same array to AsyncBeginInvoke along with the completion callback and its object, and EndInvoke
 * returns the result for that IAsyncResult.
 */
package system.Threading;

import clr.compiler.ITypeable;

import system.AsyncCallback;
import system.IAsyncResult;
import system.ICloneable;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;

public class WaitCallback extends MulticastDelegate implements ICloneable {
    public WaitCallback(final ITypeable mark) {
        super(mark);
    }

    public WaitCallback(final Object targetObject, final String methodName) {
        super(targetObject, methodName);
    }

    public WaitCallback(final Object targetObject, final MethodInfo targetMethod) {
        super(targetObject, targetMethod);
    }

    public IAsyncResult BeginInvoke(final Object state, final AsyncCallback callback, final Object object) {
        final Object[] args = new Object[1];
        args[0] = state;
        return AsyncBeginInvoke(args, callback, object);
    }

    public Object EndInvoke(final IAsyncResult result) {
        return AsyncEndInvoke(result);
    }

    public void Invoke(final Object state) {
        final Object[] args = new Object[1];
        args[0] = state;
        super.DynamicInvoke(args);
    }

}
