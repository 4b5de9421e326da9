package com.microsoft.tfs.core.clients.versioncontrol.soapextensions;

/**
 * Stand-in for ItemType of the Microsoft Team Foundation Server SDK for Java.
 */
public enum ItemType
{
	/**
	 * The SDK also has ANY.
	 */
	FILE, FOLDER
}
