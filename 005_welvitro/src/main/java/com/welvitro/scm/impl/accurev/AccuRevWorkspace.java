package com.welvitro.scm.impl.accurev;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Element;

/**
 * A workspace as "accurev show -fx wspaces" lists it.
 */
final class AccuRevWorkspace
{
	final String name;
	final String localCheckoutDir;
	final String host;
	final String depot;

	AccuRevWorkspace(Element e)
	{
		// Attribute names are case-sensitive: "depot" is lowercase, unlike the others. Any missing
		// attribute reads as "".
		name = e.getAttribute("Name");
		localCheckoutDir = e.getAttribute("Storage");
		host = e.getAttribute("Host");
		depot = e.getAttribute("depot");
	}

	/** True for a workspace of the depot kept on the given host. */
	boolean isLocalWorkspace(String localHost, String localDepot)
	{
		// The host match ignores case, but the depot must match exactly. Both comparisons also
		// accept nulls.
		return StringUtils.equalsIgnoreCase(host, localHost) && StringUtils.equals(depot, localDepot);
	}

	@Override
	public String toString()
	{
		return name + " at " + host + ":" + localCheckoutDir + " (" + depot + ")";
	}
}
