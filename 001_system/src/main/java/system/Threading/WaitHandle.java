package system.Threading;

import clr.compiler.ITypeable;

import system.IDisposable;
import system.MarshalByRefObject;
import system.Runtime.Remoting.Proxies.RealProxy;

/**
 * A synchronisation object threads wait on until it is signalled. The waiting is done on the
 * object's own monitor: subclasses set _signaled and notify under that monitor.
 */
public abstract class WaitHandle extends MarshalByRefObject implements IDisposable {
    public static final int WaitTimeout = 258;

    /**
     * This is read and written under this object's monitor, which is the same monitor that
     * sleepUntil waits on.
     */
    protected boolean _signaled;

    protected WaitHandle() {
        super();
    }

    /** Proxy constructor: the instance forwards its calls through the given real proxy. */
    protected WaitHandle(RealProxy proxy, boolean isTransparentProxy) {
        super(proxy, isTransparentProxy);
    }

    protected WaitHandle(ITypeable typeable) {
        super(typeable);
    }

    protected boolean isSignaled() {
        return _signaled;
    }

    /**
     * Waits on this object's monitor (held by the caller) until notified or until the absolute
     * time expirationTime (milliseconds; -1 for no limit). True while that time has not passed.
     */
    protected boolean sleepUntil(long expirationTime) {
        try {
            if (expirationTime == -1) {
                // This returns true after any wakeup, spurious ones included, so the caller must
                // recheck _signaled.
                wait();
                return true;
            }
            // The deadline is absolute, so repeated calls keep the first limit. For example, with
            // a 1000 ms limit and a wakeup after 400, the next call waits 600.
            long remaining = expirationTime - System.currentTimeMillis();
            if (remaining <= 0) {
                return false;
            }
            // wait may return early on notify or a spurious wakeup. The result only says whether
            // time is left.
            wait(remaining);
            return System.currentTimeMillis() < expirationTime;
        } catch (InterruptedException e) {
            // An interrupt is rethrown as the runtime's ThreadInterruptedException.
            throw new ThreadInterruptedException(e.getMessage());
        }
    }

    public boolean WaitOne() {
        return WaitOne(-1, false);
    }

    public boolean WaitOne(int millisecondsTimeout) {
        return WaitOne(millisecondsTimeout, false);
    }

    public abstract boolean WaitOne(int millisecondsTimeout, boolean exitContext);

    /**
     * This does nothing here; since Dispose calls it, overriding Close also covers Dispose.
     */
    public void Close() {
    }

    public void Dispose() {
        Close();
    }
}
