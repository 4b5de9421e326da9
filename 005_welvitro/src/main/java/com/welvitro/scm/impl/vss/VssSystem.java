package com.welvitro.scm.impl.vss;

import com.welvitro.scm.impl.common.DiffsOnlyScmSystem;

import java.util.Collections;

/**
 * Microsoft Visual SourceSafe, for reviews made from uploaded diffs.
 */
public final class VssSystem extends DiffsOnlyScmSystem
{
	/**
	 * This is the only instance, because the constructor is private.
	 */
	public static final VssSystem INSTANCE = new VssSystem();

	private VssSystem()
	{
		super("Visual SourceSafe", "vss", Collections.singleton("sourcesafe"), "Microsoft", "Database");
	}
}
