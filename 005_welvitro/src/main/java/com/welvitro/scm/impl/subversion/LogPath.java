package com.welvitro.scm.impl.subversion;

import com.welvitro.scm.IScmCommitInfo;

import org.apache.commons.lang.StringUtils;

/**
 * A path changed by a revision, as listed by "svn log --verbose".
 */
public class LogPath implements IPathState
{
	public static final LogPath[] EMPTY_ARRAY = new LogPath[0];

	/** The path in the repository, with a leading slash. */
	public final String path;
	public final long revision;
	/** A (added), D (deleted), M (modified) or R (replaced). */
	public final char action;
	public final String copyFromPath;
	public final long copyFromRev;
	/** The kind of node, or null where the server does not tell. */
	public final NodeKind kind;

	public LogPath(String path, long revision, char action, String copyFromPath, long copyFromRev, NodeKind kind)
	{
		this.path = path;
		this.revision = revision;
		this.action = action;
		this.copyFromPath = copyFromPath;
		this.copyFromRev = copyFromRev;
		this.kind = kind;
	}

	@Override
	public String getRelativeUrl()
	{
		// The leading slash is dropped before encoding, so "/trunk/a.c" becomes the root-relative
		// "trunk/a.c" that IPathState requires.
		return SubversionSystem.toRelativeUrl(StringUtils.removeStart(path, "/"));
	}

	@Override
	public IScmCommitInfo.State getState()
	{
		// The A, D, M or R letter decides the state.
		return SubversionSystem.getStateFromSubversion(action);
	}

	@Override
	public boolean isAdditionWithHistory()
	{
		// A copy source makes this an addition, or a replacement, with history.
		return copyFromPath != null;
	}

	@Override
	public String toString()
	{
		// For example "A /trunk/b.c (from /trunk/a.c:41)".
		return action + " " + path + (copyFromPath == null ? "" : " (from " + copyFromPath + ":" + copyFromRev + ")");
	}
}
