/*
 * Delegate type for callbacks that take a state object and a flag for whether a wait timed out.
 * Invoke and BeginInvoke build a two-element array, state first and the flag second, and pass it
 * to DynamicInvoke or AsyncBeginInvoke.
 */
package system.Threading;

import clr.compiler.ITypeable;

import system.AsyncCallback;
import system.IAsyncResult;
import system.ICloneable;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;

public class WaitOrTimerCallback extends MulticastDelegate implements ICloneable {
    public WaitOrTimerCallback(final ITypeable mark) {
        super(mark);
    }

    public WaitOrTimerCallback(final Object targetObject, final String methodName) {
        super(targetObject, methodName);
    }

    public WaitOrTimerCallback(final Object targetObject, final MethodInfo targetMethod) {
        super(targetObject, targetMethod);
    }

    public IAsyncResult BeginInvoke(final Object state, boolean timedOut, final AsyncCallback callback, final Object object) {
        final Object[] args = new Object[2];
        args[0] = state;
        // The flag is boxed as a Boolean because the argument array holds objects, and its
        // position must match the target's second parameter.
        args[1] = new Boolean(timedOut);
        return AsyncBeginInvoke(args, callback, object);
    }

    public Object EndInvoke(final IAsyncResult result) {
        return AsyncEndInvoke(result);
    }

    public void Invoke(final Object state, boolean timedOut) {
        final Object[] args = new Object[2];
        args[0] = state;
        args[1] = new Boolean(timedOut);
        super.DynamicInvoke(args);
    }

}
