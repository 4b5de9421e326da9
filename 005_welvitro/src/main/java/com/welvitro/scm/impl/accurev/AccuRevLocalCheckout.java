package com.welvitro.scm.impl.accurev;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.impl.common.AbstractScmLocalCheckout;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A file of an AccuRev workspace; a modified or kept file is compared against its ancestor.
 */
class AccuRevLocalCheckout extends AbstractScmLocalCheckout
{
	private final AccuRevVersion version;

	AccuRevLocalCheckout(AccuRevVersion version, File file)
	{
		super(version.getClientConfiguration(), file);
		this.version = version;
	}

	@Override
	protected String loadDepotPath(IProgressMonitor monitor)
	{
		return version.getDepotPath();
	}

	@Override
	protected String loadLocalVersionName(IProgressMonitor monitor)
	{
		return version.getVersion();
	}

	@Override
	protected IScmVersion loadBaseVersion(IProgressMonitor monitor) throws ScmCommunicationException
	{
		// A new element has no base to compare against.
		if (version.getElement().isNew())
			return null;
		// A kept version holds the change itself, so it is compared with its ancestor. That
		// ancestor can be null when accurev finds none.
		return version.getElement().isKept() ? version.getAncestor() : version;
	}

	@Override
	protected boolean loadModified(IProgressMonitor monitor)
	{
		return version.getElement().isModified();
	}

	@Override
	protected IScmCommitInfo.State loadState(IProgressMonitor monitor)
	{
		return version.getCommitInfo(monitor).getState();
	}
}
