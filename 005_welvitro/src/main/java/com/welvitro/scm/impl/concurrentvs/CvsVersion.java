package com.welvitro.scm.impl.concurrentvs;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;
import com.welvitro.scm.impl.common.AbstractScmVersion;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * A revision of a file in the repository, known by its path below the repository root.
 */
class CvsVersion extends AbstractScmVersion
{
	/**
	 * Matches the per-revision line of cvs rlog, "date: ...;  author: ...;  state: ...;"; later
	 * fields on the line are ignored.
	 */
	private static final Pattern REVISION_INFO = Pattern.compile("date: ([^;]+);\\s+author: ([^;]+);\\s+state: ([^;]+);.*");

	CvsVersion(CvsClientConfiguration clientConfig, String rcsPath, String revision)
	{
		super(clientConfig, rcsPath, revision);
	}

	private CvsClientConfiguration getCvsConfig()
	{
		return (CvsClientConfiguration) getClientConfiguration();
	}

	@Override
	public String getFullyQualifiedVersion()
	{
		return getDepotPath() + "#" + getVersion();
	}

	/**
	 * Reads author, date, state and comment of the revision from "cvs rlog".
	 */
	@Override
	protected IScmCommitInfo loadVersionInfo(IProgressMonitor monitor) throws ScmCommunicationException
	{
		// Runs outside any working directory on the repository path; -Q silences cvs, -N drops the
		// tag list, -r limits the log to this revision.
		String log = new String(new CvsCommand(getCvsConfig(), null, "-Q", "rlog", "-N", "-r" + getVersion(), getDepotPath())
				.run(monitor), StandardCharsets.UTF_8);
		String[] lines = log.split("\r?\n");
		ScmCommitInfoSimple info = new ScmCommitInfoSimple();
		// CVS has no commit ids, so the revision number is used as the transaction id.
		info.setAtomicTransactionId(getVersion());
		for (int i = 0; i < lines.length; i++)
		{
			Matcher m = REVISION_INFO.matcher(lines[i]);
			if (!m.matches())
				continue;
			info.setDate(parseDate(m.group(1).trim()));
			info.setAuthor(m.group(2).trim());
			boolean dead = "dead".equals(m.group(3).trim());
			// A dead state is a removal; revision 1.1 counts as the addition of the file, every
			// other live revision as a change.
			info.setState(dead ? IScmCommitInfo.State.DELETING
					: "1.1".equals(getVersion()) ? IScmCommitInfo.State.ADDING : IScmCommitInfo.State.CONTROLLED);
			StringBuilder comment = new StringBuilder();
			// The comment runs up to the "=====" line ending the file's log or the "-----" line
			// before another revision.
			for (int k = i + 1; k < lines.length && !lines[k].startsWith("=========") && !lines[k].startsWith("---------"); k++)
			{
				// A "branches:" line directly after the info line lists branch numbers, not
				// comment text.
				if (lines[k].startsWith("branches:") && comment.length() == 0)
					continue;
				comment.append(lines[k]).append('\n');
			}
			info.setComment(comment.toString().trim());
			return info;
		}
		// No info line means cvs printed no such revision.
		throw new ScmCommunicationException("No revision " + getVersion() + " of " + getDepotPath());
	}

	private static Date parseDate(String text) throws ScmCommunicationException
	{
		// "2024-01-31 12:34:56 +0000" (cvs 1.12) or "2024/01/31 12:34:56" (UTC, older cvs)
		String[] formats = {"yyyy-MM-dd HH:mm:ss Z", "yyyy/MM/dd HH:mm:ss"};
		for (String format : formats)
		{
			// A new format per try; the first form reads its own offset, the second has none and
			// is read as UTC.
			SimpleDateFormat df = new SimpleDateFormat(format);
			df.setTimeZone(TimeZone.getTimeZone("UTC"));
			try
			{
				return df.parse(text);
			}
			catch (ParseException e)
			{
				// try the next form
			}
		}
		throw new ScmCommunicationException("Unexpected cvs date: " + text);
	}

	@Override
	public byte[] getContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException
	{
		// A dead revision has nothing to check out, so the commit info is fetched first and an
		// empty array returned.
		if (getCommitInfo(new SubProgressMonitor(monitor, 0)).getState() == IScmCommitInfo.State.DELETING)
			return new byte[0];
		// -p prints the file to stdout; the whole output is read before cutting, and a size of
		// zero or less means no limit.
		byte[] content = new CvsCommand(getCvsConfig(), null, "-Q", "checkout", "-p", "-r", getVersion(), getDepotPath()).run(monitor);
		return maxContentSize > 0 && content.length > maxContentSize ? Arrays.copyOf(content, maxContentSize) : content;
	}

	/**
	 * This revision and its predecessors: 1.3 follows 1.2, and the first revision of a branch
	 * such as 1.2.2.1 follows the revision it branched from, 1.2.
	 */
	@Override
	public List<IScmVersion> getHistory(int numVersions, IProgressMonitor monitor)
	{
		List<IScmVersion> history = new ArrayList<IScmVersion>();
		// At most numVersions entries, so zero or less gives an empty list; the walk ends after
		// the first trunk revision.
		for (String revision = getVersion(); revision != null && history.size() < numVersions; revision = previous(revision))
			history.add(revision.equals(getVersion()) ? this : new CvsVersion(getCvsConfig(), getDepotPath(), revision));
		return history;
	}

	static String previous(String revision)
	{
		String[] parts = revision.split("\\.");
		int last = Integer.parseInt(parts[parts.length - 1]);
		if (last > 1)
		{
			parts[parts.length - 1] = Integer.toString(last - 1);
			return String.join(".", parts);
		}
		if (parts.length <= 2)
			return null;
		StringBuilder base = new StringBuilder(parts[0]);
		for (int i = 1; i < parts.length - 2; i++)
			base.append('.').append(parts[i]);
		return base.toString();
	}
}
