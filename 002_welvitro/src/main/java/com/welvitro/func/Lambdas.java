package com.welvitro.func;

/**
 * Utilities for {@link Lambda} and {@link Promise}.
 */
public final class Lambdas {

	private Lambdas() {
	}

	/** A promise already kept: get() returns value. */
	public static <T> Promise<T> always(final T value) {
		// The value is captured once, so get() never waits and returns the same reference every
		// time.
		return new Promise<T>() {
			@Override
			public T get() {
				return value;
			}
		};
	}
}
