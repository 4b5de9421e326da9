package com.welvitro.scm.impl.starteam;

import com.welvitro.scm.impl.common.DiffsOnlyScmSystem;

import java.util.Collections;

/**
 * Borland StarTeam, for reviews made from uploaded diffs.
 */
public final class StarTeamDiffsOnlySystem extends DiffsOnlyScmSystem
{
	public static final StarTeamDiffsOnlySystem INSTANCE = new StarTeamDiffsOnlySystem();

	private StarTeamDiffsOnlySystem()
	{
		// An empty set where other systems name their executables, such as "p4"; reviews come from
		// diffs only.
		super("StarTeam", "starteam", Collections.<String>emptySet(), "Borland", "Server");
	}
}
