package com.microsoft.tfs.core.clients.versioncontrol.soapextensions;

/**
 * Stand-in for DeletedState of the Microsoft Team Foundation Server SDK for Java: which items a
 * query takes by whether they are deleted.
 */
public enum DeletedState
{
	/**
	 * The SDK also has DELETED and ANY.
	 */
	NON_DELETED
}
