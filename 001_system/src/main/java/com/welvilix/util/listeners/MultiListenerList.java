/*
 * Keeps one SingleListenerFacade per ListenerCategory, so listeners of different categories are
 * managed through a single object. Categories with equal selectors share a facade. Every public
 * method finds its facade through getSingleListenerFacade, which reads the map, and may add to it,
 * under one lock. Calls on the facade itself run after that lock is released.
 */
package com.welvilix.util.listeners;

import com.welvilix.util.Check;

import java.util.HashMap;
import java.util.Map;

/**
 * A multi listener list manages a set of listener list. That helps to manage
 * plenty of different inner listeners over one single interface. The different
 * inner listeners are separated by a unique identifier
 * 
 * @see SingleListenerFacade
 */

public class MultiListenerList {

    /**
     * Keys are categories, compared by selector; values are facades built from the category's
     * listener interface.
     */
    private final Map map = new HashMap();

    private final Object lock = new Object();

    public boolean addListener(Object listener, ListenerCategory category) {
        Check.notNull(listener, "listener");
        Check.notNull(category, "category");

        return getSingleListenerFacade(category, true).addListener(listener);
    }

    public boolean removeListener(Object listener, ListenerCategory category) {
        Check.notNull(listener, "listener");
        Check.notNull(category, "category");

        final SingleListenerFacade facade =
            getSingleListenerFacade(category, false);

        // Removal never creates a facade, so an unknown category simply reports that nothing was
        // removed.
        if (facade == null) {
            return false;
        } else {
            return facade.removeListener(listener);
        }
    }

    public ListenerList getListenerList(ListenerCategory category) {
        // Creates the category's facade on demand. The two-argument form with create false returns
        // null for unknown categories.
        return getListenerList(category, true);
    }

    public ListenerList getListenerList(ListenerCategory category,
            boolean create) {

        final SingleListenerFacade facade =
            getSingleListenerFacade(category, create);

        if (facade == null) {
            return null;
        } else {
            return facade.getListenerList();
        }
    }

    public Object getListener(ListenerCategory category) {
        // Unlike getListenerList, the default here does not create, so an unknown category yields
        // null.
        return getListener(category, false);
    }

    public Object getListener(ListenerCategory category, boolean create) {
        final SingleListenerFacade facade =
            getSingleListenerFacade(category, create);

        if (facade == null) {
            return null;
        } else {
            // The same create flag is passed on to the facade.
            return facade.getListener(create);
        }
    }

    private SingleListenerFacade getSingleListenerFacade(
            ListenerCategory category, boolean create) {

        synchronized (lock) {
            SingleListenerFacade result =
                (SingleListenerFacade) map.get(category);

            // Lookup and insertion share one lock, so concurrent first calls for one category end
            // up with the same facade.
            if ((result == null) && create) {
                result = new SingleListenerFacade(category.getListenerInterface());
                map.put(category, result);
            }

            return result;
        }
    }
}
