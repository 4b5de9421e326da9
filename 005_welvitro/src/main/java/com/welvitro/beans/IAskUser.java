package com.welvitro.beans;

/**
 * Asks the user for information an operation needs.
 */
public interface IAskUser {
	/**
	 * Asks for a secret without echoing it; returns null when none can be had.
	 */
	String askPass(String prompt);
}
