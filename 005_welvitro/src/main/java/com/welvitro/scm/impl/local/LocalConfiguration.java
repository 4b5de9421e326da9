package com.welvitro.scm.impl.local;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;
import com.welvitro.scm.impl.common.AbstractScmLocalCheckout;
import com.welvitro.scm.impl.common.ScmConnectionParameters;
import com.welvitro.scm.impl.none.NoneSystem;
import com.welvitro.util.Streams;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.SystemUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Two local files, or two local directories, compared with each other without version control:
 * each file of the "after" side that differs from its counterpart on the "before" side is a
 * checkout whose base is the "before" file.
 */
public class LocalConfiguration implements IScmClientConfiguration
{
	private final File before;
	private final File after;
	private final boolean relative;

	/**
	 * @param relative whether files are shown by their path below the compared directories rather
	 *            than by their full path
	 */
	public LocalConfiguration(File before, File after, Boolean relative)
	{
		// Both roots are kept absolute, so the equals checks in relativePath and beforeFile
		// compare absolute with absolute.
		this.before = before.getAbsoluteFile();
		this.after = after.getAbsoluteFile();
		// A null flag means full paths.
		this.relative = Boolean.TRUE.equals(relative);
	}

	@Override
	public String getDisplayableConfiguration()
	{
		return "before=" + before + "; after=" + after;
	}

	@Override
	public IScmConnectionParameters getServerConfiguration(IScmLocalCheckout localCheckout, IScmVersion version,
			IScmChangelist changelist)
	{
		return new ScmConnectionParameters();
	}

	@Override
	public void logStatus(IProgressMonitor monitor)
	{
	}

	@Override
	public String getUserName()
	{
		return SystemUtils.USER_NAME;
	}

	/** The path of an "after" file below the compared directory; its name when files are compared. */
	private String relativePath(File afterFile)
	{
		// When two single files are compared, the path is the "after" file's name.
		if (afterFile.getAbsoluteFile().equals(after))
			return after.getName();
		// For example, after=/w/new and file /w/new/src/A.java give "src/A.java". A file outside
		// the "after" root keeps its full path, because relativize returns it unchanged.
		return FilenameUtils.separatorsToUnix(after.toURI().relativize(afterFile.getAbsoluteFile().toURI()).getPath());
	}

	private File beforeFile(File afterFile)
	{
		// The "after" root maps to the "before" root. Any other file maps to the same relative
		// path below "before".
		return afterFile.getAbsoluteFile().equals(after) ? before : new File(before, relativePath(afterFile));
	}

	/**
	 * The "after" file as a change against its "before" counterpart; null when both have the same
	 * content or neither exists.
	 */
	@Override
	public IScmLocalCheckout getLocalCheckout(File localFile, IProgressMonitor monitor) throws ScmCommunicationException
	{
		final File afterFile = localFile.getAbsoluteFile();
		final File beforeFile = beforeFile(afterFile);
		boolean inBefore = beforeFile.isFile();
		boolean inAfter = afterFile.isFile();
		try
		{
			// Files.mismatch returns -1 for identical content. A path that is a file on neither
			// side, such as a directory, also gives null.
			if (!inBefore && !inAfter || inBefore && inAfter && Files.mismatch(beforeFile.toPath(), afterFile.toPath()) == -1)
				return null;
		}
		catch (IOException e)
		{
			throw new ScmCommunicationException(e);
		}
		final String depotPath = relative ? relativePath(afterFile) : afterFile.getPath();
		// A missing "before" file counts as added and a missing "after" file as deleted. Anything
		// else is a changed file.
		final IScmCommitInfo.State state = !inBefore ? IScmCommitInfo.State.ADDING : !inAfter ? IScmCommitInfo.State.DELETING
				: IScmCommitInfo.State.CONTROLLED;
		return new AbstractScmLocalCheckout(this, afterFile)
		{
			@Override
			protected String loadDepotPath(IProgressMonitor monitor)
			{
				return depotPath;
			}

			@Override
			protected String loadLocalVersionName(IProgressMonitor monitor)
			{
				return "after";
			}

			@Override
			protected IScmVersion loadBaseVersion(IProgressMonitor monitor)
			{
				// An added file has no base to compare with.
				return state == IScmCommitInfo.State.ADDING ? null : new BeforeVersion(depotPath, beforeFile);
			}

			@Override
			protected boolean loadModified(IProgressMonitor monitor)
			{
				// This is always true, because unchanged files already returned null.
				return true;
			}

			@Override
			protected IScmCommitInfo.State loadState(IProgressMonitor monitor)
			{
				return state;
			}
		};
	}

