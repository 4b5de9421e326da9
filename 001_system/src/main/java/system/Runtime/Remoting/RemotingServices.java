package system.Runtime.Remoting;

import system.Runtime.Remoting.Proxies.ITransparentProxy;
import system.Runtime.Remoting.Proxies.RealProxy;

/**
 * Questions about transparent proxies.
 */
public final class RemotingServices {
    private RemotingServices() {
    }

    public static boolean IsTransparentProxy(Object proxy) {
        return proxy instanceof ITransparentProxy && ((ITransparentProxy) proxy).get__isTp();
    }

    /** The real proxy behind a transparent proxy, null for any other object. */
    public static RealProxy GetRealProxy(Object proxy) {
        return IsTransparentProxy(proxy) ? ((ITransparentProxy) proxy).get__rp() : null;
    }
}
