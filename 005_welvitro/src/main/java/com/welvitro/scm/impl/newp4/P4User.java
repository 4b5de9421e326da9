package com.welvitro.scm.impl.newp4;

/**
 * A Perforce user.
 */
public class P4User
{
	/**
	 * All fields start null, and nothing here checks or fills them.
	 */
	public String user;
	public String email;
	public String fullName;
}
