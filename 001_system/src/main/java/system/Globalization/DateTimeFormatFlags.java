/*
 * Flags-style enum wrapper with a single declared value, NotInitialized (0), kept both as an int
 * constant and as a shared instance; getEnumForValue maps an int back to that instance.
 */
package system.Globalization;

import system.ClrInt32;
import system.IClrInt;
import system.IFlagsAttribute;

public class DateTimeFormatFlags extends system.Enum implements  IClrInt ,IFlagsAttribute 
{
	public int value__;
	public static final int NotInitialized = 0;
	public static final DateTimeFormatFlags _NotInitialized = new DateTimeFormatFlags(0);	

	
	public DateTimeFormatFlags()
	{		
	}
	
	private DateTimeFormatFlags(int value)
	{
		this.value__ = value;
	}
	
	public int getValue() 
	{ 
		return value__;
	}
	
	public void setValue(int value) 
	{ 
		value__ = value;
	}
	
	/**
	 * Only 0 is accepted; any other value throws IllegalArgumentException.
	 */
	public static DateTimeFormatFlags getEnumForValue(int value)
	{
		switch(value)
		{
			case 0:
				return _NotInitialized;
				default:
															throw new IllegalArgumentException("The value " + value + " is not" + " valid for enumeration CompareOptions");					
		}
	}
	
	/**
	 * Wraps the stored int in a ClrInt32.
	 */
	protected Object GetValue() 
	{
		return new ClrInt32(this.getValue());		
	}
}
