package com.welvitro.util;

import java.util.HashMap;
import java.util.Map;

/**
 * How keys and values are matched.
 */
public enum ComparisonMode {
	/** By equals. */
	EQUALITY {
		@Override
		public boolean equivalent(Object a, Object b) {
			return a == null ? b == null : a.equals(b);
		}

		@Override
		public <K, V> Map<K, V> newMap(int expectedSize) {
			// e.g. expectedSize 100 asks for 200 slots, room for 150 entries at the default load
			// factor before rehashing; sizes up to 8 get 16.
			return new HashMap<K, V>(Math.max(16, expectedSize * 2));
		}
	};

	public abstract boolean equivalent(Object a, Object b);

	/** A new empty map whose key lookup follows this mode. */
	public abstract <K, V> Map<K, V> newMap(int expectedSize);
}
