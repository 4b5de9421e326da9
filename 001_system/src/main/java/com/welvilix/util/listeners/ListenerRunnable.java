package com.welvilix.util.listeners;

/**
 * Callback applied to each listener; anything it throws goes to a ListenerExceptionHandler.
 */
public interface ListenerRunnable {

    /**
     * executes an action for the given listener
     */
    public boolean run(Object listener) throws Exception;

}
