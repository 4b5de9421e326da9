/*
 * Represents thread states as a class-based enumeration. Every member except Running is a distinct
 * power of two, so the int constants can be combined as bit flags; Running is 0, meaning no flag
 * set. getEnumForValue accepts only the ten single values listed. A combination such as Background
 * | WaitSleepJoin = 4 + 32 = 36, or any other int like 3, throws IllegalArgumentException.
 * GetValue boxes value__ for the runtime.
 */
package system.Threading;

import system.ClrInt32;
import system.IClrInt;

public class ThreadState 
extends system.Enum implements IClrInt
{

	/**
	 * Raw state number; the private constructor stores single flag values, while setValue can
	 * store any int, combinations included.
	 */
	public int value__;

	/**
	 * Zero means no flag is set, so a combined state never contains Running as a bit.
	 */
	public static final int Running = 0;
	public static final ThreadState _Running =
		new ThreadState( 0);

	public static final int StopRequested = 1;
	public static final ThreadState _StopRequested =
		new ThreadState( 1);

	public static final int SuspendRequested = 2;
	public static final ThreadState _SuspendRequested =
		new ThreadState( 2);

	public static final int Background = 4;
	public static final ThreadState _Background =
		new ThreadState( 4);

	public static final int Unstarted = 8;
	public static final ThreadState _Unstarted =
		new ThreadState( 8);

	public static final int Stopped = 16;
	public static final ThreadState _Stopped =
		new ThreadState( 16);

	public static final int WaitSleepJoin = 32;
	public static final ThreadState _WaitSleepJoin =
		new ThreadState( 32);

	public static final int Suspended = 64;
	public static final ThreadState _Suspended =
		new ThreadState( 64);

	public static final int AbortRequested = 128;
	public static final ThreadState _AbortRequested =
		new ThreadState( 128);

	public static final int Aborted = 256;
	public static final ThreadState _Aborted =
		new ThreadState( 256);

	/**
	 * Leaves value__ at its default 0, which equals Running.
	 */
	public ThreadState()
	{}

	private ThreadState(int value)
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
	 *	returns the ThreadState for the given value
	 *	that is valid for this enumeration type
	 */
	
	public static ThreadState getEnumForValue( int val)
	{	switch(val)
		{
		case Running:
			return _Running;

		case StopRequested:
			return _StopRequested;

		case SuspendRequested:
			return _SuspendRequested;

		case Background:
			return _Background;

		case Unstarted:
			return _Unstarted;

		case Stopped:
			return _Stopped;

		case WaitSleepJoin:
			return _WaitSleepJoin;

		case Suspended:
			return _Suspended;

		case AbortRequested:
			return _AbortRequested;

		case Aborted:
			return _Aborted;

		}
		
		// Reached for every value not listed in the switch, combined flags included, for example
		// 20 (Background + Stopped).
		throw new IllegalArgumentException( "The value " + val + " is not"
			+ " valid for enumeration ThreadState");
	}


	/**
	 * Wraps the current value__ in a new ClrInt32 on each call.
	 */
	protected Object GetValue()
	{	return new ClrInt32( getValue());
	}


}
