package system.Runtime.J2EE;

import clr.runtime.TypeUtils;

import system.Type;
import system.Reflection.ConstructorInfo;
import system.Reflection.MethodInfo;
import system.Runtime.Remoting.RemotingException;
import system.Runtime.Remoting.RemotingServices;
import system.Runtime.Remoting.Messaging.IMethodReturnMessage;
import system.Runtime.Remoting.Messaging.MethodCall;
import system.Runtime.Remoting.Proxies.RealProxy;

/**
 * Proxy activation and proxied calls for the converted classes. A class whose type carries a
 * ProxyAttribute is created through that attribute's CreateInstance, and its constructor and
 * methods then run as messages to the proxy's RealProxy.
 */
public final class RemotingHelper {
    private static final String PROXY_ATTRIBUTE = "System.Runtime.Remoting.Proxies.ProxyAttribute";
    private static Type _proxyAttributeType;
    private static boolean _proxyAttributeLooked;

    private RemotingHelper() {
    }

    private static synchronized Type proxyAttributeType() {
        if (!_proxyAttributeLooked) {
            // Set first so a failed class lookup is not repeated; a null type then means no class
            // is proxy-activated.
            _proxyAttributeLooked = true;
            try {
                _proxyAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName(PROXY_ATTRIBUTE)));
            } catch (ClassNotFoundException | LinkageError e) {
                _proxyAttributeType = null;
            }
        }
        return _proxyAttributeType;
    }

    private static Object proxyAttribute(Type type) {
        Type attributeType = proxyAttributeType();
        // A null type, or no attribute class, means the type is not proxy-activated.
        if (type == null || attributeType == null) {
            return null;
        }
        // Inherited attributes count too; when several are found, the first one is used.
        Object[] attributes = type.GetCustomAttributes(attributeType, true);
        return attributes == null || attributes.length == 0 ? null : attributes[0];
    }

    /** Whether instances of type are made through a proxy (its type carries a ProxyAttribute). */
    public static boolean IsProxyActivationEnabled(Type type) {
        return proxyAttribute(type) != null;
    }

    /**
     * Makes the transparent proxy of the constructor's type through its ProxyAttribute and runs
     * the constructor call through the proxy.
     */
    public static Object CreateTransparentProxy(ConstructorInfo constructor, Object[] parameters) {
        Type type = constructor.get_DeclaringType();
        Object attribute = proxyAttribute(type);
        if (attribute == null) {
            throw new RemotingException("Type " + type.get_FullName() + " is not activated through a proxy.");
        }
        Object proxy;
        try {
            // CreateInstance is looked up by reflection with a Type parameter, so any attribute
            // class with that method works.
            java.lang.reflect.Method create = attribute.getClass().getMethod("CreateInstance", new Class[] { Type.class });
            proxy = create.invoke(attribute, new Object[] { type });
        } catch (java.lang.reflect.InvocationTargetException e) {
            // The exception thrown by CreateInstance itself is rethrown unwrapped.
            throw sneakyThrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RemotingException(e.getMessage(), e);
        }
        RealProxy rp = RemotingServices.GetRealProxy(proxy);
        // A proxy without a real proxy is returned without running the constructor call.
        if (rp != null) {
            // The constructor's return value is dropped; only its exception, if any, matters.
            complete(rp.Invoke(new MethodCall(constructor, parameters, null)));
        }
        return proxy;
    }

    /** Calls method with args on the transparent proxy target and returns what the call returned. */
    public static Object InvokeMethod(Object target, MethodInfo method, Object[] args) {
        RealProxy rp = RemotingServices.GetRealProxy(target);
        if (rp == null) {
            // Not a transparent proxy, so the method is called directly.
            return method.Invoke(target, args);
        }
        return complete(rp.Invoke(new MethodCall(method, args, null)));
    }

    /**
     * The reply must be a return message; an exception it carries is rethrown as is.
     */
    private static Object complete(Object reply) {
        if (!(reply instanceof IMethodReturnMessage)) {
            throw new RemotingException("The real proxy did not return a method return message.");
        }
        IMethodReturnMessage ret = (IMethodReturnMessage) reply;
        if (ret.get_Exception() != null) {
            throw sneakyThrow(ret.get_Exception());
        }
        return ret.get_ReturnValue();
    }

    /**
     * Never returns; the return type lets callers write "throw sneakyThrow(t)".
     */
    private static RuntimeException sneakyThrow(Throwable t) {
        throw RemotingHelper.<RuntimeException>rethrow(t);
    }

    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        // The cast is erased, so a checked exception is thrown without being declared.
        throw (T) t;
    }
}
