/*
 * Shared handler that logs each listener failure as a warning, with the listener's string form and
 * the stack trace.
 */
package com.welvilix.util.listeners;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultExceptionHandler implements ListenerExceptionHandler {
    
    public static final ListenerExceptionHandler INSTANCE = 
            new DefaultExceptionHandler();
    
    private static final Log log = LogFactory.getLog(DefaultExceptionHandler.class);
    
    /**
     * The single INSTANCE is the only way to use this handler.
     */
    private DefaultExceptionHandler() {
        //prohibit construction
    }

    public boolean onException(Object listener, ListenerRunnable runnable,
            ListenerList list, Throwable e) {
        
        log.warn("listener ["+listener+"] threw exception", e);
        // Returning true makes the list go on calling the remaining listeners.
        return true;
    }

}
