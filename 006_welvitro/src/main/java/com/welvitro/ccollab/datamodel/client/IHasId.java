package com.welvitro.ccollab.datamodel.client;

/**
 * Something identified by an integer id (a stored object, or an enum stored by its code).
 */
public interface IHasId {
	/**
	 * Boxed Integer; AssignmentState returns its char code, for example 'N' as 78.
	 */
	Integer getId();
}
