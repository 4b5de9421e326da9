package com.welvitro.scm.impl.newp4;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Pair;
import com.welvitro.scm.IScmChangeWithCommitSupport;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;
import com.welvitro.util.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A Perforce changelist. A submitted one holds the versions it submitted; a pending one holds the
 * files opened in it, as local checkouts when its client is this client, and its shelved files.
 */
public class P4Changelist implements IScmChangeWithCommitSupport
{
	private final P4ClientConf conf;
	private final IP4Conn conn;
	private final P4ChangeDescription.P4ChangeInfo info;
	/**
	 * Holds the submitted versions of a submitted change, but only the shelved files of a pending
	 * one.
	 */
	private final List<IScmVersion> versions = new ArrayList<IScmVersion>();
	/**
	 * Filled only for a pending change whose client is the connection's client.
	 */
	private final List<IScmLocalCheckout> checkouts = new ArrayList<IScmLocalCheckout>();

	private P4Changelist(P4ClientConf conf, IP4Conn conn, P4ChangeDescription.P4ChangeInfo info)
	{
		this.conf = conf;
		this.conn = conn;
		this.info = info;
	}

	/**
	 * The changelist with the given number, with its files loaded.
	 */
	public static P4Changelist getChangelist(P4ClientConf conf, IP4Conn conn, String id) throws ScmCommunicationException
	{
		P4ChangeDescription.P4ChangeInfo info = conn.getChangelistInfo(id);
		P4Changelist changelist = new P4Changelist(conf, conn, info);
		if (info.isPending())
		{
			// Files opened in another client's workspace are not local here, so they are left out.
			if (StringUtils.equals(info.client, conn.connectionInfo().clientName))
			{
				for (P4OpenedFile opened : conn.opened(info.client, id))
				{
					P4Fstat fstat = conn.fstat(info.client, opened.depotFile);
					// Opened files that fstat does not find are skipped.
					if (fstat != null)
						changelist.checkouts.add(new P4Checkout(fstat, id, info.client, conf, conn));
				}
			}
			// Shelved files are read for any pending change, whichever client owns it. The @= spec
			// names the shelved revision.
			P4ChangeDescription shelved = conn.describeShelved(id);
			if (shelved != null && !shelved.files.isEmpty())
			{
				for (P4Fstat fstat : conn.fstatShelvedMulti(id, specs(shelved.files, "@=" + id)))
					changelist.versions.add(new P4Version(conn, fstat, conf, info, fstat.depotFile, "@=" + id));
			}
		}
		else
		{
			P4ChangeDescription description = conn.describe(id);
			if (!description.files.isEmpty())
			{
				for (P4Fstat fstat : conn.fstatMulti(specs(description.files, "@=" + id)))
					changelist.versions.add(new P4Version(conn, fstat, conf, info, fstat.depotFile, "#" + fstat.headRev));
			}
		}
		return changelist;
	}

	private static List<Pair<String, String>> specs(List<String> files, String versionSpec)
	{
		List<Pair<String, String>> specs = new ArrayList<Pair<String, String>>(files.size());
		for (String file : files)
			specs.add(Pair.of(file, versionSpec));
		return specs;
	}

	public boolean hasShelvedFiles()
	{
		// While the change is pending, versions holds only shelved files.
		return info.isPending() && !versions.isEmpty();
	}

	public boolean hasLocalFiles()
	{
		return !checkouts.isEmpty();
	}

	@Override
	public int compareTo(Object o)
	{
		// Numeric order, so 9 sorts before 10. An id that does not parse counts as 0, the default.
		return Long.compare(NumberUtils.parseLong(getId(), 0), NumberUtils.parseLong(((P4Changelist) o).getId(), 0));
	}

	@Override
	public IScmClientConfiguration getClientConfiguration()
	{
		return conf;
	}

	@Override
	public String getId()
	{
		return info.change;
	}

	@Override
	public IScmCommitInfo getCommitInfo()
	{
		ScmCommitInfoSimple commitInfo = new ScmCommitInfoSimple();
		commitInfo.setAuthor(info.user);
		commitInfo.setDate(info.time);
		commitInfo.setComment(info.desc);
		commitInfo.setAtomicTransactionId(info.change);
		// Always CONTROLLED, whether the change is pending or submitted.
		commitInfo.setState(IScmCommitInfo.State.CONTROLLED);
		return commitInfo;
	}

	@Override
	public boolean isAtomic()
	{
		return true;
	}

	@Override
	public boolean isPending()
	{
		return info.isPending();
	}

	@Override
	public void checkAccessPermission(String user, IProgressMonitor monitor)
	{
		// access to depot paths is checked by the server's protections, not per changelist
	}

	@Override
	public List<IScmVersion> getVersions(IProgressMonitor monitor)
	{
		// Returns null, not an empty list, when there are none. getLocalCheckouts does the same.
		return versions.isEmpty() ? null : versions;
	}

	@Override
	public List<IScmLocalCheckout> getLocalCheckouts(IProgressMonitor monitor)
	{
		return checkouts.isEmpty() ? null : checkouts;
	}

	@Override
	public List<String> getChangelistLog()
	{
		return Collections.emptyList();
	}

	/**
	 * Submits the pending changelist with the comment as its description.
	 */
	@Override
	public void commit(String comment, IProgressMonitor monitor, Boolean forced) throws ScmCommunicationException
	{
		// A blank comment keeps the current description. forced is passed on only to the
		// description update.
		if (StringUtils.isNotBlank(comment))
			conn.setChangeDescription(info.change, comment, monitor, forced);
		conn.submit(info.change);
	}
}
