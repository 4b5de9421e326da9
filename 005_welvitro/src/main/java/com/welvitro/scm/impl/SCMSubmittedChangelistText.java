package com.welvitro.scm.impl;

/**
 * What the systems call their submitted atomic changelists.
 */
public enum SCMSubmittedChangelistText
{
	GIT("Commits"),
	SUBVERSION("Revisions");

	/**
	 * Plural word for a system's submitted changelists: SUBVERSION gives "Revisions".
	 */
	public final String plural;

	private SCMSubmittedChangelistText(String plural)
	{
		this.plural = plural;
	}
}
