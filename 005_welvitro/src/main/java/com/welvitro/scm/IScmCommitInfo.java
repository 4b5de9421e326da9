package com.welvitro.scm;

import java.util.Date;

/**
 * Who committed a version, when, why, and what the commit did to the file.
 */
public interface IScmCommitInfo
{
	/**
	 * What a version or checkout does to its file.
	 */
	public enum State
	{
		/**
		 * Constant order fixes ordinal() and compareTo. Inserting or reordering constants changes
		 * both.
		 */
		UNKNOWN,
		UNCONTROLLED,
		CONTROLLED,
		ADDING,
		DELETING,
		BRANCHING,
		INTEGRATING,
		REVERTED,
		ADDEDDIRECTORY,
		ACCUREV_INCLUDE,
		ACCUREV_EXCLUDE,
		ACCUREV_INCLUDE_DIR_ONLY,
		ACCUREV_INCLUDE_DIR,
		ACCUREV_EXCLUDE_DIR
	}

	public String getAuthor();

	public Date getDate();

	public String getComment();

	public String getAtomicTransactionId();

	public State getState();
}
