/*
 * Represents thread priority as a class-based enumeration. Each member is an int constant, usable
 * in switch and comparisons, paired with one shared ThreadPriority instance holding that value.
 * getEnumForValue maps an int back to its shared instance, and GetValue boxes the raw value for
 * the runtime.
 */
package system.Threading;

import system.ClrInt32;
import system.IClrInt;

public class ThreadPriority 
extends system.Enum implements IClrInt
{

	/**
	 * Raw priority number; the constructors store 0 to 4 here, and setValue accepts any int.
	 */
	public int value__;

	public static final int Lowest = 0;
	public static final ThreadPriority _Lowest =
		new ThreadPriority( 0);

	public static final int BelowNormal = 1;
	public static final ThreadPriority _BelowNormal =
		new ThreadPriority( 1);

	public static final int Normal = 2;
	public static final ThreadPriority _Normal =
		new ThreadPriority( 2);

	public static final int AboveNormal = 3;
	public static final ThreadPriority _AboveNormal =
		new ThreadPriority( 3);

	public static final int Highest = 4;
	public static final ThreadPriority _Highest =
		new ThreadPriority( 4);

	/**
	 * Leaves value__ at its default 0, the same number as Lowest.
	 */
	public ThreadPriority()
	{}

	private ThreadPriority(int value)
	{
		value__ = value;
	}


	/**
	 *	returns the object's value of type clr.System.Int32
	 */

	public int getValue()
	{
		return value__;
	}	


	/**
	 *	sets the object's value using the specified clr.System.Int32
	 */
	 
	public void setValue( int value)
	{	value__ = value;
	}


	/**
	 *	returns the ThreadPriority for the given value
	 *	that is valid for this enumeration type
	 */
	
	public static ThreadPriority getEnumForValue( int val)
	{	switch(val)
		{
		case Lowest:
			return _Lowest;

		case BelowNormal:
			return _BelowNormal;

		case Normal:
			return _Normal;

		case AboveNormal:
			return _AboveNormal;

		case Highest:
			return _Highest;

		}
		
		// Any int other than 0 to 4, for example 5 or -1, falls through the switch to this
		// exception.
		throw new IllegalArgumentException( "The value " + val + " is not"
			+ " valid for enumeration ThreadPriority");
	}


	/**
	 * Wraps the current value__ in a new ClrInt32 on each call.
	 */
	protected Object GetValue()
	{	return new ClrInt32( getValue());
	}
	
}
