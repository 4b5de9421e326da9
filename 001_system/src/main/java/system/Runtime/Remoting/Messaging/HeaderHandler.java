package system.Runtime.Remoting.Messaging;

import clr.compiler.ITypeable;

import system.ICloneable;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;

/**
 * Delegate that processes the headers of a deserialized stream and returns the object they
 * stand for.
 */
public class HeaderHandler extends MulticastDelegate implements ICloneable {
    public HeaderHandler(final ITypeable mark) {
        super(mark);
    }

    public HeaderHandler(final Object targetObject, final String methodName) {
        super(targetObject, methodName);
    }

    public HeaderHandler(final Object targetObject, final MethodInfo targetMethod) {
        super(targetObject, targetMethod);
    }

    public Object Invoke(final Header[] headers) {
        // The headers array is wrapped as one argument, so DynamicInvoke does not spread its
        // elements as separate arguments.
        return super.DynamicInvoke(new Object[] { headers });
    }
}
