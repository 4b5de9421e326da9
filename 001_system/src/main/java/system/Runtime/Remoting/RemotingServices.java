package system.Runtime.Remoting;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import system.Runtime.Remoting.Proxies.ITransparentProxy;
import system.Runtime.Remoting.Proxies.RealProxy;
import system.Type;

/**
 * Questions about transparent proxies.
 */
public final class RemotingServices {
    private RemotingServices() {
    }

    public static boolean IsTransparentProxy(Object proxy) {
        // Implementing ITransparentProxy is not enough; the instance must also report itself as
        // one.
        return proxy instanceof ITransparentProxy && ((ITransparentProxy) proxy).get__isTp();
    }

    /** The real proxy behind a transparent proxy, null for any other object. */
    public static RealProxy GetRealProxy(Object proxy) {
        return IsTransparentProxy(proxy) ? ((ITransparentProxy) proxy).get__rp() : null;
    }

    /** The real proxies of the objects activated in this process, by object URI. */
    private static final Map<String, WeakReference<RealProxy>> PROXIES = new ConcurrentHashMap<String, WeakReference<RealProxy>>();

    /** Makes the object behind rp reachable for ObjRefs that carry uri. */
    public static void RegisterProxy(String uri, RealProxy rp) {
        // The weak reference means the registry does not keep a proxy alive. A second registration
        // under the same URI replaces the first.
        PROXIES.put(uri, new WeakReference<RealProxy>(rp));
    }

    /** The transparent proxy of the object that objRef names. */
    public static Object GetProxyForRemoteObject(ObjRef objRef, Type classToProxy) {
        WeakReference<RealProxy> ref = PROXIES.get(objRef.get_URI());
        RealProxy rp = ref == null ? null : ref.get();
        if (rp == null) {
            // Drops the entry whose proxy was collected, so dead URIs do not pile up in the map.
            PROXIES.remove(objRef.get_URI());
            throw new RemotingException("Object '" + objRef.get_URI() + "' has been disconnected or does not exist at the server.");
        }
        return rp.GetTransparentProxy();
    }
}
