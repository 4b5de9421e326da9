package com.welvitro.scm.impl.surround;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Pair;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;
import com.welvitro.util.ColumnedFields;
import com.welvitro.util.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A committed Surround changelist, as "sscm cldetail" prints it: "Name:", "Owner:", "Date:" and
 * "Description:" fields, then one "FULL/PATH/FILE version N" line per file.
 */
public class SurroundChangelist implements IScmChangelist
{
	private final SurroundClientConfiguration clientConfig;
	private final String id;
	private final ScmCommitInfoSimple info = new ScmCommitInfoSimple();
	private final List<String[]> files = new ArrayList<String[]>();

	private SurroundChangelist(SurroundClientConfiguration clientConfig, String id)
	{
		this.clientConfig = clientConfig;
		this.id = id;
		info.setAtomicTransactionId(id);
		// The changelist id doubles as the transaction id.
		info.setState(IScmCommitInfo.State.CONTROLLED);
	}

	static SurroundChangelist fromId(SurroundClientConfiguration clientConfig, String id, IProgressMonitor monitor)
			throws ScmCommunicationException
	{
		SurroundChangelist changelist = new SurroundChangelist(clientConfig, id);
		for (String line : new SurroundSimpleCommand(clientConfig, null, "cldetail", id).run(monitor))
		{
			// "FULL/PATH/FILE version 3" splits into the path and "3". Any line of that shape is
			// taken as a file, since this check comes before the field parse.
			String[] file = line.trim().split("\\s+version\\s+");
			if (file.length == 2 && file[1].matches("\\d+"))
			{
				changelist.files.add(file);
				continue;
			}
			Pair<String, String> pair = ColumnedFields.parseColonDelimitedPair(line);
			// Lines that are neither file lines nor colon pairs are skipped.
			if (pair == null)
				continue;
			if ("Owner".equals(pair.getKey()))
				changelist.info.setAuthor(pair.getValue());
			else if ("Date".equals(pair.getKey()))
				changelist.info.setDate(SurroundDateParser.parse(pair.getValue()));
			else if ("Description".equals(pair.getKey()))
				changelist.info.setComment(pair.getValue());
		}
		return changelist;
	}

	@Override
	public SurroundClientConfiguration getClientConfiguration()
	{
		return clientConfig;
	}

	String getComment()
	{
		return info.getComment();
	}

	@Override
	public int compareTo(Object o)
	{
		// Compares ids as numbers, so "10" sorts after "9"; a non-numeric id counts as 0.
		// Comparing with any other type throws ClassCastException.
		return Long.compare(NumberUtils.parseLong(id, 0), NumberUtils.parseLong(((SurroundChangelist) o).id, 0));
	}

	@Override
	public String getId()
	{
		return id;
	}

	@Override
	public IScmCommitInfo getCommitInfo()
	{
		return info;
	}

	@Override
	public boolean isAtomic()
	{
		return true;
	}

	@Override
	public boolean isPending()
	{
		return false;
	}

	@Override
	public void checkAccessPermission(String user, IProgressMonitor monitor)
	{
		// Surround SCM does not support checking access permission
	}

	@Override
	public List<IScmVersion> getVersions(IProgressMonitor monitor)
	{
		List<IScmVersion> versions = new ArrayList<IScmVersion>(files.size());
		for (String[] file : files)
		{
			// The depot path and version come from the cldetail line; no local file is known.
			SurroundVersion version = new SurroundVersion(clientConfig, file[0], null, file[1]);
			version.setChangelistDescription(info.getComment());
			versions.add(version);
		}
		return versions;
	}

	@Override
	public List<IScmLocalCheckout> getLocalCheckouts(IProgressMonitor monitor)
	{
		// Returns null, not an empty list.
		return null;
	}

	@Override
	public List<String> getChangelistLog()
	{
		return Collections.emptyList();
	}

	@Override
	public String toString()
	{
		return "changelist " + id;
	}
}
