package com.welvitro.scm;

import java.util.regex.Pattern;

/**
 * Patterns that connection parameters A to E must match for a server; a null pattern matches
 * anything.
 */
public interface IScmMatchingPatterns
{
	/**
	 * Pattern A is matched against connection parameter A; the other letters pair the same way.
	 */
	public Pattern getPatternA();

	public Pattern getPatternB();

	public Pattern getPatternC();

	public Pattern getPatternD();

	public Pattern getPatternE();
}
