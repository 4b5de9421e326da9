package com.welvitro.scm.impl.concurrentvs;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.impl.common.AbstractScmLocalCheckout;

import java.nio.charset.StandardCharsets;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A file of a CVS working directory, as listed in its CVS/Entries.
 */
class CvsLocalCheckout extends AbstractScmLocalCheckout
{
	private final CvsControlDirectory.Entry entry;

	CvsLocalCheckout(CvsClientConfiguration clientConfig, CvsControlDirectory.Entry entry)
	{
		super(clientConfig, entry.getLocalPath());
		this.entry = entry;
	}

	/**
	 * Returns the repository path of the RCS file as listed in CVS/Entries.
	 */
	@Override
	protected String loadDepotPath(IProgressMonitor monitor)
	{
		return entry.getRcsPath();
	}

	@Override
	protected String loadLocalVersionName(IProgressMonitor monitor)
	{
		return entry.getSynchedRevision();
	}

	/** The revision the file was checked out at; null for an added file. */
	@Override
	protected IScmVersion loadBaseVersion(IProgressMonitor monitor)
	{
		String revision = entry.getSynchedRevision();
		return revision == null ? null : new CvsVersion((CvsClientConfiguration) getClientConfiguration(), entry.getRcsPath(), revision);
	}

	/** Asks "cvs -n update" whether the file differs from its revision. */
	@Override
	protected boolean loadModified(IProgressMonitor monitor) throws ScmCommunicationException
	{
		// Only a file at a checked-out revision is asked about; added, removed and other states
		// count as changed without running cvs.
		if (entry.getState() != IScmCommitInfo.State.CONTROLLED)
			return true;
		// Runs in the file's own directory with the bare name, so cvs finds the CVS/Entries that
		// list it; -n leaves the working copy untouched and -q keeps directory messages out.
		String out = new String(new CvsCommand((CvsClientConfiguration) getClientConfiguration(), getLocalPath().getParentFile(),
				"-n", "-q", "update", entry.getFileName()).run(monitor), StandardCharsets.UTF_8);
		for (String line : out.split("\r?\n"))
		{
			// "M" is a local change and "C" a conflict; other letters, such as U for a newer
			// repository revision, do not mean a local change.
			if (line.startsWith("M ") || line.startsWith("C "))
				return true;
		}
		return false;
	}

	@Override
	protected IScmCommitInfo.State loadState(IProgressMonitor monitor)
	{
		return entry.getState();
	}
}
