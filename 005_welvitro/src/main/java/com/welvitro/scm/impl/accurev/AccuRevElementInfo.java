package com.welvitro.scm.impl.accurev;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Element;

/**
 * One element version as "accurev stat -fx" or "accurev hist -fx" lists it.
 */
final class AccuRevElementInfo
{
	/** Depot path such as "/./dir/file". */
	private final String depotPath;
	private final int elementId;
	/** STREAM/VERSION of the real version, such as "5/3". */
	private final String realVersion;
	private final String status;
	private final boolean directory;
	/** The version a hist entry names as its ancestor, or null. */
	private final String ancestor;

	private AccuRevElementInfo(String depotPath, int elementId, String realVersion, String status, boolean directory,
			String ancestor)
	{
		this.depotPath = depotPath;
		this.elementId = elementId;
		this.realVersion = realVersion;
		this.status = status;
		this.directory = directory;
		this.ancestor = ancestor;
	}

	/** From an "element" of "accurev stat -fx". */
	static AccuRevElementInfo fromStat(Element e)
	{
		// getAttribute gives "" for a missing attribute, so a missing or non-numeric id throws
		// NumberFormatException. A missing status becomes "", so the status checks never see null.
		return new AccuRevElementInfo(e.getAttribute("location"), Integer.parseInt(e.getAttribute("id")),
				AccuRevUtils.attr(e, "Real"),
				StringUtils.defaultString(AccuRevUtils.attr(e, "status")), "yes".equals(e.getAttribute("dir")), null);
	}

	/** From a "version" of a transaction of "accurev hist -fx". */
	static AccuRevElementInfo fromHist(Element v)
	{
		// Hist entries carry no status, so isModified, isKept and isDefunct are always false for
		// them. isNew is true only when "real" is missing.
		return new AccuRevElementInfo(v.getAttribute("path"), Integer.parseInt(v.getAttribute("eid")),
				AccuRevUtils.attr(v, "real"),
				"", "dir".equals(v.getAttribute("elem_type")), AccuRevUtils.attr(v, "ancestor"));
	}

	String getDepotPath()
	{
		return depotPath;
	}

	int getElementId()
	{
		return elementId;
	}

	String getRealVersion()
	{
		return realVersion;
	}

	String getAncestor()
	{
		return ancestor;
	}

	boolean isDirectory()
	{
		return directory;
	}

	boolean isModified()
	{
		// This covers every isKept case, plus "(modified)".
		return status.contains("(modified)") || status.contains("(kept)") || status.contains("(member)");
	}

	/** A version the workspace made itself, whose change is against its ancestor. */
	boolean isKept()
	{
		return status.contains("(kept)") || status.contains("(member)");
	}

	boolean isDefunct()
	{
		return status.contains("(defunct)");
	}

	boolean isNew()
	{
		// && binds tighter than ||. For example, "5/1" with "(member)" is new, but "5/1" with
		// "(member)(backed)" is not.
		return realVersion == null || realVersion.endsWith("/1") && status.contains("(member)") && !status.contains("(backed)");
	}

	@Override
	public String toString()
	{
		return depotPath + " " + realVersion + " " + status;
	}
}
