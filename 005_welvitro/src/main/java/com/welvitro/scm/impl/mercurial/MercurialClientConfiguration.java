package com.welvitro.scm.impl.mercurial;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.impl.common.AbstractScmLocalCheckout;
import com.welvitro.scm.impl.common.ScmConnectionParameters;
import com.welvitro.util.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * A Mercurial repository, reached through the hg client in its working directory.
 */
public class MercurialClientConfiguration implements IScmClientConfiguration
{
	private static final Log LOG = LogFactory.getLog(MercurialClientConfiguration.class);

	private final File hgExe;
	private final File workingDir;

	MercurialClientConfiguration(File hgExe, File workingDir)
	{
		this.hgExe = hgExe;
		this.workingDir = workingDir;
	}

	/** The root of the repository's working directory. */
	public File getMercurialWorkingDir()
	{
		return workingDir;
	}

	File getMercurialExe()
	{
		return hgExe;
	}

	String hg(IProgressMonitor monitor, String... args) throws ScmCommunicationException
	{
		return new MercurialCommand(this, hgExe, workingDir, args).runText(monitor);
	}

	@Override
	public String getDisplayableConfiguration()
	{
		return "repository=" + workingDir;
	}

	/**
	 * The default path of the repository and its first changeset, which tells clones of one
	 * repository apart from others.
	 */
	@Override
	public IScmConnectionParameters getServerConfiguration(IScmLocalCheckout localCheckout, IScmVersion version,
			IScmChangelist changelist) throws ScmCommunicationException
	{
		// The node of revision 0 is the same in every clone of a repository, so it tells clones of
		// one repository apart from others.
		String root = hg(new NullProgressMonitor(), "log", "-r", "0", "--template", "{node}").trim();
		String defaultPath = "";
		try
		{
			// A failure leaves the default path empty rather than failing the whole call.
			defaultPath = hg(new NullProgressMonitor(), "paths", "default").trim();
		}
		catch (ScmCommunicationException e)
		{
			// a repository without a default path
		}
		return new ScmConnectionParameters(defaultPath, root);
	}

	@Override
	public void logStatus(IProgressMonitor monitor) throws ScmCommunicationException
	{
		LOG.debug("Mercurial repository " + workingDir + ": " + hg(monitor, "summary"));
	}

	@Override
	public String getUserName()
	{
		try
		{
			String user = hg(new NullProgressMonitor(), "config", "ui.username").trim();
			// For "Name <mail>", this gives "Name". An empty value, or a failing command, falls
			// back to the operating system user.
			return StringUtils.defaultIfEmpty(StringUtils.substringBefore(user, "<").trim(), SystemUtils.USER_NAME);
		}
		catch (ScmCommunicationException e)
		{
			return SystemUtils.USER_NAME;
		}
	}

	private String relativePath(File file)
	{
		return FilenameUtils.separatorsToUnix(PathUtils.getRelativePath(workingDir, file));
	}

	/**
	 * The file with its state from "hg status"; null for a file hg does not track.
	 */
	@Override
	public IScmLocalCheckout getLocalCheckout(File localFile, IProgressMonitor monitor) throws ScmCommunicationException
	{
		File file = localFile.getAbsoluteFile();
		if (file.isDirectory())
			return null;
		// With -A, clean and ignored files are listed too, so a tracked file that has not changed
		// still gets status 'C'. The "--" stops a path beginning with "-" from being read as an
		// option.
		String status = hg(monitor, "status", "-A", "--", relativePath(file)).trim();
		// No output, '?' (untracked) and 'I' (ignored) all mean no checkout.
		if (status.isEmpty() || "?I".indexOf(status.charAt(0)) >= 0)
			return null;
		return checkout(file, status.charAt(0));
	}

	private IScmLocalCheckout checkout(File file, final char status)
	{
		final String path = relativePath(file);
		return new AbstractScmLocalCheckout(this, file)
		{
			@Override
			protected String loadDepotPath(IProgressMonitor monitor)
			{
				return path;
			}

			@Override
			protected String loadLocalVersionName(IProgressMonitor monitor) throws ScmCommunicationException
			{
				// "." is the parent changeset of the working directory.
				return hg(monitor, "log", "-r", ".", "--template", "{node}").trim();
			}

			@Override
			protected IScmVersion loadBaseVersion(IProgressMonitor monitor) throws ScmCommunicationException
			{
				// An added file has no base. Any other file is compared with the working
				// directory's parent changeset.
				return status == 'A' ? null : new MercurialVersion(MercurialClientConfiguration.this, path, getLocalVersionName(monitor));
			}

			@Override
			protected boolean loadModified(IProgressMonitor monitor)
			{
				// Only 'C' (clean) counts as unmodified.
				return status != 'C';
			}

			@Override
			protected IScmCommitInfo.State loadState(IProgressMonitor monitor)
			{
				// Both 'R' (removed) and '!' (missing) count as deleting. 'M' and other codes
				// count as controlled.
				return status == 'A' ? IScmCommitInfo.State.ADDING
						: status == 'R' || status == '!' ? IScmCommitInfo.State.DELETING : IScmCommitInfo.State.CONTROLLED;
			}
		};
	}

	@Override
	public IScmVersion getVersion(Tuple<String> tuple, IProgressMonitor monitor)
	{
		File file = new File(tuple.get(0));
		// An absolute path is made relative to the repository root. A relative one is taken as a
		// repository path with "/" separators.
		String path = file.isAbsolute() ? relativePath(file) : FilenameUtils.separatorsToUnix(tuple.get(0));
		return new MercurialVersion(this, path, tuple.get(1));
	}

	/**
	 * The files "hg status" reports as modified, added or removed below the directory.
	 */
	@Override
	public List<IScmLocalCheckout> getModifiedFiles(File directoryFile, IProgressMonitor monitor) throws ScmCommunicationException
	{
		String dir = relativePath(directoryFile.getAbsoluteFile());
		// The -mar options list only modified, added and removed files. The repository root gives
		// an empty relative path, so "." is passed instead.
		String out = hg(monitor, "status", "-mar", "--", dir.isEmpty() ? "." : dir);
		List<IScmLocalCheckout> modified = new ArrayList<IScmLocalCheckout>();
		for (String line : out.split("\n"))
		{
			// Each line reads as a status character, a space and the path, as in "M src/a.c".
			// Shorter lines, such as a trailing empty one, are skipped.
			if (line.length() > 2)
				modified.add(checkout(new File(workingDir, line.substring(2)), line.charAt(0)));
		}
		return modified;
	}

	/** Reviews of Mercurial changes are uploaded as diffs, not as changelists. */
	@Override
	public IScmChangelist[] getLocalChangelists(IProgressMonitor monitor)
	{
		return null;
	}

	/** Reviews of Mercurial changes are uploaded as diffs, not as changelists. */
	@Override
	public IScmChangelist getChangelist(String string, IProgressMonitor monitor)
	{
		return null;
	}

	@Override
	public IScmSystem getScmSystem()
	{
		return MercurialSystem.INSTANCE;
	}
}
