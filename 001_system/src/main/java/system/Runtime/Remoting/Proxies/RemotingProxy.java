package system.Runtime.Remoting.Proxies;

import java.util.UUID;

import system.MarshalByRefObject;
import system.Reflection.ConstructorInfo;
import system.Reflection.MethodBase;
import system.Reflection.TargetInvocationException;
import system.Runtime.Remoting.Lifetime.Lease;
import system.Runtime.Remoting.Messaging.IMessage;
import system.Runtime.Remoting.Messaging.IMethodCallMessage;
import system.Runtime.Remoting.Messaging.ReturnMessage;
import system.Runtime.Remoting.RemotingException;
import system.Runtime.Remoting.RemotingServices;
import system.Runtime.Remoting.ServerIdentity;
import system.Type;

/**
 * The real proxy of an object activated through a ProxyAttribute. The first message is the
 * constructor call: it creates the server object in this process (at the activation URL, which is
 * the cross-context one) and gives it an identity under which ObjRefs find it again; every later
 * message is a method call that runs on the server object.
 */
public class RemotingProxy extends RealProxy {
    private final String _activationUrl;
    private Object _server;

    public RemotingProxy(Type type, String activationUrl, Object[] activationAttributes) {
        super(type);
        // activationAttributes are not kept.
        _activationUrl = activationUrl;
    }

    public IMessage Invoke(IMessage msg) {
        IMethodCallMessage call = (IMethodCallMessage) msg;
        MethodBase method = call.get_MethodBase();
        try {
            if (method instanceof ConstructorInfo) {
                activate(method, call.get_Args());
                // A constructor call answers with the transparent proxy as its return value.
                return new ReturnMessage(GetTransparentProxy(), null, call);
            }
            Object server;
            // Read under the lock so that a server set by activate on another thread is seen.
            synchronized (this) {
                server = _server;
            }
            if (server == null) {
                throw new RemotingException("The object has not been activated: its constructor was not called.");
            }
            return new ReturnMessage(method.Invoke(server, call.get_Args()), null, call);
        } catch (TargetInvocationException e) {
            // Failures become the returned message instead of being thrown. A wrapped target
            // exception is unwrapped to its cause, or kept when it has none. Errors are not
            // caught.
            return new ReturnMessage(e.getCause() != null ? e.getCause() : e, call);
        } catch (RuntimeException e) {
            return new ReturnMessage(e, call);
        }
    }

    private synchronized void activate(MethodBase constructor, Object[] args) {
        // Only one constructor call per proxy; a second one comes back as an exception message.
        if (_server != null) {
            throw new RemotingException("The object at " + _activationUrl + " has already been activated.");
        }
        Object server;
        try {
            // A fresh instance that is no proxy; the constructor call then initialises it.
            java.lang.reflect.Constructor ctor = GetProxiedType().getWrappedClass()
                .getDeclaredConstructor(new Class[] { RealProxy.class, boolean.class });
            ctor.setAccessible(true);
            server = ctor.newInstance(new Object[] { null, Boolean.FALSE });
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new RemotingException(String.valueOf(e.getCause()), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RemotingException("Type " + GetProxiedType().get_FullName() + " cannot be activated.", e);
        }
        // If the constructor throws, nothing below runs, and the proxy stays unactivated and
        // unregistered.
        constructor.Invoke(server, args);
        // URIs look like "/<random UUID>.rem", so each activation gets a distinct one.
        ServerIdentity identity = new ServerIdentity("/" + UUID.randomUUID() + ".rem", new Lease());
        if (server instanceof MarshalByRefObject) {
            ((MarshalByRefObject) server).set_ObjectIdentity(identity);
        }
        set_ObjectIdentity(identity);
        _server = server;
        // Registered last, so a lookup by URI never finds a proxy without its server.
        RemotingServices.RegisterProxy(identity.get_ObjectUri(), this);
    }
}
