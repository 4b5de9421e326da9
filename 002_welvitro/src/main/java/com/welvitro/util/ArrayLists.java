package com.welvitro.util;

import java.util.ArrayList;

/**
 * Small ArrayLists for code that must hand out an ArrayList the receiver may change.
 */
public final class ArrayLists {
	private ArrayLists() {
	}

	/**
	 * @return a new, empty list
	 */
	public static <T> ArrayList<T> emptyArrayList() {
		// Sized for what it holds; returning ArrayList rather than List tells the receiver it may
		// add to it.
		return new ArrayList<T>(0);
	}

	/**
	 * @return a new list holding only the element
	 */
	public static <T> ArrayList<T> singletonArrayList(T element) {
		ArrayList<T> list = new ArrayList<T>(1);
		list.add(element);
		return list;
	}
}
