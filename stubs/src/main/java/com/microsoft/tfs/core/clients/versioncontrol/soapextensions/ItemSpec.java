package com.microsoft.tfs.core.clients.versioncontrol.soapextensions;

/**
 * Stand-in for ItemSpec of the Microsoft Team Foundation Server SDK for Java: only the type of the
 * item filters of VersionControlClient.queryShelvedChanges, which the stand-in does not filter by
 * (null, every item, is what the SCM layer passes).
 */
public class ItemSpec
{
}
