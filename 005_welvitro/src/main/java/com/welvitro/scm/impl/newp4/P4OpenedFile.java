package com.welvitro.scm.impl.newp4;

/**
 * A file opened in a client, as "p4 -G opened" lists it.
 */
public class P4OpenedFile
{
	public String depotFile;
	public String clientFile;
	/**
	 * Revisions are held as strings, not numbers, and are null until set.
	 */
	public String rev;
	public String haveRev;
	public String action;
	public String change;
	public String type;
	public String user;
	public String client;
}
