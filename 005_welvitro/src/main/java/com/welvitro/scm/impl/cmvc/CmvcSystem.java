package com.welvitro.scm.impl.cmvc;

import com.welvitro.scm.impl.common.DiffsOnlyScmSystem;

import java.util.Collections;

/**
 * IBM Configuration Management Version Control, for reviews made from uploaded diffs.
 */
public final class CmvcSystem extends DiffsOnlyScmSystem
{
	/**
	 * The only instance; the private constructor allows no other.
	 */
	public static final CmvcSystem INSTANCE = new CmvcSystem();

	private CmvcSystem()
	{
		// No token aliases; servers are told apart by the Family value alone.
		super("CMVC", "cmvc", Collections.<String>emptySet(), "IBM", "Family");
	}
}
