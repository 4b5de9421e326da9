package com.ibm.team.scm.common;

/**
 * Stand-in for IChange of the IBM Rational Team Concert SCM SDK: what a change set did to one file,
 * with the file's content before and after.
 */
public interface IChange
{
	int ADD = 1;
	int MODIFY = 2;
	int DELETE = 16;

	/** ADD, MODIFY or DELETE. */
	int kind();

	/** The path of the file in its component. */
	String getPath();

	/** The state id of the file before the change, or null for an added file. */
	String beforeState();

	/** The state id of the file after the change, or null for a deleted file. */
	String afterState();

	byte[] getBeforeContent();

	byte[] getAfterContent();
}
