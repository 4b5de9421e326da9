package com.welvitro.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners in the order they were added; a listener is held once. Listeners may add or remove
 * listeners while being notified: notification runs over a snapshot.
 */
public class ListenerList<T> {
	/**
	 * With copy-on-write, adding or removing during iteration never throws
	 * ConcurrentModificationException.
	 */
	private final List<T> listeners = new CopyOnWriteArrayList<T>();

	/**
	 * @return false when the listener was already present
	 */
	public boolean add(T listener) {
		// Presence is decided by equals(), so two equal listeners count as one.
		if (listeners.contains(listener)) {
			return false;
		}
		return listeners.add(listener);
	}

	/**
	 * @return false when the listener was not present
	 */
	public boolean remove(T listener) {
		return listeners.remove(listener);
	}

	/**
	 * @return a snapshot of the current listeners
	 */
	public List<T> getListeners() {
		// The caller owns the copy, and changing it leaves the listeners unchanged.
		return new ArrayList<T>(listeners);
	}
}
