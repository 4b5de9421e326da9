package com.welvitro.func;

/**
 * A function of one argument that may throw a checked exception.
 *
 * @param <R> result type
 * @param <A> argument type
 * @param <E> exception type
 */
public interface UnsafeLambda<R, A, E extends Exception> {

	/**
	 * E lets callers catch exactly the checked exception f declares. A lambda can implement it.
	 */
	R f(A a) throws E;
}
