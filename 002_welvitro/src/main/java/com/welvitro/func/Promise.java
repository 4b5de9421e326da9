package com.welvitro.func;

/**
 * A result that may still be being worked out; get() waits for it.
 */
public interface Promise<T> {

	/**
	 * Has a single method, so a lambda can implement it.
	 */
	T get();
}