	/**
	 * A "before" file as the version a change is made against.
	 */
	private final class BeforeVersion implements IScmVersion
	{
		private final String depotPath;
		private final File file;

		BeforeVersion(String depotPath, File file)
		{
			this.depotPath = depotPath;
			this.file = file;
		}

		@Override
		public IScmClientConfiguration getClientConfiguration()
		{
			return LocalConfiguration.this;
		}

		@Override
		public String getDepotPath()
		{
			return depotPath;
		}

		@Override
		public String getVersion()
		{
			return "before";
		}

		@Override
		public String getFullyQualifiedVersion()
		{
			return file.getPath();
		}

		@Override
		public File getLocalPath()
		{
			return file;
		}

		@Override
		public boolean isLocalVersion()
		{
			return true;
		}

		@Override
		public IScmCommitInfo getCommitInfo(IProgressMonitor monitor)
		{
			ScmCommitInfoSimple info = new ScmCommitInfoSimple();
			info.setAuthor(getUserName());
			// File.lastModified gives 0 for a missing file, so the date then falls back to the
			// epoch.
			info.setDate(new Date(file.lastModified()));
			info.setState(IScmCommitInfo.State.CONTROLLED);
			return info;
		}

		@Override
		public byte[] getContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException
		{
			try
			{
				return Streams.readFile(file, maxContentSize, monitor);
			}
			catch (IOException e)
			{
				throw new ScmCommunicationException(e);
			}
		}

		@Override
		public List<IScmVersion> getHistory(int numVersions, IProgressMonitor monitor)
		{
			// Without version control, the "before" file is the only earlier version.
			return Collections.<IScmVersion> singletonList(this);
		}
	}

	/** Without version control there are no named versions. */
	@Override
	public IScmVersion getVersion(Tuple<String> tuple, IProgressMonitor monitor)
	{
		return null;
	}

	/**
	 * The files of either directory that are added, deleted or changed on the "after" side.
	 */
	@Override
	public List<IScmLocalCheckout> getModifiedFiles(File directoryFile, IProgressMonitor monitor) throws ScmCommunicationException
	{
		File afterDir = directoryFile.getAbsoluteFile();
		File beforeDir = beforeFile(afterDir);
		TreeSet<String> paths = new TreeSet<String>();
		// Both trees are collected, so files that exist only on the "before" side (deletions) are
		// listed too. The TreeSet sorts the paths and merges those found on both sides.
		collect(beforeDir, "", paths);
		collect(afterDir, "", paths);
		List<IScmLocalCheckout> modified = new ArrayList<IScmLocalCheckout>();
		for (String path : paths)
		{
			// A deleted path becomes an "after" file that does not exist, and getLocalCheckout
			// reports it as DELETING.
			IScmLocalCheckout checkout = getLocalCheckout(new File(afterDir, path), monitor);
			if (checkout != null)
				modified.add(checkout);
		}
		return modified;
	}

	private static void collect(File dir, String prefix, TreeSet<String> paths)
	{
		File[] children = dir.listFiles();
		// listFiles gives null for a path that is not a readable directory, so such a path
		// contributes nothing.
		if (children == null)
			return;
		for (File child : children)
		{
			if (child.isDirectory())
				collect(child, prefix + child.getName() + "/", paths);
			else
				paths.add(prefix + child.getName());
		}
	}

	@Override
	public IScmChangelist[] getLocalChangelists(IProgressMonitor monitor)
	{
		return null;
	}

	@Override
	public IScmChangelist getChangelist(String string, IProgressMonitor monitor)
	{
		return null;
	}

	@Override
	public IScmSystem getScmSystem()
	{
		return NoneSystem.INSTANCE;
	}
}
