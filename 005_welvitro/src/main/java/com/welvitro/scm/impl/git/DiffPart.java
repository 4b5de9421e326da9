package com.welvitro.scm.impl.git;

import com.welvitro.scm.IScmCommitInfo;

/**
 * One file of a git diff in raw form: both sides and the kind of change.
 */
class DiffPart
{
	/**
	 * One side of the change. The hash is all zeros where the side has no blob: the origin of an
	 * added file, the target of a deleted file, or a working-tree file git has not hashed.
	 */
	static class Side
	{
		final String mode;
		final String hash;
		final String path;

		Side(String mode, String hash, String path)
		{
			this.mode = mode;
			this.hash = hash;
			this.path = path;
		}

		boolean hasBlob()
		{
			// Forty zeros is the full-length null hash, as printed with --no-abbrev.
			return !hash.matches("0{40}");
		}
	}

	/** The status letter of git: A, C, D, M, R, T or U. */
	final char status;
	final Side origin;
	final Side target;

	DiffPart(char status, Side origin, Side target)
	{
		this.status = status;
		this.origin = origin;
		this.target = target;
	}

	/**
	 * A copy is handled like an addition, so its origin is not read as an earlier state of this
	 * file.
	 */
	boolean hasOriginContent()
	{
		return status != 'A' && status != 'C';
	}

	boolean hasTargetContent()
	{
		return status != 'D';
	}

	/** The path of the file after the change, or before it for a deleted file. */
	String getPath()
	{
		return hasTargetContent() ? target.path : origin.path;
	}

	/**
	 * M, R, T and U all count as a change of a controlled file.
	 */
	IScmCommitInfo.State getState()
	{
		switch (status)
		{
			case 'A':
			case 'C':
				return IScmCommitInfo.State.ADDING;
			case 'D':
				return IScmCommitInfo.State.DELETING;
			default:
				return IScmCommitInfo.State.CONTROLLED;
		}
	}
}
