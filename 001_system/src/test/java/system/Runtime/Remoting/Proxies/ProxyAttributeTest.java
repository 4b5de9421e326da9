package system.Runtime.Remoting.Proxies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import system.ClrInt32;
import system.MarshalByRefObject;
import system.Runtime.Remoting.Messaging.IMethodReturnMessage;
import system.Runtime.Remoting.Messaging.MethodCall;
import system.Runtime.Remoting.ObjRef;
import system.Runtime.Remoting.RemotingException;
import system.Runtime.Remoting.RemotingServices;
import system.Type;

class ProxyAttributeTest {
    public static class Counter extends MarshalByRefObject {
        public int n;

        protected Counter(RealProxy rp, boolean isTransparentProxy) {
            super(rp, isTransparentProxy);
        }

        public Counter() {
            n = 10;
        }

        public int Inc(int by) {
            n += by;
            return n;
        }
    }

    /**
     * Errors come back inside the reply message instead of being thrown.
     */
    private static IMethodReturnMessage call(RealProxy rp, system.Reflection.MethodBase method, Object... args) {
        return (IMethodReturnMessage) rp.Invoke(new MethodCall(method, args, null));
    }

    @Test
    void anActivatedObjectRunsItsCallsAndIsFoundAgainByItsObjRef() {
        Type type = Type.GetTypeFromHandle(Counter.class);
        ProxyAttribute attribute = new ProxyAttribute();
        Object proxy = attribute.CreateInstance(type);
        assertTrue(RemotingServices.IsTransparentProxy(proxy));
        RealProxy rp = RemotingServices.GetRealProxy(proxy);

        // Until the constructor call has gone through, method calls return a RemotingException.
        IMethodReturnMessage early = call(rp, type.GetMethod("Inc"), new ClrInt32(1));
        assertTrue(early.get_Exception() instanceof RemotingException, "no call before the constructor");

        IMethodReturnMessage constructed = call(rp, type.GetConstructor(new Type[0]));
        assertNull(constructed.get_Exception());
        // The constructor call returns the transparent proxy itself.
        assertSame(proxy, constructed.get_ReturnValue());
        // The plain constructor set n to 10, so adding 5 gives 15.
        assertEquals("15", String.valueOf(call(rp, type.GetMethod("Inc"), new ClrInt32(5)).get_ReturnValue()));

        // An ObjRef with the object's URI resolves to the existing RealProxy, not a new one.
        ObjRef ref = new ObjRef(rp.get_ObjectIdentity().get_ObjectUri(), type);
        assertSame(rp, attribute.CreateProxy(ref, type, null, null));
    }
}
