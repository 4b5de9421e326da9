package com.microsoft.tfs.core.clients.versioncontrol.specs.version;

/**
 * Stand-in for VersionSpec of the Microsoft Team Foundation Server SDK for Java; only changeset
 * specs ("C123") are read.
 */
public abstract class VersionSpec
{
	/**
	 * The version a text such as "C123" names.
	 *
	 * @throws IllegalArgumentException for other texts
	 */
	public static VersionSpec parseSingleVersionFromSpec(String spec, String user)
	{
		// The SDK also parses specs such as "T"; here they throw.
		if (spec != null && spec.matches("[Cc]\\d+"))
			return new ChangesetVersionSpec(Integer.parseInt(spec.substring(1)));
		throw new IllegalArgumentException("Unsupported version spec: " + spec);
	}
}
