package com.welvitro.func;

/**
 * A function of one argument.
 *
 * @param <R> result type
 * @param <A> argument type
 */
public interface Lambda<R, A> {

	/**
	 * Has a single abstract method, so a lambda or method reference can implement it.
	 */
	R f(A a);
}
