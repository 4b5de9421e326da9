package com.welvitro.scm.impl.accurev;

/**
 * How the version a change is compared against is chosen.
 */
enum AncAlgorithm
{
	/** The direct predecessor of the version. */
	PREDECESSOR("-1"),
	/** The version the stream held before this one. */
	PREVIOUS_OCCUPANT("-2"),
	/** The basis version: what the stream had before the change was made. */
	BASIS_VERSION("-j");

	/** The option of "accurev anc" that selects this ancestor. */
	final String ancOption;

	AncAlgorithm(String ancOption)
	{
		this.ancOption = ancOption;
	}

	/**
	 * The algorithm named by the text as the accurev-anc-algorithm option takes it, such as
	 * "basis-version", ignoring case and with "basis" for BASIS_VERSION; the default for a blank or
	 * unknown text.
	 */
	static AncAlgorithm fromString(String text, AncAlgorithm defaultAlgorithm)
	{
		// Null yields the default. An empty or blank text also ends with the default, since it
		// matches no name.
		if (text == null)
			return defaultAlgorithm;
		// For example, " basis-version " becomes "BASIS_VERSION", and "previous-occupant" becomes
		// "PREVIOUS_OCCUPANT".
		String t = text.trim().toUpperCase().replace('-', '_');
		if ("BASIS".equals(t))
			return BASIS_VERSION;
		for (AncAlgorithm algorithm : values())
		{
			if (algorithm.name().equals(t))
				return algorithm;
		}
		return defaultAlgorithm;
	}
}
