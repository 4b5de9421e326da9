package com.welvilix.util.listeners;

/**
 * A listener exception handler handles all exceptions being thrown by
 * listeners.
 */
public interface ListenerExceptionHandler {

    /**
     * Is called if the given listener threw an exception when {@code run} was
     * called. The exception is given as parameter
     * <ul>
     * <li>If the handler returns true, run() is tried to be executed for the
     * left listeners
     * <li>If the handler returns false, this list will not continue listeners
     * and return
     */
    public boolean onException(Object listener, ListenerRunnable runnable,
            ListenerList listenerList, Throwable exception);

}
