package com.welvitro.scm;

/**
 * Display labels of the connection parameters of a system.
 */
public interface IScmConnectionParameterLabels
{
	/**
	 * Labels follow the parameter letters: A labels parameter A, B labels parameter B.
	 */
	public String getLabelA();

	public String getLabelB();
}
