package com.welvitro.scm.impl.newp4;

import java.util.ArrayList;
import java.util.List;

/**
 * One revision of a file as "p4 -G filelog" lists it, with the integrations it records.
 */
public class P4FileLog
{
	/**
	 * An integration record of a revision: how it relates to revisions of another file.
	 */
	public static class Integration
	{
		/** The other file. */
		public String file;
		public String srev;
		public String erev;
		/** "copy from", "merge from", "branch from", "moved from", ... */
		public String how;
	}

	public String depotFile;
	public String rev;
	public String change;
	public P4Fstat.Action action;
	public String type;
	public String user;
	public String client;
	public String desc;
	/**
	 * A primitive, so it is 0, not null, until set.
	 */
	public long time;
	/**
	 * Never null. It stays empty for a revision with no integration records.
	 */
	public final List<Integration> integs = new ArrayList<Integration>();
}
