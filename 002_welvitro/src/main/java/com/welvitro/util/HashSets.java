package com.welvitro.util;

import java.util.HashSet;

/**
 * Small HashSets for code that must hand out a HashSet the receiver may change.
 */
public final class HashSets {
	private HashSets() {
	}

	/**
	 * @return a new, empty set
	 */
	public static <T> HashSet<T> emptyHashSet() {
		return new HashSet<T>(1);
	}

	/**
	 * @return a new set holding only the element
	 */
	public static <T> HashSet<T> singletonHashSet(T element) {
		// Capacity 2 lets the one element stay below the default 0.75 load factor without a
		// resize.
		HashSet<T> set = new HashSet<T>(2);
		set.add(element);
		return set;
	}
}
