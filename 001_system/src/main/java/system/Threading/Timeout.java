package system.Threading;

import clr.compiler.ITypeable;

/**
 * Infinite (-1) is the one negative timeout RegisterWaitForSingleObject accepts.
 */
public final class Timeout extends system.Object
{

	/**
	 * Constant to define an infinite timeout.
	 */
	public static final int		Infinite					= -1;
	
	public Timeout()
	{}

	public Timeout( ITypeable inst)
	{}
}
