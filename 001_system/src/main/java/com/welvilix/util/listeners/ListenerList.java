package com.welvilix.util.listeners;

/**
 * Ordered set of listeners: adding a listener that is already present is refused and reported as
 * false.
 */
public interface ListenerList {

    /**
     * Adds a listener to the list.
     * @return  true if the listener could be added. 
     *          false if the listener could not be added, because it was
     *          already in listener list.
     */
    public boolean addListener(Object listener);

    /**
     * Removes a listener from the list.
     * @return  true if the listener could be removed.
     *          false if the listener could not be removed, because it was
     *          not in listener list
     */
    public boolean removeListener(Object listener);
    
    /**
     * checks whether the listener is in the list
     */
    public boolean containsListener(Object listener);

    /**
     * removes all listeners
     *
     * @return true, if the list changed
     */
    public boolean clear();

    /**
     * returns the amount of listeners in the list
     */
    public int size();

    /**
     * Returns the current listeners as an array.
     */
    public Object [] getListeners();

    /**
     * The argument gives the array type to return the listeners in.
     */
    public Object[] getListeners(Object[] arrayType);

    /**
     * iterates through all listeners and executes run() for every listener
     */
    public void foreachListener(ListenerRunnable runnable);

    /**
     * iterates through all listeners and executes run() for every listener
     * @param   exceptionHandler is used in case of an exception thrown by a listener
     */
    public void foreachListener(
            ListenerExceptionHandler exceptionHandler, ListenerRunnable runnable);

}
