package com.welvitro.ccollab.datamodel.client.impl;

import java.util.ArrayList;

/**
 * A client data object that takes over the state of a newer copy of itself.
 */
public interface IUpdateable<T> extends ICopyable<T> {
	/**
	 * Copies what differs from other into this object.
	 * @return the notifications of the changes, to be run in order
	 */
	ArrayList<IUpdate> updateFrom(T other);
}
