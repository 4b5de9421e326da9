package com.welvitro.scm.impl.mercurial;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;
import com.welvitro.scm.impl.common.AbstractScmVersion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A file in a changeset, known by its path relative to the repository root.
 */
class MercurialVersion extends AbstractScmVersion
{
	MercurialVersion(MercurialClientConfiguration clientConfig, String path, String changeset)
	{
		super(clientConfig, path, changeset);
	}

	private MercurialClientConfiguration getHgConfig()
	{
		return (MercurialClientConfiguration) getClientConfiguration();
	}

	@Override
	public String getFullyQualifiedVersion()
	{
		return getDepotPath() + "@" + getVersion();
	}

	@Override
	protected IScmCommitInfo loadVersionInfo(IProgressMonitor monitor) throws ScmCommunicationException
	{
		// The split limit of 6 keeps a multi-line description whole in lines[5]. lines[1] holds
		// "SECONDS OFFSET", e.g. "1700000000 -3600".
		String[] lines = getHgConfig().hg(monitor, "log", "-r", getVersion(), "--template",
				"{author|person}\\n{date|hgdate}\\n{node}\\n{file_adds}\\n{file_dels}\\n{desc}").split("\n", 6);
		ScmCommitInfoSimple info = new ScmCommitInfoSimple();
		info.setAuthor(lines[0]);
		info.setDate(new Date(Long.parseLong(StringUtils.substringBefore(lines[1], " ")) * 1000L));
		info.setAtomicTransactionId(lines[2]);
		// file_adds and file_dels are space-separated lists; the path must equal an entry exactly.
		info.setState(contains(lines[3], getDepotPath()) ? IScmCommitInfo.State.ADDING
				: contains(lines[4], getDepotPath()) ? IScmCommitInfo.State.DELETING : IScmCommitInfo.State.CONTROLLED);
		info.setComment(lines.length > 5 ? lines[5].trim() : "");
		return info;
	}

	private static boolean contains(String spaceSeparated, String path)
	{
		for (String p : spaceSeparated.split(" "))
		{
			if (p.equals(path))
				return true;
		}
		return false;
	}

	@Override
	public byte[] getContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException
	{
		// A file deleted in this changeset has no content to cat, so an empty array is returned.
		if (getCommitInfo(monitor).getState() == IScmCommitInfo.State.DELETING)
			return new byte[0];
		byte[] content = new MercurialCommand(getHgConfig(), getHgConfig().getMercurialExe(), getHgConfig().getMercurialWorkingDir(),
				"cat", "-r", getVersion(), "--", getDepotPath()).run(monitor);
		// A limit of zero or less means no limit.
		return maxContentSize > 0 && content.length > maxContentSize ? Arrays.copyOf(content, maxContentSize) : content;
	}

	/**
	 * This version, then the earlier changesets that changed the file.
	 */
	@Override
	public List<IScmVersion> getHistory(int numVersions, IProgressMonitor monitor) throws ScmCommunicationException
	{
		List<IScmVersion> history = new ArrayList<IScmVersion>();
		history.add(this);
		if (numVersions <= 1)
			return history;
		// The revset gives the ancestors of this changeset without itself, newest first. With "--"
		// and the path, only changesets that touched the file are kept. The -l limit of
		// numVersions - 1 keeps the total at numVersions; for example, 3 gives at most two earlier
		// changesets.
		String out = getHgConfig().hg(monitor, "log", "-r", "reverse(::" + getVersion() + ") - " + getVersion(), "-l",
				Integer.toString(numVersions - 1), "--template", "{node}\\n", "--", getDepotPath());
		for (String node : out.split("\n"))
		{
			if (!node.isEmpty())
				history.add(new MercurialVersion(getHgConfig(), getDepotPath(), node));
		}
		return history;
	}
}
