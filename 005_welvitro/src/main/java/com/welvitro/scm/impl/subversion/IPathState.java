package com.welvitro.scm.impl.subversion;

import com.welvitro.scm.IScmCommitInfo;

/**
 * What a change or a working copy does to one repository path.
 */
public interface IPathState
{
	/**
	 * The kind of node at a path.
	 */
	enum NodeKind
	{
		/**
		 * NONE is a path that does not exist; UNKNOWN is any kind text other than file, dir or
		 * none, as SubversionCommand.toNodeKind maps it.
		 */
		NONE, FILE, DIRECTORY, UNKNOWN
	}

	/** The URL-encoded path relative to the repository root, without a leading slash. */
	String getRelativeUrl();

	/**
	 * Whether the path is being added, deleted, is unchanged under control, or is not under
	 * control.
	 */
	IScmCommitInfo.State getState();

	/** True when the path was added as a copy of another path. */
	boolean isAdditionWithHistory();
}
