package com.ibm.team.scm.common;

import com.ibm.team.repository.common.IItemHandle;

import java.util.Date;
import java.util.List;

/**
 * Stand-in for IChangeSet of the IBM Rational Team Concert SCM SDK.
 */
public interface IChangeSet extends IItemHandle
{
	String getComment();

	/** The user id of the author. */
	String getAuthor();

	Date getLastChangeDate();

	/** False while the change set is still being worked on. */
	boolean isComplete();

	List<IChange> getChanges();
}
