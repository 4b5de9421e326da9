package system.ComponentModel.Design.Serialization;

import clr.compiler.ITypeable;

import system.MulticastDelegate;
import system.Reflection.MethodInfo;

/**
 * Delegate that resolves a name for a serialization manager.
 */
public class ResolveNameEventHandler extends MulticastDelegate {
    public ResolveNameEventHandler(ITypeable typeable) {
        super(typeable);
    }

    public ResolveNameEventHandler(Object targetObject, String methodName) {
        super(targetObject, methodName);
    }

    public ResolveNameEventHandler(Object targetObject, MethodInfo targetMethod) {
        super(targetObject, targetMethod);
    }

    public void Invoke(Object sender, ResolveNameEventArgs e) {
        // Arguments are passed in the order sender, e; any return value of the target is dropped.
        DynamicInvoke(new Object[] { sender, e });
    }
}
