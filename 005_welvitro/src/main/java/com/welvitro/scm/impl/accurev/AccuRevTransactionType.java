package com.welvitro.scm.impl.accurev;

import com.welvitro.scm.IScmCommitInfo;

/**
 * The kinds of AccuRev transactions and what they do to files.
 */
final class AccuRevTransactionType
{
	static final int UNKNOWN = 0;
	static final int ADD = 1;
	static final int KEEP = 2;
	static final int PROMOTE = 3;
	static final int DEFUNCT = 4;
	static final int MOVE = 5;
	static final int PURGE = 6;
	static final int UNDEFUNCT = 7;
	static final int INCLUDE = 8;
	static final int EXCLUDE = 9;
	static final int INCLUDE_DIR_ONLY = 10;
	static final int CLEAR = 11;

	/**
	 * Each name's index must equal its constant, because the lookup returns the index. A new type
	 * needs its name at the matching position.
	 */
	private static final String[] NAMES = {"unknown", "add", "keep", "promote", "defunct", "move", "purge", "undefunct",
			"incl", "excl", "incldo", "clear"};

	private AccuRevTransactionType()
	{
	}

	static int getTransactionTypeFromString(String type)
	{
		// The match ignores case. Null or unknown text gives UNKNOWN, because
		// equalsIgnoreCase(null) is false.
		for (int i = 0; i < NAMES.length; i++)
		{
			if (NAMES[i].equalsIgnoreCase(type))
				return i;
		}
		return UNKNOWN;
	}

	static IScmCommitInfo.State getFileRevisionStateFromTransactionType(int type)
	{
		switch (type)
		{
			case ADD:
				return IScmCommitInfo.State.ADDING;
			case DEFUNCT:
			case PURGE:
				return IScmCommitInfo.State.DELETING;
			case UNDEFUNCT:
				return IScmCommitInfo.State.REVERTED;
			case INCLUDE:
				return IScmCommitInfo.State.ACCUREV_INCLUDE;
			case EXCLUDE:
				return IScmCommitInfo.State.ACCUREV_EXCLUDE;
			case INCLUDE_DIR_ONLY:
				return IScmCommitInfo.State.ACCUREV_INCLUDE_DIR_ONLY;
			case UNKNOWN:
				return IScmCommitInfo.State.UNKNOWN;
			// Keep, promote, move and clear all land here as CONTROLLED.
			default:
				return IScmCommitInfo.State.CONTROLLED;
		}
	}
}
