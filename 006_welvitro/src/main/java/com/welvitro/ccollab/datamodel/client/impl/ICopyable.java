package com.welvitro.ccollab.datamodel.client.impl;

/**
 * A client data object that can make an independent copy of itself.
 */
public interface ICopyable<T> {
	/**
	 * Later changes to the copy must not show in the original, nor the other way round.
	 */
	T copy();
}
