package com.welvitro.ccollab.datamodel.client.unversioned;

import com.welvitro.ccollab.datamodel.client.Phase;

import java.util.Set;

/**
 * Phase rules shared by server and clients.
 */
public final class PhaseHelper {
	private PhaseHelper() {
	}

	/**
	 * @return whether a custom field due by the given phases must have a value in the current phase
	 */
	public static boolean isPhaseMandatory(Phase currentPhase, Set<Phase> mandatoryPhases) {
		// False when either argument is null: no current phase, or no mandatory phases, means no
		// value is required.
		return currentPhase != null && mandatoryPhases != null && mandatoryPhases.contains(currentPhase);
	}
}
