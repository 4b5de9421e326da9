package com.welvitro.scm.impl.subversion;

/**
 * One entry of a repository directory listing.
 */
public class ListEntry
{
	public final String path;
	public final IPathState.NodeKind kind;

	public ListEntry(String path, IPathState.NodeKind kind)
	{
		this.path = path;
		this.kind = kind;
	}

	@Override
	public String toString()
	{
		// For example "trunk/a.c (FILE)".
		return path + " (" + kind + ")";
	}
}
