package com.welvitro.scm;

import java.util.List;

/**
 * Up to five strings that identify the server side of a client configuration; what each one means
 * depends on the system.
 */
public interface IScmConnectionParameters
{
	/**
	 * Each letter pairs with the matching pattern and label of the same letter.
	 */
	public String getConfigA();

	public String getConfigB();

	public String getConfigC();

	public String getConfigD();

	public String getConfigE();

	/** The five parameters in order A to E. */
	public List<String> asList();
}
