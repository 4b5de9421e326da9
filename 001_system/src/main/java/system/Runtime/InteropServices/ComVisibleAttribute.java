package system.Runtime.InteropServices;

import clr.compiler.ITypeable;

/** Controls accessibility of an individual managed type or member, or all types within an assembly, to COM.
*/
public final class ComVisibleAttribute extends system.Attribute
{
	private boolean _value;

	/**
	 * This constructor leaves _value false, which reads as hidden from COM.
	 */
	public ComVisibleAttribute(ITypeable dummy)	
	{
		super(dummy);
	}
	
	/**	
		Initializes a new instance of the ComVisibleAttribute class with the given value.
		@param visibility A Boolean indicating the visibility of the COM cognizant component. 
	*/
	public ComVisibleAttribute(boolean visibility)
	{
		_value = visibility;
	}

	/**	Gets the visibility of the COM cognizant component. 
		Returns True if the attribute applied to a particular type in a common language runtime assembly is exposed to COM as an IUnknown interface; or False if the type is hidden from COM. 
	*/
	public boolean get_Value() 	 
	{ 
		return _value; 
	}
}
