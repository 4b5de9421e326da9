/*
 * Enum-style wrapper for culture-type flags. Each value is kept both as an int constant and as a
 * shared instance, and getEnumForValue maps an int back to the matching instance.
 */
package system.Globalization;

import system.ClrInt32;
import system.IClrInt;

public class CultureTypes extends system.Enum implements  IClrInt 
{
	public int value__;
	public static final int NeutralCultures = 1;
	public static final CultureTypes _NeutralCultures = new CultureTypes(1);	
	
	
	public static final int SpecificCultures = 2;
	public static final CultureTypes _SpecificCultures = new CultureTypes(2);
	
	public static final int InstalledWin32Cultures = 4;
	public static final CultureTypes _InstalledWin32Cultures = new CultureTypes(4);
	
	
	/**
	 * 7 is 1 | 2 | 4, the three single flags combined.
	 */
	public static final int AllCultures = 7;
	public static final CultureTypes _AllCultures = new CultureTypes(7);
	
	public CultureTypes()
	{		
	}
	
	private CultureTypes(int value)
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
	 * Only the four declared values map to instances. A combination such as 3 (neutral plus
	 * specific) is not declared, so it throws IllegalArgumentException.
	 */
	public static CultureTypes getEnumForValue(int value)
	{
		switch(value)
		{
			case 1:
				return _NeutralCultures;				
			
			case 2:
				return _SpecificCultures;
			
			case 4:
				return _InstalledWin32Cultures;
			
			case 7:
				return _AllCultures;
			
			default:
				throw new IllegalArgumentException("The value " + value + " is not" + " valid for enumeration CultureTypes");			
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
