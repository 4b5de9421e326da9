package com.welvitro.diffs;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A range [start, end) of a list; indices passed in and returned are indices of the whole list.
 */
final class ArrayWindow<T> {

	private final List<T> list;
	int start;
	int end;
	int size;
	/** First index of each element in the window, built on first use. */
	private Map<T, Integer> firstIndex;

	ArrayWindow(List<T> list) {
		this(list, 0, list.size());
	}

	private ArrayWindow(List<T> list, int start, int end) {
		this.list = list;
		this.start = start;
		this.end = end;
		this.size = end - start;
	}

	T get(int index) {
		return list.get(index);
	}

	/** The window of the same list from start (inclusive) to end (exclusive). */
	ArrayWindow<T> subWindow(int start, int end) {
		return new ArrayWindow<T>(list, start, end);
	}

	/** The first index of the element in the window, or -1. */
	int indexOf(T element) {
		if (firstIndex == null) {
			firstIndex = new HashMap<T, Integer>();
			for (int i = end - 1; i >= start; i--) {
				firstIndex.put(list.get(i), i);
			}
		}
		Integer index = firstIndex.get(element);
		return index == null ? -1 : index;
	}

	/** The elements that occur exactly once in the window. */
	Set<T> getUniques() {
		Set<T> seen = new HashSet<T>();
		Set<T> uniques = new HashSet<T>();
		for (int i = start; i < end; i++) {
			T element = list.get(i);
			if (seen.add(element)) {
				uniques.add(element);
			} else {
				uniques.remove(element);
			}
		}
		return uniques;
	}

	/** Narrows this window and the other one by the elements both start with and both end with. */
	void trimCommonEnds(ArrayWindow<T> other) {
		while (start < end && other.start < other.end && list.get(start).equals(other.list.get(other.start))) {
			start++;
			other.start++;
		}
		while (start < end && other.start < other.end && list.get(end - 1).equals(other.list.get(other.end - 1))) {
			end--;
			other.end--;
		}
		size = end - start;
		other.size = other.end - other.start;
		firstIndex = null;
		other.firstIndex = null;
	}
}
