package com.welvitro.scm.impl.subversion;

import java.util.Arrays;
import java.util.Date;

/**
 * One revision as listed by "svn log".
 */
public class LogEntry
{
	/**
	 * Shared; a zero-length array cannot be changed.
	 */
	public static final LogEntry[] EMPTY_ARRAY = new LogEntry[0];

	public final long revision;
	public final String author;
	public final Date date;
	public final String message;
	/**
	 * Must not be null: toString passes it to Arrays.asList and SubversionAtomicChange.getVersions
	 * iterates it.
	 */
	public final LogPath[] paths;

	public LogEntry(long revision, String author, Date date, String message, LogPath[] paths)
	{
		this.revision = revision;
		this.author = author;
		this.date = date;
		this.message = message;
		this.paths = paths;
	}

	@Override
	public String toString()
	{
		return "r" + revision + " " + author + " " + date + " " + Arrays.asList(paths);
	}
}
