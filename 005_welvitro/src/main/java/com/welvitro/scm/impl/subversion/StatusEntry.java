package com.welvitro.scm.impl.subversion;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.util.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One path as reported by "svn status".
 */
public class StatusEntry
{
	/**
	 * The item status of svn status.
	 */
	public enum StatusCode
	{
		NONE, NORMAL, MODIFIED, ADDED, DELETED, UNVERSIONED, MISSING, REPLACED, MERGED, CONFLICTED, OBSTRUCTED,
		IGNORED, INCOMPLETE, EXTERNAL;

		/**
		 * True for a change to upload; an unversioned path counts only when it is added
		 * automatically.
		 */
		public boolean isModified(boolean autoAdd)
		{
			// Only these statuses carry a change to upload; NORMAL, MISSING, IGNORED, OBSTRUCTED
			// and the rest never do.
			switch (this)
			{
				case MODIFIED:
				case ADDED:
				case DELETED:
				case REPLACED:
				case MERGED:
				case CONFLICTED:
					return true;
				case UNVERSIONED:
					return autoAdd;
				default:
					return false;
			}
		}
	}

	/**
	 * Guava predicate keeping only entries for unversioned paths.
	 */
	public static final Predicate<StatusEntry> UNVERSIONED_PREDICATE = new Predicate<StatusEntry>()
	{
		@Override
		public boolean apply(StatusEntry entry)
		{
			return entry.statusCode == StatusCode.UNVERSIONED;
		}
	};

	/**
	 * Guava function from an entry to its file, for transforming lists of entries.
	 */
	public static final Function<StatusEntry, File> TO_FILE_FUNCTION = new Function<StatusEntry, File>()
	{
		@Override
		public File apply(StatusEntry entry)
		{
			return entry.file;
		}
	};

	public final StatusCode statusCode;
	/** '+' when the path is added with history. */
	public final char copied;
	/** 'S' when the path is switched. */
	public final char switched;
	public final File file;
	/** The working revision, or null. */
	public final String revision;

	public StatusEntry(StatusCode statusCode, char copied, char switched, File file, String revision)
	{
		this.statusCode = statusCode;
		this.copied = copied;
		this.switched = switched;
		this.file = file;
		this.revision = revision;
	}

	public static StatusEntry createUnversioned(File file)
	{
		// An unversioned path has no copy or switch flag and no working revision.
		return new StatusEntry(StatusCode.UNVERSIONED, ' ', ' ', file, null);
	}

	public boolean isSwitched()
	{
		return switched == 'S';
	}

	public boolean isDirectory()
	{
		// Asks the file system now, not svn's output, so a path that no longer exists is not a
		// directory.
		return file.isDirectory();
	}

	public boolean isDotSvnDirectory()
	{
		// The path must also exist as a directory, so a plain file named .svn does not count.
		return ".svn".equals(file.getName()) && file.isDirectory();
	}

	/**
	 * The state of this entry's path, known by the given relative URL.
	 */
	public IPathState getPathState(File file, final String relativeUrl, final boolean autoAdd)
	{
		return new IPathState()
		{
			@Override
			public String getRelativeUrl()
			{
				return relativeUrl;
			}

			@Override
			public IScmCommitInfo.State getState()
			{
				// ADDED and REPLACED are additions; UNVERSIONED is an addition only with autoAdd,
				// otherwise uncontrolled like IGNORED; MODIFIED, MISSING, CONFLICTED and the rest
				// stay CONTROLLED.
				switch (statusCode)
				{
					case ADDED:
					case REPLACED:
						return IScmCommitInfo.State.ADDING;
					case DELETED:
						return IScmCommitInfo.State.DELETING;
					case UNVERSIONED:
						return autoAdd ? IScmCommitInfo.State.ADDING : IScmCommitInfo.State.UNCONTROLLED;
					case IGNORED:
						return IScmCommitInfo.State.UNCONTROLLED;
					default:
						return IScmCommitInfo.State.CONTROLLED;
				}
			}

			@Override
			public boolean isAdditionWithHistory()
			{
				return copied == '+';
			}
		};
	}

	/**
	 * The states of the given entries of the working copy rooted at the given directory, whose own
	 * relative URL is given.
	 */
	public static Iterable<IPathState> getPathStates(File workingCopyRoot, String rootRelativeUrl, boolean autoAdd,
			StatusEntry... entries)
	{
		List<IPathState> states = new ArrayList<IPathState>(entries.length);
		for (StatusEntry entry : entries)
		{
			// Each entry's file must lie under workingCopyRoot.
			String relativePath = PathUtils.getRelativePath(workingCopyRoot, entry.file);
			// For example root URL "trunk" and relative path "src/a.c" give "trunk/src/a.c", with
			// the file part encoded by toRelativeUrl.
			String relativeUrl = PathUtils.joinPaths(rootRelativeUrl, SubversionSystem.toRelativeUrl(relativePath), '/');
			states.add(entry.getPathState(entry.file, relativeUrl, autoAdd));
		}
		return states;
	}

	@Override
	public String toString()
	{
		return statusCode + " " + file;
	}
}
