package system.Runtime.Remoting.Messaging;

import system.AsyncCallback;
import system.IAsyncResult;
import system.Threading.ManualResetEvent;
import system.Threading.WaitHandle;

/**
 * The state of an asynchronous delegate call: its result once completed, and a wait handle that
 * is set at completion.
 */
public class AsyncResult implements IAsyncResult {
    private final Object _asyncDelegate;
    private final Object _asyncState;
    private volatile boolean _isCompleted;
    /**
     * Volatile so a reader on another thread sees the latest value without locking.
     */
    private volatile Object _result;
    private AsyncCallback _callBack;
    private ManualResetEvent _waitHandle;

    public AsyncResult(Object asyncDelegate, Object asyncState) {
        _asyncDelegate = asyncDelegate;
        _asyncState = asyncState;
    }

    public Object get_AsyncState() {
        return _asyncState;
    }

    public boolean get_CompletedSynchronously() {
        // Always false: completion is never reported as synchronous.
        return false;
    }

    public boolean get_IsCompleted() {
        return _isCompleted;
    }

    /** Marks the call completed or not; completion sets the wait handle. */
    public synchronized void set_IsCompleted(boolean value) {
        // Under the same lock as the handle's creation, so a handle made concurrently cannot miss
        // this change.
        _isCompleted = value;
        if (_waitHandle != null) {
            if (value) {
                _waitHandle.Set();
            } else {
                _waitHandle.Reset();
            }
        }
    }

    public synchronized WaitHandle get_AsyncWaitHandle() {
        if (_waitHandle == null) {
            // Starts in the current state, so a handle asked for after completion is already
            // signalled.
            _waitHandle = new ManualResetEvent(_isCompleted);
        }
        return _waitHandle;
    }

    public Object get_Result() {
        return _result;
    }

    public void set_Result(Object value) {
        _result = value;
    }

    /**
     * The callback is only stored; nothing in this class calls it.
     */
    public void set_CallBack(AsyncCallback value) {
        _callBack = value;
    }
}
