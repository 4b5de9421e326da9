package com.welvitro.beans;

/**
 * Used where no user can be asked: every question goes unanswered.
 */
public final class NullAskUser implements IAskUser {
	/**
	 * Holds no state, so one shared instance serves every caller.
	 */
	public static final NullAskUser INSTANCE = new NullAskUser();

	private NullAskUser() {
	}

	@Override
	public String askPass(String prompt) {
		// Callers must treat null as "no answer".
		return null;
	}
}
