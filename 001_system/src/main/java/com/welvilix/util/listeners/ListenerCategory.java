package com.welvilix.util.listeners;

import com.welvilix.util.Check;

/**
 * A listener category is a key to access a list of listeners. A listener
 * category contains:
 * <ul>
 * <li>A selector</li>
 * <li>A listener interface</li>
 * </ul>
 * 
 * The selector is used to select the category and prohibits two categories to
 * be equal, if their selectors are not equal. To put not equal selectors into
 * one category, they could be cast to a common object, like for example integers
 * 
 * @see MultiListenerList
 */
public class ListenerCategory {

    private final Object selector;
    private final Class listenerInterface;

    // --------------------------------------
    // constructors

    /**
     * constructs a category using the interface as category selector
     */
    public ListenerCategory(Class listenerInterface) {
        // The interface doubles as selector, so two categories built from the same interface are
        // equal.
        this(listenerInterface, listenerInterface);
    }

    /**
     * constructs a category with the integer selector and an interface
     */
    public ListenerCategory(int categorySelector, Class listenerInterface) {
        // The int is boxed, so categories built from equal ints are equal whatever their
        // interfaces.
        this(new Integer(categorySelector), listenerInterface);
    }

    /**
     * constructs a category with a selector and an interface
     */
    public ListenerCategory(Object selector, Class listenerInterface) {
        // Null is rejected here so hashCode() and equals() can use the selector without null
        // checks.
        Check.notNull(selector, "selector");
        Check.notNull(listenerInterface, "listenerInterface");

        this.selector = selector;
        this.listenerInterface = listenerInterface;
    }

    // --------------------------------------
    // methods

    /**
     * hash code depends on the selector
     */
    public int hashCode() {
        // Must stay consistent with equals(): only the selector counts, so categories with equal
        // selectors but different interfaces share one map entry.
        return selector.hashCode();
    }

    /**
     * equals depends on the selector
     */
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (obj instanceof ListenerCategory) {
            ListenerCategory that = (ListenerCategory) obj;
            
            // The listener interface is deliberately left out of the comparison.
            return this.selector.equals(that.selector);
        } else {
        	return false;
        }
    }

    /**
     * returns the category selector
     */
    public Object getSelector() {
        return selector;
    }

    /**
     * returns the category interface
     */
    public Class getListenerInterface() {
        return listenerInterface;
    }
}
