package com.welvitro.scm.impl.concurrentvs;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmClientConfigurationWithCommitSupport;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.impl.common.ScmConnectionParameters;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * A CVS repository, reached through the cvs client with its CVSROOT. CVS has no atomic
 * changelists; files are uploaded one by one.
 */
public class CvsClientConfiguration implements IScmClientConfiguration, IScmClientConfigurationWithCommitSupport
{
	private static final Log LOG = LogFactory.getLog(CvsClientConfiguration.class);

	private final CvsRootSpec rootSpec;
	private final File cvsExe;

	public CvsClientConfiguration(CvsRootSpec rootSpec, File cvsExe)
	{
		this.rootSpec = rootSpec;
		this.cvsExe = cvsExe;
	}

	CvsRootSpec getRootSpec()
	{
		return rootSpec;
	}

	String getCvsExe()
	{
		// Without a configured executable, "cvs" is run by name.
		return cvsExe == null ? "cvs" : cvsExe.getPath();
	}

	@Override
	public String getDisplayableConfiguration()
	{
		return "CVSROOT=" + rootSpec.getRootWithoutPassword();
	}

	@Override
	public IScmConnectionParameters getServerConfiguration(IScmLocalCheckout localCheckout, IScmVersion version,
			IScmChangelist changelist)
	{
		// Server matching uses the root without its password, so the password is not part of the
		// server configuration.
		return new ScmConnectionParameters(rootSpec.getRootWithoutPassword());
	}

	@Override
	public void logStatus(IProgressMonitor monitor)
	{
		LOG.debug("CVSROOT: " + rootSpec.getRootWithoutPassword() + ", cvs executable: " + getCvsExe());
	}

	@Override
	public String getUserName()
	{
		// A null or empty user in the root falls back to the operating system user.
		return StringUtils.defaultIfEmpty(rootSpec.getUser(), SystemUtils.USER_NAME);
	}

	/**
	 * The file's entry in the CVS/Entries of its directory, or null when it has none.
	 */
	@Override
	public IScmLocalCheckout getLocalCheckout(File localFile, IProgressMonitor monitor) throws ScmCommunicationException
	{
		File file = localFile.getAbsoluteFile();
		File dir = file.getParentFile();
		// Directories, files without a parent, and files in a folder without a CVS/Entries file
		// are not CVS checkouts.
		if (file.isDirectory() || dir == null || !new File(dir, "CVS/Entries").isFile())
			return null;
		try
		{
			CvsControlDirectory.Entry entry = new CvsControlDirectory(dir).getEntryByName(file.getName());
			// A file not listed in CVS/Entries yields null.
			return entry == null ? null : new CvsLocalCheckout(this, entry);
		}
		catch (IOException e)
		{
			throw new ScmCommunicationException("Could not read the CVS entries of " + dir, e);
		}
	}

	/**
	 * The version named by a path and a revision; the path is a file of a working directory or a
	 * path below the repository root.
	 */
	@Override
	public IScmVersion getVersion(Tuple<String> tuple, IProgressMonitor monitor) throws ScmCommunicationException
	{
		String path = tuple.get(0);
		// Only an existing file is looked up as a working copy; anything else is read as a
		// repository path.
		IScmLocalCheckout checkout = new File(path).isFile() ? getLocalCheckout(new File(path), monitor) : null;
		// A leading slash is dropped, e.g. "/mod/a.c" becomes "mod/a.c".
		String rcsPath = checkout != null ? checkout.getDepotPath(monitor) : StringUtils.removeStart(path, "/");
		return new CvsVersion(this, rcsPath, tuple.get(1));
	}

	/**
	 * The files "cvs -n update" reports as modified, added, removed or in conflict below the
	 * directory.
	 */
	@Override
	public List<IScmLocalCheckout> getModifiedFiles(File directoryFile, IProgressMonitor monitor) throws ScmCommunicationException
	{
		File dir = directoryFile.getAbsoluteFile();
		// -n makes update only report and change no files; -q leaves out the per-directory
		// messages.
		String out = new String(new CvsCommand(this, dir, "-n", "-q", "update").run(monitor), StandardCharsets.UTF_8);
		List<IScmLocalCheckout> modified = new ArrayList<IScmLocalCheckout>();
		// Lines may end in LF or CRLF.
		for (String line : out.split("\r?\n"))
		{
			// A status line is one letter, a space and a path, e.g. "M src/a.c": M modified, A
			// added, R removed, C conflict; other letters such as U or ? are skipped.
			if (line.length() > 2 && "MARC".indexOf(line.charAt(0)) >= 0 && line.charAt(1) == ' ')
			{
				// Paths are relative to the directory the command ran in; files without an entry
				// are dropped, and these lookups report no progress.
				IScmLocalCheckout checkout = getLocalCheckout(new File(dir, line.substring(2)), new NullProgressMonitor());
				if (checkout != null)
					modified.add(checkout);
			}
		}
		return modified;
	}

	/** CVS has no local changelists. */
	@Override
	public IScmChangelist[] getLocalChangelists(IProgressMonitor monitor)
	{
		return null;
	}

	/** CVS has no changelists. */
	@Override
	public IScmChangelist getChangelist(String string, IProgressMonitor monitor)
	{
		return null;
	}

	/** Configurations of the same CVSROOT and cvs executable are equal, so that their files are committed together. */
	@Override
	public boolean equals(Object o)
	{
		// Equality compares the root's full string form, as passed to -d, and the executable;
		// hashCode uses only the root, which stays consistent with this.
		return o instanceof CvsClientConfiguration && rootSpec.toString().equals(((CvsClientConfiguration) o).rootSpec.toString())
				&& Objects.equals(cvsExe, ((CvsClientConfiguration) o).cvsExe);
	}

	@Override
	public int hashCode()
	{
		return rootSpec.toString().hashCode();
	}

	@Override
	public IScmSystem getScmSystem()
	{
		return CvsSystem.INSTANCE;
	}

	/**
	 * Commits the files with the comment: one "cvs commit" in each directory that holds some of
	 * them.
	 */
	@Override
	public void commit(List<File> files, String comment, IProgressMonitor monitor) throws ScmCommunicationException
	{
		Map<File, List<String>> namesByDir = new LinkedHashMap<File, List<String>>();
		for (File file : files)
		{
			File absolute = file.getAbsoluteFile();
			// Files are grouped by parent directory in first-seen order, e.g. a/x, b/y, a/z give
			// a: [x, z], then b: [y].
			namesByDir.computeIfAbsent(absolute.getParentFile(), d -> new ArrayList<String>()).add(absolute.getName());
		}
		// One unit of work per directory.
		monitor.beginTask("Committing files", namesByDir.size());
		for (Map.Entry<File, List<String>> entry : namesByDir.entrySet())
		{
			List<String> args = new ArrayList<String>();
			args.add("commit");
			args.add("-m");
			// A null comment is committed as an empty message.
			args.add(StringUtils.defaultString(comment));
			args.addAll(entry.getValue());
			// Each directory commits separately, so a failure stops the later directories while
			// the earlier ones stay committed.
			new CvsCommand(this, entry.getKey(), args.toArray(new String[0])).run(monitor);
			monitor.worked(1);
		}
		monitor.done();
	}
}
