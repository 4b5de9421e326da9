package com.welvitro.util;

import java.util.HashMap;

/**
 * Small HashMaps for code that must hand out a HashMap the receiver may change.
 */
public final class HashMaps {
	private HashMaps() {
	}

	/**
	 * @return a new, empty map
	 */
	public static <K, V> HashMap<K, V> emptyHashMap() {
		// Capacity 1 keeps the map small, and it still grows as entries are added.
		return new HashMap<K, V>(1);
	}
}
