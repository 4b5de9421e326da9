package com.welvitro.scm.impl.surround;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.ScmCommitInfoSimple;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * One version in the history table "sscm history" prints below its divider line:
 *
 * <pre>
 * checkin     tess     3     1/31/2024 12:34 PM
 *  Comments - fixed the parser
 *  Changelist - parser fixes
 * </pre>
 *
 * Versions are listed oldest first.
 */
class SurroundHistory
{
	/**
	 * Columns are split by two or more spaces, so the action may hold single spaces but the user
	 * may not, and the version must be all digits; "checkin     tess     3     1/31/2024 12:34 PM"
	 * gives "checkin", "tess", "3" and "1/31/2024 12:34 PM".
	 */
	private static final Pattern ENTRY = Pattern.compile("^(\\S.*?)\\s{2,}(\\S+)\\s{2,}(\\d+)\\s{2,}(\\d.*)$");
	/**
	 * A line of ten or more dashes, with optional surrounding blanks.
	 */
	private static final Pattern DIVIDER = Pattern.compile("^\\s*-{10,}\\s*$");

	private final String action;
	private final String user;
	private final String version;
	private final String date;
	private final StringBuilder comment = new StringBuilder();
	private String changelistDescription;

	private SurroundHistory(String action, String user, String version, String date)
	{
		this.action = action;
		this.user = user;
		this.version = version;
		this.date = date;
	}

	static boolean isDividerLine(String line)
	{
		return DIVIDER.matcher(line).matches();
	}

	/**
	 * Lines before the first entry are skipped. An entry match is tried first, so any line shaped
	 * like an entry starts a new version even inside a comment. Blank lines are dropped.
	 */
	static List<SurroundHistory> parse(String[] lines) throws ScmCommunicationException
	{
		List<SurroundHistory> history = new ArrayList<SurroundHistory>();
		SurroundHistory current = null;
		for (String line : lines)
		{
			Matcher m = ENTRY.matcher(line);
			if (m.matches())
			{
				current = new SurroundHistory(m.group(1).trim(), m.group(2), m.group(3), m.group(4).trim());
				history.add(current);
			}
			else if (current != null && line.trim().startsWith("Changelist -"))
			{
				// Text after the first "-": "Changelist - parser fixes" gives "parser fixes". A
				// later Changelist line replaces an earlier one.
				current.changelistDescription = StringUtils.substringAfter(line, "-").trim();
			}
			else if (current != null && line.trim().startsWith("Comments -"))
			{
				current.comment.append(StringUtils.substringAfter(line, "-").trim());
			}
			else if (current != null && StringUtils.isNotBlank(line))
			{
				// Any other non-blank line after an entry continues its comment on a new line.
				current.comment.append('\n').append(line.trim());
			}
		}
		return history;
	}

	String getVersion()
	{
		return version;
	}

	String getChangelistDescription()
	{
		return changelistDescription;
	}

	/**
	 * The date text is only parsed here, so an unreadable date fails when the commit info is asked
	 * for, not while the table is parsed.
	 */
	IScmCommitInfo getCommitInfo() throws ScmCommunicationException
	{
		ScmCommitInfoSimple info = new ScmCommitInfoSimple();
		info.setAuthor(user);
		info.setDate(SurroundDateParser.parse(date));
		info.setComment(comment.toString());
		info.setAtomicTransactionId(version);
		// An action starting with "add" is ADDING; one containing "remove" or "delete" is
		// DELETING; anything else is CONTROLLED.
		String a = action.toLowerCase();
		info.setState(a.startsWith("add") ? IScmCommitInfo.State.ADDING
				: a.contains("remove") || a.contains("delete") ? IScmCommitInfo.State.DELETING : IScmCommitInfo.State.CONTROLLED);
		return info;
	}
}
