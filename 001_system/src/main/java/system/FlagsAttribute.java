package system;

import clr.compiler.ITypeable;

/**
 * Indicates that an enumeration can be treated as a bit field; that is, a set of flags.
 */
public class FlagsAttribute extends Attribute
{
	public FlagsAttribute(ITypeable iTypeable)
	{
		super(iTypeable);
	}

	public FlagsAttribute()
	{
	}
}
