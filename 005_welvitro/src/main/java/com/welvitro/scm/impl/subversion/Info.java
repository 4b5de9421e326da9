package com.welvitro.scm.impl.subversion;

import com.welvitro.scm.IScmCommitInfo;

import java.io.File;

/**
 * What "svn info" tells about a working-copy path or a URL.
 */
public class Info
{
	/** The working-copy path, or null for a URL. */
	public final File file;
	public final String fileName;
	public final String url;
	public final String rootRepositoryUrl;
	public final String repositoryUUID;
	public final IPathState.NodeKind nodeKind;
	/** normal, add, delete, replace, or the unversioned marker for a path not yet under control. */
	public final String schedule;
	public final String copyFromUrl;
	public final long copyFromRev;
	public final long revision;
	public final long lastChangedRev;
	/** The root of the working copy, where known. */
	public final String workingCopyRootPath;

	public Info(File file, String fileName, String url, String rootRepositoryUrl, String repositoryUUID,
			IPathState.NodeKind nodeKind, String schedule, String copyFromUrl, long copyFromRev, long revision,
			long lastChangedRev, String workingCopyRootPath)
	{
		this.file = file;
		this.fileName = fileName;
		this.url = url;
		this.rootRepositoryUrl = rootRepositoryUrl;
		this.repositoryUUID = repositoryUUID;
		this.nodeKind = nodeKind;
		this.schedule = schedule;
		this.copyFromUrl = copyFromUrl;
		this.copyFromRev = copyFromRev;
		this.revision = revision;
		this.lastChangedRev = lastChangedRev;
		this.workingCopyRootPath = workingCopyRootPath;
	}

	public boolean isDirectory()
	{
		// NONE and UNKNOWN count as not a directory.
		return nodeKind == IPathState.NodeKind.DIRECTORY;
	}

	@Override
	public String toString()
	{
		return "Info[" + file + ", " + url + ", r" + revision + ", " + schedule + "]";
	}

	/**
	 * The state of a path as scheduled in the working copy.
	 */
	public static class InfoPathState implements IPathState
	{
		/**
		 * Package-visible, so code in this package can reach the underlying Info.
		 */
		final Info info;
		private final String relativeUrl;

		public InfoPathState(Info info, String relativeUrl)
		{
			this.info = info;
			this.relativeUrl = relativeUrl;
		}

		@Override
		public String getRelativeUrl()
		{
			return relativeUrl;
		}

		@Override
		public IScmCommitInfo.State getState()
		{
			// A replaced path counts as an addition; any schedule not listed, including normal and
			// null, is CONTROLLED.
			if ("add".equals(info.schedule) || "replace".equals(info.schedule))
				return IScmCommitInfo.State.ADDING;
			if ("delete".equals(info.schedule))
				return IScmCommitInfo.State.DELETING;
			// Compared exactly, so it must match the schedule given to unversioned paths.
			if ("smartbear.unversioned".equals(info.schedule))
				return IScmCommitInfo.State.UNCONTROLLED;
			return IScmCommitInfo.State.CONTROLLED;
		}

		@Override
		public boolean isAdditionWithHistory()
		{
			// Any copy source makes the addition one with history.
			return info.copyFromUrl != null;
		}
	}
}
