package com.welvitro.scm.impl.subversion;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmUtils;
import com.welvitro.util.PathUtils;
import com.welvitro.util.SmartBearUtils;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * A file of a working copy, with the revision it was checked out at as its base.
 */
public class SubversionLocalCheckout extends AbstractSubversionVersion implements IScmLocalCheckout
{
	private final Info info;

	public SubversionLocalCheckout(SubversionClientConfiguration clientConfig, Info info, Iterable<IPathState> contextPaths)
	{
		super(clientConfig, clientConfig.getRelativeUrl(info.url), contextPaths);
		this.info = info;
	}

	@Override
	protected String getPreviousRelativeUrl(IPathState entryPath) throws ScmCommunicationException
	{
		// The copy source comes from the Info the path state already carries; otherwise svn info
		// is run on the working-copy file.
		Info copied = entryPath instanceof Info.InfoPathState ? ((Info.InfoPathState) entryPath).info : copiedInfo(entryPath);
		return getClientConfig().getRelativeUrl(copied.copyFromUrl);
	}

	/**
	 * The info of the working-copy path with the given state, which tells where it was copied from.
	 */
	private Info copiedInfo(IPathState entryPath) throws ScmCommunicationException
	{
		Info root = getClientConfig().workingCopyRootInfo;
		// The entry's URL is made relative to the working-copy root's URL, then resolved under the
		// root's local directory.
		String relativeUrl = PathUtils.getRelativePath(getClientConfig().getRelativeUrl(root.url), entryPath.getRelativeUrl());
		File file = new File(root.file, SubversionSystem.toRelativePath(relativeUrl));
		return getClientConfig().getSvnClient().info(file, new NullProgressMonitor());
	}

	@Override
	public File getLocalPath()
	{
		return info.file;
	}

	@Override
	public byte[] getLocalContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException
	{
		// A file being deleted has no local content: null, where SubversionRevision returns an
		// empty array.
		if (getState() == IScmCommitInfo.State.DELETING)
			return null;
		return ScmUtils.getFileContent(info.file, maxContentSize, monitor);
	}

	@Override
	public String getDepotPath(IProgressMonitor monitor)
	{
		return getDepotPath();
	}

	@Override
	public String getLocalVersionName(IProgressMonitor monitor)
	{
		return Long.toString(info.revision);
	}

	/**
	 * The revision the file was checked out at, or the copy source of a copied file; null for a
	 * new file.
	 */
	@Override
	public IScmVersion getBaseVersion(IProgressMonitor monitor) throws ScmCommunicationException
	{
		IPathState exact = getExactEntryPath();
		boolean copied = exact != null && exact.isAdditionWithHistory();
		// A plain addition has no base; an addition with history uses its copy source.
		if (getState() == IScmCommitInfo.State.ADDING && !copied)
			return null;
		String revision = Long.toString(copied ? info.copyFromRev : info.revision);
		// When this path's own info has no copy-from URL, the copy-from revision is read from the
		// info of the exact entry path.
		if (copied && info.copyFromUrl == null)
			revision = Long.toString(copiedInfo(exact).copyFromRev);
		// The history is limited to one entry; the first is the base version, or null if the
		// history is empty.
		return SmartBearUtils.getFirstObject(AbstractSubversionVersion.getRevisionHistory(getClientConfig(),
				getPreviousRelativeUrl(), revision, 1, monitor));
	}

	@Override
	public IScmCommitInfo.State getState(IProgressMonitor monitor)
	{
		return getState();
	}

	@Override
	public boolean isLocallyModified(IProgressMonitor monitor) throws ScmCommunicationException
	{
		// Runs svn status on every call; nothing is cached.
		return getClientConfig().getStatusSingle(info.file, monitor).statusCode.isModified(true);
	}

	public boolean isLocallyModified() throws ScmCommunicationException
	{
		return isLocallyModified(new NullProgressMonitor());
	}

	@Override
	public String toString()
	{
		return info.file + " (" + getState() + ")";
	}
}
