package system.ComponentModel.Design;

import clr.compiler.ITypeable;

import system.MulticastDelegate;
import system.Type;
import system.Reflection.MethodInfo;

/**
 * Delegate that creates a service on demand for a service container.
 */
public class ServiceCreatorCallback extends MulticastDelegate {
    public ServiceCreatorCallback(ITypeable typeable) {
        super(typeable);
    }

    public ServiceCreatorCallback(Object targetObject, String methodName) {
        super(targetObject, methodName);
    }

    public ServiceCreatorCallback(Object targetObject, MethodInfo targetMethod) {
        super(targetObject, targetMethod);
    }

    public Object Invoke(IServiceContainer container, Type serviceType) {
        // Arguments are passed in the order container, serviceType; the target's result is
        // returned as the service.
        return DynamicInvoke(new Object[] { container, serviceType });
    }
}
