package com.welvitro.scm.impl.git;

import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.ScmCommitInfoSimple;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One commit as printed by "git log --pretty=raw" with raw diffs.
 */
class LogEntry
{
	String commit;
	String tree;
	/** "Name &lt;email&gt; SECONDS ZONE" */
	String author;
	String committer;
	String message;
	final List<String> parents = new ArrayList<String>();
	final List<DiffPart> diffs = new ArrayList<DiffPart>();

	/**
	 * The author's name, the commit date and the message of this commit.
	 */
	ScmCommitInfoSimple toCommitInfo()
	{
		ScmCommitInfoSimple info = new ScmCommitInfoSimple();
		info.setAuthor(nameOf(author));
		// The committer's timestamp is preferred, so a rewritten commit shows when it was
		// committed. The author's timestamp is used only without a committer line.
		info.setDate(dateOf(committer != null ? committer : author));
		info.setComment(message == null ? null : message.trim());
		info.setAtomicTransactionId(commit);
		info.setState(IScmCommitInfo.State.CONTROLLED);
		return info;
	}

	private static String nameOf(String person)
	{
		if (person == null)
			return null;
		int lt = person.indexOf('<');
		return (lt < 0 ? person : person.substring(0, lt)).trim();
	}

	private static Date dateOf(String person)
	{
		if (person == null)
			return null;
		// This takes the text after the last '>'. For "Name <mail> 1700000000 +0100", parts[0] is
		// "1700000000" seconds and the zone is ignored. Text that does not parse, including empty
		// text, gives null.
		String[] parts = person.substring(person.lastIndexOf('>') + 1).trim().split(" ");
		try
		{
			return new Date(Long.parseLong(parts[0]) * 1000L);
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}
}
