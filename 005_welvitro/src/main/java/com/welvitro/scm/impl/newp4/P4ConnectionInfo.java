package com.welvitro.scm.impl.newp4;

/**
 * What "p4 info" tells about the connection: the user, the client workspace and the server.
 */
public class P4ConnectionInfo
{
	/**
	 * Every field is null until set, and nothing in this class fills them.
	 */
	public String userName;
	public String clientName;
	public String clientHost;
	public String clientRoot;
	public String serverAddress;
	public PerforceExeVersionSpec serverVersion;
	/** "sensitive" or "insensitive". */
	public String caseHandling;
}
