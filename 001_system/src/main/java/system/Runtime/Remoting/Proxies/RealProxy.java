package system.Runtime.Remoting.Proxies;

import system.ArgumentException;
import system.Type;
import system.Runtime.Remoting.Identity;
import system.Runtime.Remoting.Messaging.IMessage;

/**
 * The object behind a transparent proxy: every call made on the proxy reaches Invoke as a
 * message. The transparent proxy of an interface type is a java.lang.reflect.Proxy; that of a
 * MarshalByRefObject class is an instance made through its (RealProxy, boolean) constructor.
 */
public abstract class RealProxy {
    private final Type _classToProxy;
    private Identity _identity;
    private Object _transparentProxy;

    protected RealProxy() {
        // GetTransparentProxy needs a proxied type, and only the other constructor sets one.
        _classToProxy = null;
    }

    protected RealProxy(Type classToProxy) {
        if (classToProxy == null) {
            throw new ArgumentException("classToProxy");
        }
        _classToProxy = classToProxy;
    }

    public Type GetProxiedType() {
        return _classToProxy;
    }

    public Identity get_ObjectIdentity() {
        return _identity;
    }

    public void set_ObjectIdentity(Identity value) {
        _identity = value;
    }

    /**
     * Synchronized so that each real proxy makes its transparent proxy once and always hands back
     * that same object.
     */
    public synchronized Object GetTransparentProxy() {
        if (_transparentProxy == null) {
            Class c = _classToProxy.getWrappedClass();
            if (c.isInterface()) {
                _transparentProxy = DynamicTransparentProxy.newInstance(_classToProxy, this);
            } else {
                try {
                    java.lang.reflect.Constructor ctor = c.getDeclaredConstructor(new Class[] { RealProxy.class, boolean.class });
                    ctor.setAccessible(true);
                    // true marks the instance as a transparent proxy; RemotingProxy passes false
                    // to build the real server object through the same constructor.
                    _transparentProxy = ctor.newInstance(new Object[] { this, Boolean.TRUE });
                } catch (NoSuchMethodException e) {
                    throw new ArgumentException("Type " + _classToProxy.get_FullName() + " cannot be proxied.");
                } catch (java.lang.reflect.InvocationTargetException e) {
                    // Reports the constructor's own exception, not the reflection wrapper around
                    // it.
                    throw new system.Runtime.Remoting.RemotingException(e.getCause().getMessage(), e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new system.Runtime.Remoting.RemotingException(e.getMessage(), e);
                }
            }
        }
        return _transparentProxy;
    }

    /** Carries out the call that msg describes and returns the message of its outcome. */
    public abstract IMessage Invoke(IMessage msg);
}
