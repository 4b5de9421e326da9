package system.Threading;

import system.MarshalByRefObject;

/**
 * A registration made by ThreadPool.RegisterWaitForSingleObject: Wait runs on a pool thread and
 * calls the callback each time the handle is signalled or the timeout passes, once or until
 * Unregister.
 */
public final class RegisteredWaitHandle extends MarshalByRefObject {
    private final WaitHandle _waitObject;
    private final WaitOrTimerCallback _callBack;
    private final Object _state;
    private final long _timeout;
    private final boolean _executeOnlyOnce;
    /**
     * This is volatile because Unregister sets it on another thread while the Wait loop reads it
     * without a lock.
     */
    private volatile boolean _unregistered;
    private WaitHandle _notifyObject;

    public RegisteredWaitHandle(WaitHandle waitObject, WaitOrTimerCallback callBack, Object state,
            long millisecondsTimeOutInterval, boolean executeOnlyOnce) {
        _waitObject = waitObject;
        _callBack = callBack;
        _state = state;
        _timeout = millisecondsTimeOutInterval;
        _executeOnlyOnce = executeOnlyOnce;
    }

    /** The waiting loop; the pool calls it with an unused state. */
    public void Wait(Object unused) {
        while (!_unregistered) {
            // Any negative timeout becomes -1, which means waiting without limit.
            boolean signaled = _waitObject.WaitOne(_timeout < 0 ? -1 : (int) _timeout, false);
            // An Unregister during the wait ends the loop without a callback for that wait.
            if (_unregistered) {
                break;
            }
            if (_callBack != null) {
                // The second argument is true when the wait timed out rather than being signalled.
                _callBack.Invoke(_state, !signaled);
            }
            if (_executeOnlyOnce) {
                break;
            }
        }
        signalDone();
    }

    /**
     * This is synchronized with Unregister, so _notifyObject is read only after Unregister has
     * stored it. Once this has run, Unregister returns false.
     */
    private synchronized void signalDone() {
        _unregistered = true;
        // Only ManualResetEvent and AutoResetEvent are set. Any other handle is dropped without
        // being signalled.
        if (_notifyObject instanceof ManualResetEvent) {
            ((ManualResetEvent) _notifyObject).Set();
        } else if (_notifyObject instanceof AutoResetEvent) {
            ((AutoResetEvent) _notifyObject).Set();
        }
        _notifyObject = null;
    }

    /**
     * Stops the registration; waitObject, when an event, is set once no callback runs any more.
     */
    public synchronized boolean Unregister(WaitHandle waitObject) {
        // A second Unregister, or one after the loop has ended, returns false and does not keep
        // its waitObject.
        if (_unregistered) {
            return false;
        }
        _unregistered = true;
        _notifyObject = waitObject;
        return true;
    }
}
