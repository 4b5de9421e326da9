/*
 * Keeps listeners per key as a copy-on-write map: put and remove lock, build a fresh unmodifiable
 * map and publish it through one volatile field, while readers lock nothing and see a whole
 * snapshot. ComparisonMode decides how keys and listeners match and builds each new map.
 */
package com.welvitro.util;

import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ListenerMultiMap<K, L> {
	private final ComparisonMode mode;
	/**
	 * Never changed in place, only replaced, so a reader holding it never sees a half-done update.
	 */
	private volatile Map<K, List<L>> listenersMap = Collections.emptyMap();

	public ListenerMultiMap() {
		this(ComparisonMode.EQUALITY);
	}

	public ListenerMultiMap(ComparisonMode mode) {
		if (mode == null) {
			throw new IllegalArgumentException();
		}
		this.mode = mode;
	}

	public synchronized void put(K key, L listener) {
		if (key ==  null || listener == null) {
			throw new IllegalArgumentException();
		} else {
			if (listenersMap.containsKey(key)) {
				for (L listener2 : listenersMap.get(key)) {
					// A listener equivalent to one already under this key is ignored silently.
					if (this.mode.equivalent(listener, listener2)) {
						return;
					}
				}
			}

			boolean keyAlreadyExists = listenersMap.containsKey(key);
			int newMapSize = listenersMap.size() + (keyAlreadyExists ? 1 : 0);
			Map<K, List<L>> newListenersMap = this.mode.newMap(newMapSize);

			for (Map.Entry<K, List<L>> entry : listenersMap.entrySet()) {
				List<L> newListeners;
				// The matching key's list is copied with the new listener appended last; other
				// lists are copied unchanged.
				if (keyAlreadyExists && this.mode.equivalent(key, entry.getKey())) {
					newListeners = new ArrayList<>(entry.getValue().size() + 1);
					newListeners.addAll(entry.getValue());
					newListeners.add(listener);
				} else {
					newListeners = new ArrayList<>(entry.getValue());
				}

				newListenersMap.put(entry.getKey(), Collections.unmodifiableList(newListeners));
			}

			if (!keyAlreadyExists) {
				newListenersMap.put(key, Collections.singletonList(listener));
			}

			// Publishes the new snapshot in one write.
			listenersMap = Collections.unmodifiableMap(newListenersMap);
		}
	}

	public Map<K, List<L>> getListeners() {
		return listenersMap;
	}

	public List<L> getListeners(K key) {
		// An absent key yields an empty list, not null.
		return MoreObjects.firstNonNull(listenersMap.get(key), Collections.emptyList());
	}

	public boolean isEmpty() {
		return listenersMap.isEmpty();
	}

	public boolean isEmpty(K key) {
		// A key never maps to an empty list, because remove drops the key when its last listener
		// goes.
		return !this.listenersMap.containsKey(key);
	}

	public synchronized void remove(K key, L listener) {
		if (key == null || listener == null) {
			throw new IllegalArgumentException();
		} else {
			List<L> listeners = listenersMap.get(key);
			if (listeners == null) {
				return;
			}

			int oldSize = listeners.size();
			List<L> newListeners = null;
			if (oldSize == 1) {
				if (!this.mode.equivalent(listeners.get(0), listener)) {
					return;
				}

				newListeners = null;
			} else {
				// Rebuilds the list without the match; for [a,b,c] removing b at i=1 gives [a]
				// plus [c], since index i equals the size so far.
				for (int i = 0; i < oldSize; ++i) {
					L listener2 = listeners.get(i);
					if (this.mode.equivalent(listener, listener2)) {
						newListeners = new ArrayList<>(oldSize - 1);
						newListeners.addAll(listeners.subList(0, i));
						newListeners.addAll(i, listeners.subList(i + 1, oldSize));
					}
				}

				// No equivalent listener found, so the map stays as it is.
				if (newListeners == null) {
					return;
				}
			}

			int newMapSize = listenersMap.size() - (newListeners == null ? 1 : 0);
			Map<K, List<L>> newListenersMap = this.mode.newMap(newMapSize);

			for (Map.Entry<K, List<L>> entry : listenersMap.entrySet()) {
				if (this.mode.equivalent(key, entry.getKey())) {
					// A null list means the last listener went, so the key is left out.
					if (newListeners != null) {
						newListenersMap.put(key, Collections.unmodifiableList(newListeners));
					}
				} else {
					newListenersMap.put(entry.getKey(), Collections.unmodifiableList(new ArrayList<>(entry.getValue())));
				}
			}

			this.listenersMap = Collections.unmodifiableMap(newListenersMap);
		}
	}

	public synchronized void clear() {
		// Snapshots readers already hold keep their old contents.
		this.listenersMap = Collections.emptyMap();
	}
	public static <K, L> ListenerMultiMap<K, L> create(){
		return new ListenerMultiMap<>();
	}
	public static <K, L> ListenerMultiMap<K, L> create(ComparisonMode mode){
		return new ListenerMultiMap<>(mode);
	}
}
