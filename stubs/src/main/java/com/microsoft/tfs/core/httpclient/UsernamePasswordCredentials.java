package com.microsoft.tfs.core.httpclient;

/**
 * Stand-in for UsernamePasswordCredentials of the Microsoft Team Foundation Server SDK for Java.
 */
public class UsernamePasswordCredentials implements Credentials
{
	private final String userName;
	private final String password;

	public UsernamePasswordCredentials(String userName, String password)
	{
		this.userName = userName;
		this.password = password;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getPassword()
	{
		return password;
	}
}
