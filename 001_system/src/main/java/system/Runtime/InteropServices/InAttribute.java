package system.Runtime.InteropServices;

import clr.compiler.ITypeable;

/** Indicates that data should be marshaled from callers to callees, but not from callees back to callers.
*/
public final class InAttribute extends system.Attribute
{
	
	public InAttribute(ITypeable dummy) 
	{
		super(dummy);
	}
	
	/**
	 * Carries no data, so its presence on a parameter is the only information it gives.
	 */
	public InAttribute()
	{
		
	}
}
